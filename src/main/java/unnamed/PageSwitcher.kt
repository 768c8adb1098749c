/*
 * Moves a pager one page back or forward from its first visible item, doing nothing at either end,
 * or runs a ScrollBlock scroll with the default animation context.
 */
package unnamed

class PageSwitcher(private val list: PagerController) {

    suspend fun scrollToPrevious() {
        val defaults = ScrollDefaults.defaultSpec
        if (list.getFirstVisibleItemIndex() - 1 < 0) {
            return
        }
        ScrollableListState.scrollToPage(list, list.getFirstVisibleItemIndex() - 1)
    }

    suspend fun scrollToNext() {
        val defaults = ScrollDefaults.defaultSpec
        // With 5 items and index 4, 5 >= 5, so there is no scroll past the last page.
        if (list.getFirstVisibleItemIndex() + 1 >= list.getItemCount()) {
            return
        }
        ScrollableListState.scrollToPage(list, list.getFirstVisibleItemIndex() + 1)
    }

    suspend fun animateToFirst() {
        ScrollableListState.scroll(list, AnimationContext.Default, ScrollBlock(2, null, 1))
    }
}
