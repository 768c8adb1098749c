/*
 * Applies a chosen mode to the controller's device two seconds after apply is called. The mode is
 * matched against BeatsDevice.Mode ordinals and mapped to a BeatsDevice.Option ordinal sent with
 * command 224. A mode outside the listed ones does nothing, and a null device turns every send
 * into a no-op.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import kotlinx.coroutines.delay

class DelayedModeApplier(val mode: Int, val controller: ModeController) {

    suspend fun apply() {
        delay(2000L)

        when (mode) {
            BeatsDevice.Mode.DJ.ordinal -> {
                controller.device?.sendCommand(224, BeatsDevice.Option.AMPLIFY_DJ.ordinal)
            }
            BeatsDevice.Mode.AMPLIFY.ordinal -> {
                controller.device?.sendCommand(224, BeatsDevice.Option.AMPLIFY.ordinal)
            }
            BeatsDevice.Mode.STEREO.ordinal -> {
                // Stereo resets the tracked side to LEFT before assigning left and right channels,
                // so the controller's side agrees with the channels just sent.
                controller.side = StereoChannel.LEFT
                controller.device?.setChannels(StereoChannel.LEFT.ordinal, StereoChannel.RIGHT.ordinal)
                controller.device?.sendCommand(224, BeatsDevice.Option.STEREO.ordinal)
            }
            BeatsDevice.Mode.UNGROUP.ordinal -> {
                controller.device?.sendCommand(224, BeatsDevice.Option.SINGLE.ordinal)
            }
            BeatsDevice.Mode.SWAP_L_R_CHANNEL.ordinal -> {
                // Swapping sends the same STEREO option but leaves side and channels as they are.
                controller.device?.sendCommand(224, BeatsDevice.Option.STEREO.ordinal)
            }
        }
    }
}
