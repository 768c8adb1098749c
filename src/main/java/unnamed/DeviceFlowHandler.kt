/*
 * Runs one of fifteen collector behaviours, chosen by kind, for values emitted into apply. Each
 * branch casts state, target and the emitted value to the types it needs, so whoever builds the
 * handler must set both fields to the matching objects before the first emission; a mismatch ends
 * in a ClassCastException. Several branches forward their result to another Transformer held in
 * state or target, which chains handlers together. Other branches write into Ref holders that the
 * creator also keeps, such as a caught failure, a matching value, a running Job, a started flag or
 * the last connection state, which is how results leave a running collection.
 */
package unnamed

import android.util.Log
import android.app.Activity
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v4.application.managers.DeviceManager
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.BaseProperty
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Collector whose behaviour is selected by [kind]; [state] and [target] hold the
 * objects the selected branch works on.
 */
class DeviceFlowHandler(val kind: Int) : Transformer {
    /**
     * Main collaborator of the chosen branch, for example DeviceCallbacks for kind 0, a downstream
     * Transformer for kinds 3, 5 and 6, or a Ref.BooleanRef for kind 11.
     */
    var state: Any? = null
    /**
     * Second collaborator of the chosen branch, often a Ref holder shared with the creator, or the
     * screen or use case being updated.
     */
    var target: Any? = null

