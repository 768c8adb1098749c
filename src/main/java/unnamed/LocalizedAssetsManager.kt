package unnamed

/** The localized-assets manager DeviceTaskCoroutine2 (id 25) works for: the EventHub the app starts once the location notice has been shown. */
typealias LocalizedAssetsManager = EventHub

/** The feature whose localized media changed, as id 26 emits it. */
typealias AssetFeature = RoutingMode

/** The localized-assets repository, under the name DefinitionFactory (case 10) builds it. */
typealias LocalizedAssetsRepository = LocalizedAssetsSource

/** The web API the localized assets are requested from: ViennaApi. */
typealias AssetsService = ViennaApi

/** R8 merged lambdas under the name DeviceTaskCoroutine2 gives TaskBinding. */
typealias MergedLambda = TaskBinding

/** A feature whose localized media changed (DeviceTaskCoroutine2 id 26): the RoutingState the image refresh broadcast carries. */
typealias FeatureUpdate = RoutingState
