/*
 * Each runSealTest call waits five seconds, then flips the connection presenter between two
 * states, remembering the last one in toggleState.
 */
package unnamed

import android.media.MediaPlayer
import com.apple.vienna.v4.application.managers.BeatsDeviceApi as PlaybackManager
import kotlinx.coroutines.delay

class MediaPlayerToggle(
) : DeviceStateSource {

    @JvmField var toggleState = 0

    override suspend fun runSealTest(player: MediaPlayer?, manager: PlaybackManager, dispatcher: ViewActionDispatcher) {
        delay(5000L)

        // From the initial 0 or from 2 the else branch runs, so the first call sets 1.
        if (toggleState == 1) {
            toggleState = 2
            (dispatcher.target as ConnectionStatePresenter).updateState(true, false, false)
        } else {
            toggleState = 1
            (dispatcher.target as ConnectionStatePresenter).updateState(false, true, false)
        }
    }
}