    override suspend fun apply(value: Any?) {
        when (this.kind) {
            0 -> {
                // A null result matches neither branch below, so it reaches the throwing else.
                val result = value as UseCaseResult<*>?

                val callbacks = this.state as DeviceCallbacks?

                when (result) {
                    is UseCaseResult.Fail -> {
                        // With no callbacks set, the outcome is dropped without any error.
                        callbacks?.onFailure()
                    }

                    is UseCaseResult.Success<*> -> {
                        (this.target as BeatsDeviceLegacy).setSourceDevice(null)
                        // The source device is cleared before onSuccess runs, so the callback
                        // already sees it as null.
                        callbacks?.onSuccess()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                this.updateDevice(value as DeviceWithProperties?)
            }

            2 -> {
                // A true flag closes the screen with result code 2 and selects the target device;
                // otherwise it closes as cancelled.
                val update = value as FirstUpdateDeviceInfo
                val screen = this.state as UpdateResultScreen
                val activity = screen.activity

                if (update.flag) {
                    activity.setResult(2)
                    (screen.deviceManager.value as DeviceManager)
                        .selectDevice(this.target as BeatsDeviceApi)
                } else {
                    activity.setResult(Activity.RESULT_CANCELED)
                }
                // The result is set before finish, so it is the one delivered back.
                activity.finish()
            }

            3 -> {
                // The failure is stored in the shared Ref and then rethrown, so the creator can
                // read it while the collection still fails.
                try {
                    val callback = this.state as Transformer
                    callback.apply(value)
                } catch (e: Throwable) {
                    // Remember the failure before passing it on
                    (this.target as Ref.ObjectRef<Any?>).element = e
                    throw e
                }
            }

            4 -> {
                // The first value that passes the predicate is stored, and StopException ends the
                // collection; values that fail the test are skipped.
                val block = this.state as suspend (Any?) -> Boolean

                if (block(value)) {
                    // Keep the matching value and stop the collection
                    (this.target as Ref.ObjectRef<Any?>).element = value
                    throw StopException(this)
                }
            }

            5 -> {
                val callback = this.state as Transformer
                val listener = this.target as RequestContext

                // The listener sees each value before it is passed downstream.
                listener.invoke(value)
                callback.apply(value)
            }

            6 -> {
                val callback = this.state as Transformer
                val property = value as DeviceProperty?

                ViennaUseCase.Log.d((this.target as ViewFinder).tag, "GetDevicePropertyUseCase $property")

                // A null property is still wrapped in Success.
                callback.apply(UseCaseResult.Success(property))
            }

            7 -> {
                val useCase = this.target as UpdateStatusCheckUseCase
                val callback = this.state as Transformer
                // Example: stored events for [A, B] and emission [B, C] give changes [B UPDATED, C
                // UPDATED, A DELETED].
                val tracked = value as List<DeviceWithProperties>

                ViennaUseCase.Log.d(useCase.tag, "GetDevicePropertyUseCase $tracked")

                // The stored list holds StateChangeEvent objects, so devices are read through
                // entry.item.
                val entries = useCase.currentUpdateDevice
                val changes = ArrayList<StateChangeEvent<DeviceWithProperties>>()
                for (device in tracked) {
                    changes.add(StateChangeEvent(device, ChangeType.UPDATED))
                }

                // Devices that were tracked before but are no longer reported count as deleted
                for (entry in entries) {
                    // Devices are matched by bluetoothAddress only, so changed properties on the
                    // same address are not treated as a removal.
                    val match = tracked.firstOrNull {
                        it.bluetoothAddress == (entry.item as DeviceWithProperties).bluetoothAddress
                    }
                    if (match == null) {
                        changes.add(StateChangeEvent(entry.item, ChangeType.DELETED))
                    }
                }
                // The reported devices become the stored list that the next emission is compared
                // with.
                useCase.currentUpdateDevice = ArrayList(changes.subList(0, tracked.size))

                callback.apply(UseCaseResult.Success(changes))
            }

            8 -> {
                val helper = this.state as AdapterHelper
                val docs = this.target as Callback
                // The result is delivered before helper.complete runs.
                docs.onResult(value)
                helper.complete()
            }

            9 -> {
                val next = value as Placeholder?
                val holder = this.state as ActionBarBackgroundDrawable
                // Direct placeholders bypass the layer and are queued in pending while the holder
                // is not attached.
                if (next is DirectPlaceholder) {
                    if (holder.isAttached) {
                        holder.handleDirect(next)
                    } else {
                        holder.pending.add(next)
                    }
                    return
                }
                val scope = this.target as CoroutineScope
                var layer = holder.layer
                var strength = 0.0f
                // The layer is created on the first non-direct placeholder, starting at animated
                // value 0, and the holder is invalidated so it redraws.
                if (layer == null) {
                    layer = CamConstants(0)
                    layer.bounded = holder.bounded
                    layer.task = holder.task
                    layer.animatable = AnimatedValue(0.0f, ValueConverters.DEFAULT, 0.01f, 8)
                    layer.active = ArrayList<Placeholder>()
                    DrawNodes.invalidate(holder)
                    holder.layer = layer
                }
                val active = layer.active as ArrayList<Placeholder>
                // Start events add themselves, while end and cancel events remove their source;
                // any other type returns before layer.current is changed.
                when (next) {
                    is Checks -> active.add(next)
                    is ChecksEnd -> active.remove(next.source)
                    is NoOpPlaceholder -> active.add(next)
                    is NoOpPlaceholderEnd -> active.remove(next.source)
                    is OpenPlaceholder -> active.add(next)
                    is OpenPlaceholderEnd -> active.remove(next.source)
                    is OpenPlaceholderCancel -> active.remove(next.source)
                    else -> return
                }
                // The last placeholder still in the active list drives the effect, so a newer one
                // shows at once.
                val latest = active.lastOrNull()
                // Work is done only when the last active placeholder changes, and layer.current is
                // updated after the animation is launched.
                if (layer.current as Placeholder? != latest) {
                    if (latest != null) {
                        (layer.task as SessionUpdateTask).update()
                        val isChecks = latest is Checks
                        if (isChecks) {
                            // Target strength by type: Checks 0.08, NoOpPlaceholder 0.1,
                            // OpenPlaceholder 0.16; any other type stays at 0.
                            strength = 0.08f
                        } else if (latest is NoOpPlaceholder) {
                            strength = 0.1f
                        } else if (latest is OpenPlaceholder) {
                            strength = 0.16f
                        }
                        // Checks use MotionDefaults.EMPTY, while NoOpPlaceholder and
                        // OpenPlaceholder use a timing of 45.
                        var animate: TimingSpec = MotionDefaults.EMPTY
                        if (!isChecks) {
                            if (latest is NoOpPlaceholder) {
                                animate = TimingSpec(45, AnimationSpecs.DEFAULT_SPEC)
                            } else if (latest is OpenPlaceholder) {
                                animate = TimingSpec(45, AnimationSpecs.DEFAULT_SPEC)
                            }
                        }
                        scope.launch(block = FloatCoroutine(layer, strength, animate, null))
                    } else {
                        // The active list is empty, so the effect is wound down; only an
                        // OpenPlaceholder that is neither Checks nor NoOpPlaceholder gets a timing
                        // of 150.
                        val previous = layer.current as Placeholder?
                        var animate: TimingSpec = MotionDefaults.EMPTY
                        if (previous !is Checks && previous !is NoOpPlaceholder && previous is OpenPlaceholder) {
                            animate = TimingSpec(150, AnimationSpecs.DEFAULT_SPEC)
                        }
                        scope.launch(block = CoroutineBlock(layer, animate, null, 26))
                    }
                    layer.current = latest
                }
            }

            10 -> {
                val anchors = value as MutableList<BaseProperty?>?
                val callback = this.state as Transformer
                val device = this.target as ProfileInfo

                // Pairs the target's name with the emitted property list into one
                // DeviceWithProperties.
                val it = DeviceWithProperties(device.name, anchors)

                callback.apply(it)
            }

            11 -> {
                this.startOnce((value as Number).toInt())
            }

            12 -> {
                val screen = this.target as ExtendedSettings
                val callback = this.state as Transformer
                val result = value as UseCaseResult<*>
                // The value is cast straight to Success; a missing product ID, firmware version or
                // serial number keeps the screen's previous value.
                val data = (result as UseCaseResult.Success<*>).data as Map<Any?, Any?>?
                if (data != null) {
                    val productId = data[Property.PRODUCT_ID] as DeviceProperty?
                    screen.productId = productId?.stringValue ?: screen.productId
                    val firmwareVersion = data[Property.FIRMWARE_VERSION] as DeviceProperty?
                    screen.firmwareVersion = firmwareVersion?.stringValue ?: screen.firmwareVersion
                    val serialNumber = data[Property.SERIAL_NUMBER] as DeviceProperty?
                    screen.serialNumber = serialNumber?.stringValue ?: screen.serialNumber
                }

                // Unit only signals that the screen fields are updated.
                callback.apply(kotlin.Unit)
            }

            13 -> {
                this.refreshDevice(value as Boolean?)
            }

            14 -> {
                val change = value as ConnectionChange
                val screen = this.target as BaseUpdateActivity
                val connectionState = change.state
                val s = this.state as Ref.ObjectRef<Any?>
                // The screen is called only when the state differs from the last one recorded.
                // When its handler returns true, the state is left unrecorded, so the same state
                // is offered again on the next emission.
                if (connectionState != s.element) {
                    var handled = false
                    when (connectionState) {
                        ConnectionState.CONNECTED, ConnectionState.ACTIVE -> handled = screen.onConnected()
                        ConnectionState.NOT_CONNECTED, ConnectionState.INACTIVE -> handled = screen.onDisconnected()
                        else -> {}
                    }
                    if (!handled) {
                        s.element = change.state
                    }
                }
            }

            else -> {
                // Any kind above 14 lands here and passes the target, as a Pair, together with the
                // playback info.
                val info = value as DevicePlaybackInfo?

                val page = this.state as DataCallback

                page.onData(this.target as Pair<*, *>?, info)
            }
        }
    }

    /** Sends [StartAction.START] once, on the first positive [count]. */
    suspend fun startOnce(count: Int) {
        // Counts of zero or below are ignored, and the shared flag stops repeats; counts 0, 3, 5
        // send START once, at 3.
        if (count > 0) {
            val started = this.state as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                val callback = this.target as Transformer
                callback.apply(StartAction.START)
            }
        }
    }

    suspend fun updateDevice(d: DeviceWithProperties?) {
        // target holds the Job loading the current device, and state holds the tracker that owns
        // the device.
        val device = this.target as Ref.ObjectRef<Any?>

        val q = this.state as DeviceTracker

        // A null device cancels any load and clears the tracker.
        if (d == null) {
            (device.element as Job?)?.cancel(null)
            device.element = null
            q.clear()
            return
        }

        val current = q.device
        // For the same address the data is replaced without restarting the load.
        if (current != null && current.bluetoothAddress == d.bluetoothAddress) {
            q.device = d
            return
        }
        q.device = d
        (device.element as Job?)?.cancel(null)
        val job = Job()
        q.load(job, d)
        device.element = job
    }

    suspend fun refreshDevice(forced: Boolean?) {
        val q = this.state as DeviceConnectionViewModel
        // A forced refresh clears pendingDevice and starts a connect job for the address unless
        // one is still active; the lock on the jobs map stops concurrent calls from launching two.
        if (forced == true) {
            val address = this.target as String
            val manager = q.connection
            manager.pendingDevice = null
            val scheduler = manager.scheduler.value as ConnectionScheduler
            synchronized(scheduler.jobs) {
                val job = scheduler.jobs[address] as Job?
                if (job == null || !job.isActive) {
                    scheduler.jobs[address] = scheduler.scope.launch(block = CoroutineBlock(scheduler, address, null, 28))
                }
            }
            return
        }
        // Without force, nothing happens if already connected; otherwise it waits 2000 ms and then
        // selects the device fetched by address, or returns if none is found.
        if (q.connection.isConnected) {
            return
        }
        delay(2000L)
        val device = GetDeviceUseCase.execute(GetDeviceUseCase(), GetDeviceParams(this.target as String)) ?: return

        val vm = this.state as DeviceConnectionViewModel
        val legacy = BeatsDeviceLegacy(device, null, vm.deviceProperty, null, vm.connection, 10, null)

        (this.state as DeviceConnectionViewModel).connection.selectDevice(legacy)
    }
}
