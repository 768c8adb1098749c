package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

/** R8 merged collectors; kind 16 receives the app's hub events: UiEventHandler's refresh broadcast (its default kind) for each changed feature; kind 24 hands each value to its target (the education cards' state, EducationCardsCarouselLoader). */
class IndexedCollector(private val kind: Int) : FlowCollector<Any?> {
    lateinit var owner: ViennaApp
    var target: ((Any?) -> Unit)? = null

    override suspend fun emit(value: Any?) {
        when (kind) {
            16 -> UiEventHandler(16).also { it.target = owner }.emit(value)
            24 -> target!!.invoke(value)
        }
    }
}
