package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

/** R8 merged collectors; kind 16 receives the app's hub events and notes each in the app's stripped debug-log form. */
class IndexedCollector(private val kind: Int) : FlowCollector<Any?> {
    lateinit var owner: ViennaApp

    override suspend fun emit(value: Any?) {
        when (kind) {
            16 -> Objects.toString(value)
        }
    }
}
