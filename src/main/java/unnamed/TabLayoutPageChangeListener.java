/*
 * Keeps a TabLayout in step with a paging view through a weak reference, and does nothing once the
 * layout has been collected. It tracks the current and previous scroll states and uses them to
 * decide whether scroll and selection events move the selected tab, the indicator, or both.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements OnPageChangeListener {
   public int scrollState;
   public WeakReference tabLayoutRef;
   public int previousScrollState;

   @Override
   public final void onPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
      TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
      if (tabLayout != null) {
         // In state 2, the selected tab follows only if the previous state was 1, and the
         // indicator moves unless the previous state was 0. In any other state both update.
         boolean updateSelectedTab = this.scrollState != 2 || this.previousScrollState == 1;
         boolean updateIndicator = this.scrollState != 2 || this.previousScrollState != 0;
         tabLayout.setScrollPosition(position, positionOffset, updateSelectedTab, updateIndicator, false);
      }
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
      // The old state has to be copied before it is overwritten, because the flags in the other
      // callbacks compare the two.
      this.previousScrollState = this.scrollState;
      this.scrollState = state;
      TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
      if (tabLayout != null) {
         tabLayout.d0 = this.scrollState;
      }
   }

   @Override
   public final void onPageSelected(int position) {
      TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
      if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
         // The indicator moves on selection only when idle in state 0, or in state 2 reached
         // directly from 0.
         boolean updateIndicator = this.scrollState == 0 || (this.scrollState == 2 && this.previousScrollState == 0);
         tabLayout.selectTab(position < 0 || position >= tabLayout.getTabCount() ? null : (Tab) tabLayout.h.get(position), updateIndicator);
      }
   }
}
