package unnamed

import android.media.MediaPlayer
import com.apple.vienna.v4.application.managers.BeatsDeviceApi

/**
 * How the seal test presenter runs one test: MediaPlayerToggle answers for the demo device,
 * SwitchableHandler starts a real device's seal setup. The answer reaches the listener's target.
 */
interface DeviceStateSource {
    suspend fun runSealTest(player: MediaPlayer?, device: BeatsDeviceApi, listener: ViewActionDispatcher)
}
