/*
 * Runs several suspend lambdas as one class, where id picks the body and each body is a state
 * machine resumed at label. create copies the captured first, second and third values into a fresh
 * instance, invoke creates and starts that instance, and invokeSuspend dispatches to the body for
 * id. The bodies save a device token list, turn intent actions into SPP or GATT calls, run
 * bud-location and sharing-role use cases, collect a data store, connect a Bluetooth device,
 * refresh localized assets from the network into the database, and emit per-feature updates.
 * Across a suspension a body keeps its local state in first and its resume point in label.
 */
package unnamed

import android.os.Build
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import android.bluetooth.BluetoothDevice
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.location.Location
import androidx.room.util.performBlocking
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsContent
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsFeature
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsFeatureWithContents
import com.apple.vienna.v4.coreutil.model.network.response.LocalizedAssetsContentData
import com.apple.vienna.v4.coreutil.model.network.response.LocalizedAssetsFeatureData
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import java.io.File
import java.util.Objects
import java.util.concurrent.CancellationException

/**
 * Several suspend lambdas sharing one class; [id] selects which body runs.
 */
class DeviceTaskCoroutine2 : SuspendLambda, Function2<Any?, Any?, Any?> {

    // Selects the lambda body used by create and invokeSuspend.
    val id: Int

    /**
     * Holds a captured value for ids 6, 11, 13, 21 and 26, and the create value for id 15. Bodies
     * 14 and 25 also use it to keep a value across a suspension (the device, or the
     * changed-feature map). Each of those bodies sets it back to null before its last suspension.
     */
    var first: Any? = null

    /**
     * Captured value that create passes on unchanged to the new instance.
     */
    var second: Any? = null

    /**
     * Captured value that cannot be reassigned, so it is the same for every resume of one
     * instance.
     */
    val third: Any?

    var label: Int = 0


    /**
     * Used for ids 14, 15 and 25, which capture two values, so first starts as null. For id 15,
     * create sets first afterwards.
     */
    constructor(capturedSecond: Any?, capturedThird: Any?, completion: Continuation<Any?>?, id: Int) : super(2, completion) {
        this.id = id
        second = capturedSecond
        third = capturedThird
    }

    /**
     * Used for ids 6, 11, 13, 21 and 26, which capture three values.
     */
    constructor(capturedFirst: Any?, capturedSecond: Any?, capturedThird: Any?, completion: Continuation<Any?>?, id: Int) : super(2, completion) {
        this.id = id
        first = capturedFirst
        second = capturedSecond
        third = capturedThird
    }

