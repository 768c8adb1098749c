/*
 * Finds the debug screen's row whose label shows the given text. It steps through every adapter
 * position, scrolling to and laying out each one until that row is bound. It fails the test if no
 * row matches.
 */
package host

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apple.bnd.R

/** The developer-mode screen's rows, as a developer sees them. */
object DebugMenu {
    /** The row labelled label (scrolled into view). */
    @JvmStatic
    fun entry(activity: Activity, label: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.debug_actions)!!
        val adapter = list.adapter!!
        for (position in 0 until adapter.itemCount) {
            list.scrollToPosition(position)
            // scrollToPosition only asks for a layout; measuring and laying out within 1080 by
            // 1920 binds the row's view holder now.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // A position whose holder is still unbound is skipped.
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (row.findViewById<TextView>(R.id.debug_option_label)!!.text.toString() == label) return row
        }
        throw AssertionError("no entry $label")
    }
}
