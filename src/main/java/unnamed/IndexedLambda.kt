package unnamed

import android.util.Log
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity

/**
 * R8-merged one-argument lambdas chosen by kind; the tree names kind 10 (the education cards
 * activity's view of its view model's state: each state is logged under the activity's tag).
 */
class IndexedLambda(private val kind: Int) : (Any?) -> Unit {
    lateinit var target: Any

    override fun invoke(value: Any?) {
        when (kind) {
            10 -> Log.d((target as EducationCardsCarouselActivity).logTag, "state: $value")
        }
    }
}