    /**
     * Body for id 25. Label 0 asks for the current location. Label 1 sends the location to the
     * assets API. Label 2 stores the returned features and their contents in the database and
     * works out which features changed. Label 3 merges that result with the map from TaskBlock and
     * moves to the main dispatcher. Label 4 means the body has finished. Each resume skips the
     * steps it has already done.
     */
    @Suppress("UNCHECKED_CAST")
    private fun refreshLocalizedAssets(result: Any?): Any? {
        // The manager comes from second, as passed by the two-value constructor.
        val manager = second as LocalizedAssetsManager
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // Set on both paths that reach the merge: read back from first when resuming at label 3,
        // or built in the feature loop.
        lateinit var changedFeatures: HashMap<String, Boolean>
        var cachedResult: Any? = null
        // The labelled runs let a resume skip ahead. Label 2 leaves fetch with the API result
        // already in hand, and label 3 leaves fetchAndStore with the TaskBlock result.
        run fetchAndStore@{
            var assetsResult: Any? = null
            run fetch@{
                val locationResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                if (state == 4) {
                                    // Label 4 is set just before withContext, so resuming here
                                    // only needs to rethrow a failure.
                                    ResultChecks.throwOnFailure(result)
                                    return Unit
                                }
                                // No label other than 0 to 4 is ever set by this body.
                                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            // Restores the map that was saved in first before the coroutineScope
                            // suspension.
                            changedFeatures = first as HashMap<String, Boolean>
                            ResultChecks.throwOnFailure(result)
                            cachedResult = result
                            return@fetchAndStore
                        }
                        ResultChecks.throwOnFailure(result)
                        assetsResult = result
                        return@fetch
                    }
                    ResultChecks.throwOnFailure(result)
                    locationResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val locationProvider = LocationProvider.INSTANCE
                    // The label is set before the call so that, if it suspends, the resume enters
                    // the label 1 branch with the location.
                    label = 1
                    locationResult = locationProvider.currentLocation(this)
                    if (locationResult == suspended) {
                        return suspended
                    }
                }
                // The location can be null. Then latitude and longitude become empty strings
                // instead of numbers.
                val location = locationResult as Location?
                Objects.toString(location)
                label = 2
                // The callback built below holds safeResumption, and getOrThrow returns the
                // suspension marker until that callback delivers the features.
                val safeResumption = SafeResumption(intercepted(), CoroutineMarker.UNDECIDED)
                // Example: a location at 48.1 and 11.5 sends lat "48.1" and lng "11.5"; a null
                // location sends "" for both.
                val latitude: Any = if (location != null) location.latitude else ""
                val longitude: Any = if (location != null) location.longitude else ""
                val client = AssetsApiClient.getInstance()
                val lat = latitude.toString()
                val lng = longitude.toString()
                val callback = CallbackLambda(12)
                callback.capture1 = safeResumption
                val params = HashMap<String, String>()
                params["lat"] = lat
                params["lng"] = lng
                params["version"] = "2.12"
                (client.service as AssetsService).getLocalizedAssets(params).enqueue(AssetsApiClient.callbackOf(callback))
                assetsResult = safeResumption.getOrThrow()
                if (assetsResult == suspended) {
                    return suspended
                }
            }
            // Each entry is one feature with a name, a region and its list of content entries.
            val features = assetsResult as List<LocalizedAssetsFeatureData>
            val repository = manager.repositoryLazy.value as LocalizedAssetsRepository
            features.toString()
            // Built fresh from this response and holds one entry per feature name received.
            changedFeatures = HashMap()
            for (data in features) {
                val feature = LocalizedAssetsFeature(data.name, data.region)
                val content = data.content
                // Copies each network content entry into a database model, keeping order, url and
                // type.
                val contents = ArrayList<LocalizedAssetsContent>(CollectionUtils.sizeOrDefault(content))
                for (contentData: LocalizedAssetsContentData in content) {
                    contents.add(LocalizedAssetsContent(contentData.order, contentData.url, contentData.type))
                }
                val name = data.name
                val dao = repository.dao
                val featureWithContents = LocalizedAssetsFeatureWithContents(feature, contents)
                Objects.toString(featureWithContents.feature)
                val queries = dao.queries
                val storedFeature = featureWithContents.feature
                val database = queries.database
                val insertFeature = MergedLambda(18)
                insertFeature.capture1 = queries
                insertFeature.capture2 = storedFeature
                (performBlocking(database, false, true, insertFeature) as Number).toLong()
                // Gives every new content entry the feature's name and marks it active before the
                // database writes below.
                for (item in featureWithContents.contents) {
                    item.featureName = featureWithContents.feature.name
                    item.active = true
                }
                val featureName = featureWithContents.feature.name
                val storedQuery = NameLambda(9)
                storedQuery.capture1 = featureName
                // Reads the feature's content as it was stored before this update. The size of
                // this list is compared with the size of the new list later on.
                val stored = performBlocking(database, true, false, storedQuery) as List<LocalizedAssetsContent>
                val storedUrls = ArrayList<String>(CollectionUtils.sizeOrDefault(stored))
                for (item in stored) {
                    storedUrls.add(item.url)
                }
                val newContents = featureWithContents.contents
                val newUrls = ArrayList<String>(CollectionUtils.sizeOrDefault(newContents))
                for (item in newContents) {
                    newUrls.add(item.url)
                }
                storedUrls.toString()
                newUrls.toString()
                Objects.toString(stored)
                Objects.toString(featureWithContents.contents)
                val deactivatedName = featureWithContents.feature.name
                val deactivate = NameLambda(10)
                deactivate.capture1 = deactivatedName
                // Runs as a blocking write, after the stored list is read and before the per-item
                // lookups below.
                performBlocking(database, false, true, deactivate)
                val currentContents = featureWithContents.contents
                // Collects the row ids of content that was inserted, or whose order or url
                // changed.
                val changedIds = ArrayList<Long>()
                for (item in currentContents) {
                    Objects.toString(item)
                    val itemFeatureName = item.featureName ?: ""
                    val order = item.order
                    val lookup = ContentLookupLambda(0)
                    lookup.capture1 = itemFeatureName
                    lookup.capture2 = order
                    // Looks up an existing row by feature name and order.
                    val existing = performBlocking(database, true, false, lookup) as List<LocalizedAssetsContent>
                    // No row at this order, so the entry is inserted and the new row id counts as
                    // a change.
                    if (existing.isEmpty()) {
                        val insertContent = MergedLambda(19)
                        insertContent.capture1 = queries
                        insertContent.capture2 = item
                        changedIds.add((performBlocking(database, false, true, insertContent) as Number).toLong())
                    } else {
                        // The new entry takes the existing row's id and is written through an
                        // update that sets url, type and active for this feature name and order.
                        item.id = existing[0].id
                        Objects.toString(existing[0])
                        item.toString()
                        val itemOrder = item.order
                        val url = item.url
                        val type = item.type
                        val active = item.active
                        val update = ContentUpdateLambda()
                        update.url = url
                        update.type = type
                        update.active = active
                        update.featureName = itemFeatureName
                        update.order = itemOrder
                        (performBlocking(database, false, true, update) as Number).toInt()
                        // Example: stored order 2 with url a, new order 2 with url b, so the url
                        // differs and the row counts as changed. If only the type differs, the row
                        // is not counted.
                        if (item.order != existing[0].order || !Intrinsics.areEqual(item.url, existing[0].url)) {
                            changedIds.add(existing[0].id)
                        }
                    }
                }
                // Example: 3 stored urls and 3 new ones with no changed ids gives false. 3 stored
                // and 4 new, or any inserted entry, gives true.
                changedFeatures[name] = newUrls.size != storedUrls.size || !changedIds.isEmpty()
            }
            changedFeatures.toString()
            val assetsDirectory = manager.assetsDirectoryLazy.value as File
            // Saved in first so that the label 3 resume can restore it after coroutineScope
            // suspends.
            first = changedFeatures
            label = 3
            // TaskBlock runs with the manager and the assets directory, and its result is read
            // below as a map from feature id to Boolean.
            cachedResult = ScopeBuilders.coroutineScope(TaskBlock(manager, assetsDirectory, null, 9), this)
            if (cachedResult == suspended) {
                return suspended
            }
        }
        val cached = cachedResult as Map<String, Boolean>
        Objects.toString(cached)
        val assetFeatures = AssetFeature.values()
        val capacity = MapUtils.mapCapacity(assetFeatures.size)
        // The capacity comes from the number of AssetFeature values and is never below 16.
        val initialCapacity = if (capacity < 16) 16 else capacity
        val merged = LinkedHashMap<String, Boolean>(initialCapacity)
        // Every AssetFeature gets an entry, true when either map marks it. Example:
        // changedFeatures has X false and cached has X true, so merged has X true. An id missing
        // from both maps gives false.
        for (assetFeature in assetFeatures) {
            val featureId = assetFeature.id
            val cachedId = assetFeature.id
            val fallback = false
            val cachedChanged = cached.getOrDefault(cachedId, fallback)
            merged[featureId] = changedFeatures.getOrDefault(assetFeature.id, fallback) or cachedChanged
        }
        merged.toString()
        val mainDispatcher = Dispatchers.Main
        // FeatureUpdateBlock receives the third value and the merged map, and withContext runs it
        // on the main dispatcher.
        val block = FeatureUpdateBlock(third as MergedLambda?, merged, null, 12)
        // Cleared before the final suspension so the instance no longer holds the map.
        first = null
        label = 4
        if (CoroutineBuilders.withContext(mainDispatcher, block, this) == suspended) {
            return suspended
        }
        return Unit
    }


    /**
     * Builds a fresh instance with p1 as the value and p2 as the completion, then starts it at
     * label 0 with Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        if (id == 12) {
            (create(p2 as Continuation<Any?>?, p1) as DeviceTaskCoroutine2).invokeSuspend(kotlin.Result.success(unit))
            return unit
        }
        // The caller gets the body's result, which can be the suspension marker.
        return (create(p2 as Continuation<Any?>?, p1) as DeviceTaskCoroutine2).invokeSuspend(kotlin.Result.success(unit))
    }

    /**
     * Each call makes a new instance with its own label and its own slot for saved state, so one
     * instance never runs two invocations. Only id 15 uses value, storing it in first as the scope
     * for its body. Any id without a case here throws IllegalStateException.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val captured = third
        when (id) {
            6 -> return DeviceTaskCoroutine2(first as AuthTokenRenewUseCase?, second as String?, captured as List<*>?, completion, 6)
            14 -> return DeviceTaskCoroutine2(second as Intent?, captured as BeatsRemoteService?, completion, 14)
            11 -> return DeviceTaskCoroutine2(first as DeviceSession?, second as BudLocation?, captured as BudLocation?, completion, 11)
            13 -> return DeviceTaskCoroutine2(first as DeviceSession?, second as String?, captured as String?, completion, 13)
            21 -> return DeviceTaskCoroutine2(first as DevicePropertyViewModel?, second as Property?, captured as UiEventHandler?, completion, 21)
            25 -> return DeviceTaskCoroutine2(second as LocalizedAssetsManager?, captured as MergedLambda?, completion, 25)
            26 -> return DeviceTaskCoroutine2(first as Map<*, *>?, second as AssetFeature?, captured as LocalizedAssetsManager?, completion, 26)
            15 -> {
                val lambda = DeviceTaskCoroutine2(second as BeatsRemoteService?, captured as BluetoothDevice?, completion, 15)
                lambda.first = value
                return lambda
            }
            else -> throw IllegalStateException("id $id of DeviceTaskCoroutine2 is parked in DeviceTaskCoroutine2.2.kt")
        }
    }

    /**
     * Turns the Result into the raw form the bodies use: a failure becomes the value from
     * createFailure, so that throwOnFailure at each label rethrows it. Success passes the plain
     * value through.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(resumeResult: kotlin.Result<Any?>): Any? {
        // The raw resume value the bodies below test with throwOnFailure.
        val result: Any? = resumeResult.exceptionOrNull()?.let { ResultChecks.createFailure(it) } ?: resumeResult.getOrNull()
        // Each branch reads only the fields its own create case filled in.
        when (id) {
            // Saves the token list as a PRODUCT_AUTH_TOKEN_LIST property for the device id. It
            // then returns the first value of the flow that saveProperty gives back. Label 1
            // resumes after the save and label 2 after that first value.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val saveResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            // At label 2 the resume value is the flow's first value, which becomes
                            // the result of the lambda.
                            return result
                        }
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    saveResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val useCase: ViennaUseCase<*, *> = first as AuthTokenRenewUseCase
                    val repository = useCase.repository
                    val property = Property.PRODUCT_AUTH_TOKEN_LIST
                    val deviceId = second as String
                    val tokens = third as List<*>
                    val deviceProperty = DeviceProperty(property, deviceId, tokens)
                    label = 1
                    saveResult = repository.saveProperty(deviceProperty)
                    if (saveResult == suspended) {
                        return suspended
                    }
                }
                // The save result is a Flow, and first collects it only until one value arrives.
                val flow = saveResult as kotlinx.coroutines.flow.Flow<*>
                label = 2
                val firstValue = Coroutines.first(flow, this)
                if (firstValue != suspended) {
                    // A value that is not the suspension marker is returned directly as the
                    // result.
                    return firstValue
                }
                return suspended
            }
            // Handles intent actions, each at its own label: connect_spp at 1, disconnect_SPP at
            // 2, connect_gatt at 4 and disconnect_gatt at 5. Only disconnect_SPP goes on to remove
            // the device from the repository at label 3. The other actions, a missing action and
            // any unknown action end with Unit.
            14 -> {
                val service = third as BeatsRemoteService
                val intent = second as Intent
                val suspended = COROUTINE_SUSPENDED
                val state = label
                run handled@{
                    val device: BluetoothDevice?
                    if (state != 0) {
                        if (state == 1) {
                            ResultChecks.throwOnFailure(result)
                            return@handled
                        }
                        if (state != 2) {
                            if (state != 3 && state != 4 && state != 5) {
                                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            ResultChecks.throwOnFailure(result)
                            return@handled
                        }
                        // Restores the device saved in first before disconnectSpp suspended.
                        device = first as BluetoothDevice?
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // An intent with no action ends the body at once with Unit.
                        val action = intent.action ?: return@handled
                        // The class-typed overload exists only from API 33.
                        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra("extra_device", BluetoothDevice::class.java)
                        } else {
                            intent.getParcelableExtra<BluetoothDevice>("extra_device")
                        }
                        when (action) {
                            "disconnect_SPP" -> {
                                device = extra
                                // Kept in first because the label 2 resume needs the device for
                                // the removal step below.
                                first = device
                                label = 2
                                if (service.disconnectSpp(device, this) == suspended) {
                                    return suspended
                                }
                            }
                            "disconnect_gatt" -> {
                                val extraDevice = extra
                                label = 5
                                if (service.disconnectGatt(extraDevice, this) == suspended) {
                                    return suspended
                                }
                                return@handled
                            }
                            "connect_spp" -> {
                                val extraDevice = extra
                                label = 1
                                if (service.connectSpp(extraDevice, this) == suspended) {
                                    return suspended
                                }
                                return@handled
                            }
                            "connect_gatt" -> {
                                val extraDevice = extra
                                label = 4
                                if (service.connectGatt(extraDevice, this) == suspended) {
                                    return suspended
                                }
                                return@handled
                            }
                            else -> return@handled
                        }
                    }
                    // Reached only after disconnect_SPP, either directly or by resuming at label
                    // 2.
                    val repository = service.connectionRepositoryLazy.value as PropertyRepository
                    // Cleared before the last suspension so the device is not kept after removal.
                    first = null
                    label = 3
                    if ((repository as DevicePropertyRepository).removeDevice(device, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Runs the bud-location use case for the session's address through a flow and takes
            // its first result. Only a Success result goes on to ActionCoroutine body 1 on the
            // main dispatcher. Labels 1, 2 and 3 resume after the flow is built, after the first
            // result, and after withContext.
            11 -> {
                val secondState = third as BudLocation?
                val firstState = second as BudLocation?
                val session = first as DeviceSession
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var useCaseResult: Any? = null
                run awaitResult@{
                    val flowResult: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state == 3) {
                                    ResultChecks.throwOnFailure(result)
                                    return Unit
                                }
                                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            ResultChecks.throwOnFailure(result)
                            useCaseResult = result
                            return@awaitResult
                        }
                        ResultChecks.throwOnFailure(result)
                        flowResult = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val useCase = BudLocationUseCase()
                        // The session's address is the Bluetooth address given to the use case.
                        val identifier = session.address
                        // A null state is replaced with UNKNOWN for the use case input only. The
                        // main-dispatcher update below receives the nullable values as given.
                        val resolvedFirst = firstState ?: BudLocation.UNKNOWN
                        val resolvedSecond = secondState ?: BudLocation.UNKNOWN
                        val input = PairParam()
                        input.bluetoothAddress = identifier
                        input.primaryBud = resolvedFirst
                        input.secondaryBud = resolvedSecond
                        label = 1
                        // The flow builder only makes a cold Flow, and FetchDevicePropertiesLambda
                        // runs when first collects it at label 2.
                        flowResult = kotlinx.coroutines.flow.flow<UseCaseResult<Unit>> { FetchDevicePropertiesLambda(input, useCase)(this) }
                        if (flowResult == suspended) {
                            return suspended
                        }
                    }
                    val flow = flowResult as kotlinx.coroutines.flow.Flow<*>
                    label = 2
                    // Collects until the first emission, which is the use case result.
                    useCaseResult = Coroutines.first(flow, this)
                    if (useCaseResult == suspended) {
                        return suspended
                    }
                }
                val outcome = useCaseResult as UseCaseResult<*>
                Objects.toString(outcome)
                // Any other result ends the body with Unit and leaves the main thread untouched.
                if (outcome is UseCaseResult.Success) {
                    val mainDispatcher = Dispatchers.Main
                    val block = ActionCoroutine(session, firstState, secondState, null, 1)
                    label = 3
                    if (CoroutineBuilders.withContext(mainDispatcher, block, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Runs the sharing-role update through a flow and waits for its first emission, then
            // ignores it. If the session's SPP connection is legacy, ActionCoroutine body 2 runs
            // on the main dispatcher with the two nullable values. Labels 1 to 3 match the steps
            // in body 11.
            13 -> {
                val secondValue = third as String?
                val firstValue = second as String?
                val session = first as DeviceSession
                val suspended = COROUTINE_SUSPENDED
                val state = label
                run awaitResult@{
                    val flowResult: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state == 3) {
                                    ResultChecks.throwOnFailure(result)
                                    return Unit
                                }
                                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            ResultChecks.throwOnFailure(result)
                            return@awaitResult
                        }
                        ResultChecks.throwOnFailure(result)
                        flowResult = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val useCase = UpdateSharingRoleUseCase()
                        val identifier = session.address
                        // The nullable values are passed on as they are, with no UNKNOWN-style
                        // replacement.
                        val input = SharingRoleParams(identifier, firstValue, secondValue)
                        label = 1
                        // Builds a cold Flow around the updater, and the use case runs only once
                        // first collects it.
                        flowResult = kotlinx.coroutines.flow.flow<Any?>(DevicePropertyUpdater(useCase, input, null, 27))
                        if (flowResult == suspended) {
                            return suspended
                        }
                    }
                    val flow = flowResult as kotlinx.coroutines.flow.Flow<*>
                    label = 2
                    if (Coroutines.first(flow, this) == suspended) {
                        return suspended
                    }
                }
                val sppConnection: SppConnection? = session.connection
                // No connection, or a connection that is not legacy, ends the body after the
                // update without the main-thread step.
                if (sppConnection != null && sppConnection.isLegacy) {
                    val mainDispatcher = Dispatchers.Main
                    val block = ActionCoroutine(session, firstValue, secondValue, null, 2)
                    label = 3
                    if (CoroutineBuilders.withContext(mainDispatcher, block, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Collects the view model's data store with a transform that wraps a collector. The
            // collector holds the view model, the property and the handler. This body has one
            // suspension, at label 1.
            21 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = first as DevicePropertyViewModel
                    val dataStore = store.dataStore
                    val property = second as Property?
                    val propertyValue = third as UiEventHandler?
                    val update = SourceRestoreIconContinuationDevicePropertyCollector(1)
                    // The collector keeps the view model together with the property and handler
                    // captured for this invocation.
                    update.holder = store
                    update.input = property
                    update.extra = propertyValue
                    label = 1
                    val transform = WrapperLambda(21)
                    transform.capture1 = update
                    // A non-suspended result from collect is replaced by Unit.
                    val updated = Coroutines.collect(dataStore, transform, this)
                    if ((if (updated != suspended) unit else updated) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Connects a Bluetooth device and returns a Boolean. It returns true only when setup
            // yields a non-null device holder, which is then stored as the service's active
            // connection. A failure result, a null holder or any exception caught here gives
            // false.
            15 -> {
                val device = third as BluetoothDevice
                val service = second as BeatsRemoteService
                // The scope is the value that create stored in first.
                val scope = first as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var connectResult: Any? = null
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure delivered on resume is rethrown by throwOnFailure and caught here,
                    // so the body returns false instead of failing.
                    try {
                        ResultChecks.throwOnFailure(result)
                        connectResult = result
                    } catch (e: Exception) {
                        e.message
                        return false
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val address = device.address
                        // A null scope makes the !! throw NullPointerException, which the catch
                        // below turns into false.
                        val handler = BeatsRemoteService.createConnectionTask(service, address, LeAudioConnectionCoroutine(scope!!, service, device, null))
                        val connector = BeatsConnector()
                        // Cleared before the suspension; the scope is needed only to build the
                        // connection task.
                        first = null
                        label = 1
                        // The Result comes unboxed: its value, or its failure as ResultChecks makes it (as on resume).
                        connectResult = suspend { connector.setupDevice(device, service, handler).let { it.exceptionOrNull()?.let(ResultChecks::createFailure) ?: it.getOrNull() } }.startCoroutineUninterceptedOrReturn(this)
                        if (connectResult == suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        e.message
                        return false
                    }
                }
                try {
                    // The value here is raw, so a failure wrapped by createFailure ends in the
                    // failure branch below.
                    if (ResultChecks.exceptionOrNull(connectResult) == null) {
                        var connection: Any? = null
                        if (ResultChecks.exceptionOrNull(connectResult) == null) {
                            connection = connectResult
                        }
                        // A null holder means setup gave no device, and the body returns false.
                        val established = connection as BeatsDeviceHolder?
                        if (established != null) {
                            // Written on the class, so the stored connection is shared beyond this
                            // coroutine.
                            BeatsRemoteService.activeConnection = established
                            established.bluetoothDevice.address
                            return true
                        }
                        return false
                    }
                    val failure = ResultChecks.exceptionOrNull(connectResult)
                    failure?.message
                    return false
                } catch (e: Exception) {
                    e.message
                    return false
                }
            }
            // The body for this id is in refreshLocalizedAssets.
            25 -> return refreshLocalizedAssets(result)
            // Emits FeatureUpdate(feature, true) to the manager's updates only when the captured
            // map marks this feature's id as true. It suspends at most once, at label 1.
            26 -> {
                val feature = second as AssetFeature
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Example: the map holds X true and this feature's id is X, so the update is
                    // emitted. Any other id, or X false, returns Unit without emitting.
                    if ((first as Map<String, Boolean>).getOrDefault(feature.id, false)) {
                        val updates = (third as LocalizedAssetsManager).updates
                        val update = FeatureUpdate(feature, true)
                        label = 1
                        if (updates.emit(update, this) == suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            else -> throw IllegalStateException("id $id of DeviceTaskCoroutine2 is parked in DeviceTaskCoroutine2.2.kt")
        }
    }
}
