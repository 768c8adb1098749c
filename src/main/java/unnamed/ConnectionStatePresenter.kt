package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apple.bnd.R
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The seal test screen's presenter: SealTestActivity's view model, which ComponentFactory2 kind 18
 * builds and fills. Play runs one test through [stateSource] (MediaPlayerToggle for the demo
 * device, SwitchableHandler's seal setup for a real one); the answer comes back through
 * [updateState] or, from DeviceEventHandler, [showSealTestResult]. Each LiveData stands under two
 * names, the one the presenter writes and the one the screen observes (kind 18 sets both to the
 * same object): status is the screen (TestResult), battery the modal event (SealTestEvent or
 * null), mode the right bud's result and settings the left bud's.
 */
class ConnectionStatePresenter : ViewModel(), SealTestPresenter {
    /** Null when nothing was connected as the presenter was made. */
    lateinit var device: BeatsDeviceApi
    @JvmField var settings: AppContainer? = null
    @JvmField var stateSource: DeviceStateSource? = null
    @JvmField var tag: String? = null
    @JvmField var lazyValue: Lazy<*>? = null
    @JvmField var statusFlow: MutableStateFlow<Any?>? = null
    @JvmField var stateFlow: MutableStateFlow<Any?>? = null
    @JvmField var statusLiveData: MutableLiveData<Any?>? = null
    @JvmField var batteryLiveData: MutableLiveData<Any?>? = null
    @JvmField var modeLiveData: MutableLiveData<Any?>? = null
    @JvmField var settingsLiveData: MutableLiveData<Any?>? = null
    @JvmField var statusSource: MutableLiveData<Any?>? = null
    @JvmField var batterySource: MutableLiveData<Any?>? = null
    @JvmField var modeSource: MutableLiveData<Any?>? = null
    @JvmField var settingsSource: MutableLiveData<Any?>? = null

    /** The test sound while a test runs. */
    @JvmField var player: MediaPlayer? = null

    /** The running test. */
    @JvmField var pendingJob: Job? = null

    /** The connected device's state source (the lazy value kind 18 sets). */
    @Suppress("UNCHECKED_CAST")
    val connectionStateProvider: Lazy<(Any?) -> Flow<Any?>>
        get() = lazyValue as Lazy<(Any?) -> Flow<Any?>>

    /** What SealTestCollector collects: the connection events ConnectionStateCollector2 emits. */
    val state: StateFlow<Any?>
        get() = stateFlow!!

    /**
     * The play button. A call in progress or a bud out of the ear opens a modal instead; otherwise
     * the screen moves to TESTING_FIT, the test sound is made ready and the state source runs the
     * test.
     */
    fun play(context: Context) {
        val mode = context.getSystemService(AudioManager::class.java)!!.mode
        if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION) {
            batteryLiveData!!.value = EndCallFormattable()
            return
        }
        if (!this::device.isInitialized) return
        val device = this.device
        if (device.budLocationPrimary == BudLocation.OUT || device.budLocationSecondary == BudLocation.OUT) {
            batteryLiveData!!.value = InEarTextFormattable()
            return
        }
        statusLiveData!!.value = TestResult.TESTING_FIT
        stopTest()
        val player = MediaPlayer.create(context, R.raw.seal_test_sound)
        this.player = player
        // Only its target is read: DeviceEventHandler and MediaPlayerToggle hand the result to it.
        val listener = ViewActionDispatcher(0)
        listener.target = this
        pendingJob = viewModelScope.launch { stateSource!!.runSealTest(player, device, listener) }
    }

    /** One test's outcome: the sound stops and NoiseTestTask sets the screen and each bud's result. */
    fun updateState(leftPassed: Boolean, rightPassed: Boolean, noiseDetected: Boolean) {
        releasePlayer()
        val task = NoiseTestTask()
        task.noiseDetected = noiseDetected
        task.resultsHolder = this
        task.leftPassed = leftPassed
        task.rightPassed = rightPassed
        dispatch(task)
    }

    /** The device's answer: the first bud is the left one; low confidence reads as too much noise. */
    override fun showSealTestResult(lowConfidence: Boolean, secondSealPassed: Boolean, firstSealPassed: Boolean) {
        updateState(firstSealPassed, secondSealPassed, lowConfidence)
    }

    /** Runs the action on the main thread (device answers arrive on other threads). */
    fun dispatch(action: Any) {
        if (action is StateAction) {
            action.target = this
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            (action as Function0<Any?>).invoke()
        } else {
            Handler(Looper.getMainLooper()).post { (action as Function0<Any?>).invoke() }
        }
    }

    /** The test stops early or ends: the running test is cancelled and the sound released. */
    fun stopTest() {
        pendingJob?.cancel()
        pendingJob = null
        releasePlayer()
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onCleared() {
        stopTest()
    }
}
