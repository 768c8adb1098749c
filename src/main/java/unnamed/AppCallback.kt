package unnamed

import android.content.Context
import com.apple.vienna.v4.application.general.ViennaApp
import java.util.Objects

/**
 * R8 merged callbacks on the app; kind 21 runs once BeatsRemoteService is connected and notes the
 * app's remote service in the debug log form the app's stripped logs take.
 */
class AppCallback(private val kind: Int) : (Context) -> Unit {
    lateinit var owner: ViennaApp

    override fun invoke(context: Context) {
        when (kind) {
            21 -> Objects.toString(owner.remoteService)
        }
    }
}
