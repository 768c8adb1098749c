/*
 * Holds two suspend helpers. scanOverscroll follows one pointer through Main-pass events and
 * copies its ID and offset into the controller until no pointer is pressed. scanView calls a
 * handler on a view and then on each descendant, depth-first.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal object ViewScanCoroutine {

    suspend fun scanOverscroll(state: OverscrollController, source: DataSource2) {
        // Start from the first pointer that goes down.
        val start = source.onPhase(EventPass.Main)
        state.maxOffset = start.pointerId
        state.totalOffset = start.offset
        // Follow the tracked pointer, or else the first pressed one, until no pointer is pressed.
        while (true) {
            val snapshot = source.load(EventPass.Main)
            val pointers = snapshot.events.filter { it.active }
            val aligned = pointers.firstOrNull { it.pointerId.equals(state.maxOffset) }
                ?: pointers.firstOrNull()
            aligned?.let { alignedScroll ->
                state.maxOffset = alignedScroll.pointerId
                state.totalOffset = alignedScroll.offset
            }
            // When no pointer is pressed, nothing was copied, so the last offset stays; the ID is
            // then reset to -1.
            if (pointers.isEmpty()) break
        }
        state.maxOffset = -1L
    }

    suspend fun scanView(function: ViewHandler, value: View) {
        function.handle(value)
        // The parent is handled before its children, and a plain View ends the recursion.
        if (value !is ViewGroup) return
        var index = 0
        val count = value.childCount
        while (index < count) {
            scanView(function, value.getChildAt(index))
            index++
        }
    }
}
