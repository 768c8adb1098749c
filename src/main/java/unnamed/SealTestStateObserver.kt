package unnamed

import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity

/**
 * Kind 14 watches the seal test presenter's state for the seal test screen: once the device is no
 * longer connected the test cannot go on, and the screen closes.
 */
class SealTestStateObserver(private val kind: Int) : (Any?) -> Unit {
    @JvmField var activity: SealTestActivity? = null

    override fun invoke(value: Any?) {
        if (value is ConnectionToggleEvent && !value.connected) {
            activity!!.finish()
        }
    }
}
