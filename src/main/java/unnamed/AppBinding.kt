package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import java.util.Objects

/**
 * R8 merged callbacks on the app; kind 7 gets each preference key PreferenceWatcher sees change
 * and notes it in the debug-log form the app's stripped logs take (what the app did with it is
 * not in the tree).
 */
class AppBinding(private val kind: Int) : (String?) -> Unit {
    lateinit var owner: ViennaApp

    override fun invoke(key: String?) {
        when (kind) {
            7 -> Objects.toString(key)
        }
    }
}
