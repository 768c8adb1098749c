package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Persists the feature list as a device property and passes the results to the
 * use case's collector. If the feature identifier is missing the transformer is
 * fired with [UseCaseResult.Fail].
 */
internal suspend fun PairingFlowUseCase.syncFeatureList(featureListRequest: FeatureListRequest, transformer: Transformer) {
  // A null feature fails before any property is written.
  val featureId = featureListRequest.feature ?: run {
    transformer.apply(UseCaseResult.Fail<Any>())
    return
  }
  // Every emission of the save flow reaches the collector, not just the first.
  this.repository.saveProperty(
    DeviceProperty(Property.FEATURE_LIST, featureId, featureListRequest.value)
  ).collect(collector(transformer))
}
