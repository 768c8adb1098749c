/*
 * Turns one pending setting change into a single call on a device controller, choosing the setter
 * by an integer selector fixed at construction. A caller builds the invoker with a device, a
 * property and the selector, then runs it through execute or invoke. Nothing is shared between
 * instances, so each one performs one write. Most branches cast the property's value to the type
 * their setter takes, then give the controller an action that holds the coroutine's continuation,
 * and stay suspended until it is resumed; the listening-mode branch returns without waiting.
 */
package unnamed

import com.apple.vienna.v5.data.models.EndCallControlV2Data
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * Apply a [DeviceProperty] change to a [DeviceHandle].
 * Does nothing when there is no device.
 *
 * The [index] parameter selects the setter on the device controller:
 * - 0  → setVolume
 * - 1  → setSecondaryVolume
 * - 2  → setEndCallControl
 * - 3  → setDeviceProperty (end call control V2)
 * - 4  → setButtonMode
 * - 5  → setEqualizer (the cached button modes)
 * - 6  → setMicrophoneMode
 * - 7  → setOneBudAnc
 * - 8  → setInCaseTones
 * - 9  → sendCommand (the name)
 * - 10 → setListeningMode
 * - 11 → setInCaseToneVolume
 * - 12 → setBalance (listening mode rotation)
 * - 13 → setInEarDetection
 * - 14 → setAutoPlay
 * - 15 → setAutoAnswer
 * - 16 → setVolumeLevel (tone volume)
 * - 17 → setCueSounds
 */
class DeviceSettingInvoker(
    private val device: DeviceHandle?,
    private val property: DeviceProperty,
    private val index: Int,
) : DeviceWrite {
    // The write blocks are built with a continuation slot the invoker does not need, and with the
    // device and property in either order.
    constructor(device: DeviceHandle?, property: DeviceProperty, continuation: Continuation<*>?, index: Int) : this(device, property, index)

    /**
     * Argument order is the only difference from the constructor above; both reach the primary
     * constructor with the same three values, so the order does not change which setter runs.
     */
    constructor(property: DeviceProperty, device: DeviceHandle?, continuation: Continuation<*>?, index: Int) : this(device, property, index)

    /**
     * Satisfies DeviceWrite by delegating, so callers holding the interface and callers invoking
     * the object directly run the same branch.
     */
    override suspend fun execute() = invoke()

    /**
     * Returns Unit in every branch; the Boolean a suspended setter's continuation is resumed with
     * is discarded here. A value of the wrong runtime type, or a non-null device that is not a
     * BeatsDeviceHandle, throws ClassCastException.
     */
    suspend operator fun invoke() {
        // Only 0 through 16 are matched explicitly; any other value, including negatives, falls to
        // the else branch, so an index of 17 or 99 both call setCueSounds.
        when (index) {
            0 -> {
                // A null device ends the call before the value is read, so in these branches a
                // mismatched value type goes unnoticed when there is no device.
                if (device == null) return
                // suspendCoroutine hands the lambda a continuation and suspends until it is
                // resumed; storing it on the action means this call completes only when code
                // holding that action resumes it, and never if nothing does.
                suspendCoroutine<Boolean> { cont ->
                    val volume = property.value as Int
                    (device as BeatsDeviceHandle).controller.setVolume(volume, SealSetupAction(11).apply { continuation = cont })
                }
            }
            1 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val volume = property.value as Int
                    (device as BeatsDeviceHandle).controller.setSecondaryVolume(volume, SealSetupAction(10).apply { continuation = cont })
                }
            }
            2 -> {
                // The cast runs inside the lambda, so a value of the wrong type throws
                // synchronously from suspendCoroutine and reaches the caller instead of leaving
                // the coroutine suspended.
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val mode = property.value as Int
                    (device as BeatsDeviceHandle).controller.setEndCallControl(mode, DeviceAction(5).apply { continuation = cont })
                }
            }
            3 -> {
                // Unlike the Int and Boolean branches, cases 3, 4 and 5 cast the value before the
                // null-device check, so a value of the wrong type throws even when device is null.
                val data = property.value as EndCallControlV2Data
                data.toString()
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    (device as BeatsDeviceHandle).controller.setDeviceProperty(
                        data.endCallOption,
                        data.muteOption,
                        SealSetupAction(6).apply { continuation = cont },
                    )
                }
            }
            4 -> {
                val buttonMode = property.value as ButtonModeData
                buttonMode.toString()
                // The null check comes after the cast, so with no device this branch still
                // validates the value's type before returning.
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    (device as BeatsDeviceHandle).controller.setButtonMode(
                        buttonMode.firstMode,
                        buttonMode.secondMode,
                        SealSetupAction(4).apply { continuation = cont },
                    )
                }
            }
            5 -> {
                // Its four components go to setEqualizer in order first, second, third, fourth.
                val stereo = property.value as CallModeData
                stereo.toString()
                // When the device is null, the four components have been read but nothing is sent.
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    (device as BeatsDeviceHandle).controller.setEqualizer(
                        stereo.first,
                        stereo.second,
                        stereo.third,
                        stereo.fourth,
                        DeviceAction(4).apply { continuation = cont },
                    )
                }
            }
            6 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val mode = property.value as Int
                    (device as BeatsDeviceHandle).controller.setMicrophoneMode(mode, DeviceAction(8).apply { continuation = cont })
                }
            }
            7 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val enabled = property.value as Boolean
                    (device as BeatsDeviceHandle).controller.setOneBudAnc(enabled, DeviceAction(9).apply { continuation = cont })
                }
            }
            8 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val enabled = property.value as Boolean
                    (device as BeatsDeviceHandle).controller.setInCaseTones(enabled, SealSetupAction(7).apply { continuation = cont })
                }
            }
            9 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val name = property.value as String
                    (device as BeatsDeviceHandle).controller.sendCommand(name, SealSetupAction(9).apply { continuation = cont })
                }
            }
            // The listening-mode setter receives no action and no continuation, so invoke returns
            // as soon as that call does, without waiting for any confirmation.
            10 -> {
                if (device == null) return
                // This local shadows the class's index selector for the rest of the branch; the
                // when subject was already evaluated, so dispatch is unaffected.
                val index = property.value as Int
                (device as BeatsDeviceHandle).controller.setListeningMode(index)
            }
            11 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val enabled = property.value as Int
                    (device as BeatsDeviceHandle).controller.setInCaseToneVolume(enabled, DeviceAction(6).apply { continuation = cont })
                }
            }
            // Like the other Int branches, this one passes the raw integer unchanged; any range
            // limits are left to the controller.
            12 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val enabled = property.value as Int
                    (device as BeatsDeviceHandle).controller.setBalance(enabled, SealSetupAction(8).apply { continuation = cont })
                }
            }
            13 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val enabled = property.value as Boolean
                    (device as BeatsDeviceHandle).controller.setInEarDetection(enabled, DeviceAction(7).apply { continuation = cont })
                }
            }
            14 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val enabled = property.value as Boolean
                    (device as BeatsDeviceHandle).controller.setAutoPlay(enabled, DeviceAction(3).apply { continuation = cont })
                }
            }
            15 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val enabled = property.value as Boolean
                    (device as BeatsDeviceHandle).controller.setAutoAnswer(enabled, SealSetupAction(3).apply { continuation = cont })
                }
            }
            // The value is cast to Int, not Boolean, so a property built for one of the Boolean
            // branches throws here when a device is present.
            16 -> {
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val level = property.value as Int
                    (device as BeatsDeviceHandle).controller.setVolumeLevel(level, DeviceAction(10).apply { continuation = cont })
                }
            }
            else -> {
                // Because this branch also catches unknown selectors, an out-of-range index whose
                // property holds a Boolean still writes cue sounds rather than failing; a
                // non-Boolean value throws ClassCastException.
                if (device == null) return
                suspendCoroutine<Boolean> { cont ->
                    val enabled = property.value as Boolean
                    (device as BeatsDeviceHandle).controller.setCueSounds(enabled, SealSetupAction(5).apply { continuation = cont })
                }
            }
        }
    }
}
