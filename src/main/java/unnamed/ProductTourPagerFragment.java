/*
 * Abstract fragment that shows a product tour taken from its BaseTourActivity host. onAttach sets
 * host and onDetach clears it, so onViewCreated depends on the fragment being attached. The class
 * of the subclass's adapter picks the layout. For TourGroupAdapter or TourFragmentLoader, a
 * ParallelViewPager gets separate front, back and middle adapters plus progress dots. Otherwise
 * the adapter goes straight onto a plain ViewPager with tabs. pendingActions queued before setup
 * run once at the end of the parallel setup and are then cleared.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.ViewCompat;

public abstract class ProductTourPagerFragment extends BaseFragment {

    /**
     * Non-null only between onAttach and onDetach.
     */
    public BaseTourActivity host;
    public TabLayout tabLayout;
    /**
     * Tour list from the host, shared by the adapter setups in onViewCreated.
     */
    public List<TabItem> items;
    /** Run once the pager is set up (the feature tour's restored page). */
    public final List<Runnable> pendingActions = new ArrayList<>();

    /**
     * The class of the returned adapter decides which of the two layouts onViewCreated builds.
     */
    public abstract TourPagerAdapter createAdapter();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Any other context throws, so host is set from onAttach until onDetach clears it.
        if (context instanceof BaseTourActivity) {
            this.host = (BaseTourActivity) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(com.apple.bnd.R.layout.fragment_product_tour_view_pager, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TourPagerAdapter adapter = createAdapter();
        // useAlternateTours selects between the host provider's alternate and default tour lists.
        List<TabItem> tours = this.host.useAlternateTours ? this.host.tourProvider.getAlternateTours() : this.host.tourProvider.getDefaultTours();
        if (tours.isEmpty()) {
            // finish() does not return early: setup below still runs with the empty list.
            this.host.finish();
        }
        this.items = tours;
        adapter.addTours(tours);
        this.tabLayout = (TabLayout) view.findViewById(com.apple.bnd.R.id.tab_layout);
        if ((adapter instanceof TourGroupAdapter) || (adapter instanceof TourFragmentLoader)) {
            final ParallelViewPager pager = (ParallelViewPager) view.findViewById(com.apple.bnd.R.id.parallelPager);

            List<TabItem> frontItems = this.items;
            FragmentManager frontManager = getChildFragmentManager();
            TourPagerAdapter frontAdapter = new TourPagerAdapter(frontManager);
            ArrayList frontTours = frontAdapter.items;
            frontAdapter.tourType = 1;
            frontAdapter.addTours(frontItems);
            pager.frontPager.setAdapter(frontAdapter);
            // A page requested before the adapter existed is applied only if it is in range, and
            // is then reset to -1 so it is used once; syncPages gets the same page.
            int pendingPosition = pager.pendingPage;
            if (pendingPosition >= 0 && pendingPosition < frontTours.size()) {
                pager.frontPager.setCurrentItem(pager.pendingPage, false);
                pager.syncPages(pager.pendingPage);
                pager.pendingPage = -1;
            }

            // one group page per run of items that share a group id
            List<TabItem> groupedSource = this.items;
            FragmentManager groupManager = getChildFragmentManager();
            pager.items = groupedSource;
            ArrayList groups = new ArrayList<>();
            int size = groupedSource.size();
            int lastGroupId = -1;
            for (int i = 0; i < size; i++) {
                TabItem item = groupedSource.get(i);
                // Only adjacent items merge into a group. For example, group ids 1,1,2,2,2,1 give
                // group pages at items 0, 2 and 5, and pageOffsets 0,0,1,1,1,2. Because
                // lastGroupId starts at -1, a leading item with group id -1 starts no group.
                if (item.groupId.intValue() != lastGroupId) {
                    groups.add(item);
                    lastGroupId = item.groupId;
                }
                // Records, for each item index, the index of its group page.
                pager.pageOffsets.add(Integer.valueOf(groups.size() - 1));
            }
            TourGroupAdapter groupAdapter = new TourGroupAdapter(groupManager);
            groupAdapter.addTours(groups);
            pager.backPager.setAdapter(groupAdapter);
            // With the limit set to the group count, every group page stays created on each side
            // of the current one.
            pager.backPager.setOffscreenPageLimit(Math.max(1, groups.size()));

            List<TabItem> imageItems = this.items;
            FragmentManager imageManager = getChildFragmentManager();
            TourFragmentLoader imageAdapter = new TourFragmentLoader(imageManager);
            imageAdapter.addTours(imageItems);
            pager.middlePager.setAdapter(imageAdapter);
            pager.middlePager.setOffscreenPageLimit(imageItems == null ? 1 : Math.max(1, imageItems.size()));

            TabLayout tabLayout = this.tabLayout;
            // Passing false means the tabs are not rebuilt automatically when the adapter's data
            // changes.
            tabLayout.setupWithViewPager(pager.frontPager, false);
            ViewPager frontPager = pager.frontPager;
            ProgressDotIndicator indicator = new ProgressDotIndicator();
            indicator.tabLayout = tabLayout;
            indicator.enabledColor = tabLayout.getContext().getColor(com.apple.bnd.R.color.progress_dot_enabled);
            indicator.disabledColor = tabLayout.getContext().getColor(com.apple.bnd.R.color.progress_dot_disabled);
            indicator.selectedPosition = -1;
            View childAt = tabLayout.getChildAt(0);
            PageChangeRelay previousListener = null;
            ViewGroup tabStrip;
            // The tab views are the children of the TabLayout's first child when that child is a
            // ViewGroup; otherwise the dots are not restyled.
            if (childAt instanceof ViewGroup) {
                tabStrip = (ViewGroup) childAt;
            } else {
                tabStrip = null;
            }
            if (tabStrip != null) {
                int tabCount = tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    View tab = tabStrip.getChildAt(i);
                    if (tab != null) {
                        // Tapping a dot does nothing; the dots only show the pager's position.
                        tab.setClickable(false);
                        tab.setFocusable(false);
                        tab.setBackgroundResource(com.apple.bnd.R.drawable.progress_dot_light);
                        Drawable background = tab.getBackground();
                        if (background != null) {
                            // mutate gives each dot its own drawable state, so recoloring one does
                            // not change the others that share the resource.
                            tab.setBackground(background.mutate());
                        }
                    }
                }
            }
            // The dots start from the front pager's current page.
            ProgressDotIndicator.select(indicator, frontPager.getCurrentItem(), false);
            Object tag = frontPager.getTag(com.apple.bnd.R.id.tag_progress_dot_listener);
            // A relay left on this pager by an earlier onViewCreated is removed first, so
            // page-change listeners do not pile up.
            if (tag instanceof PageChangeRelay) {
                previousListener = (PageChangeRelay) tag;
            }
            if (previousListener != null) {
                frontPager.removeOnPageChangeListener(previousListener);
            }
            PageChangeRelay relay = new PageChangeRelay();
            relay.indicator = indicator;
            frontPager.addOnPageChangeListener(relay);
            // The new relay is kept in the view tag so a later setup can find and remove it.
            frontPager.setTag(com.apple.bnd.R.id.tag_progress_dot_listener, relay);

            // Captured once, so each inset dispatch adds the bottom inset to the original margin
            // rather than to an already enlarged one.
            int bottomMargin = ((ViewGroup.MarginLayoutParams) this.tabLayout.getLayoutParams()).bottomMargin;
            TabLayout marginTarget = this.tabLayout;
            // The tab dots keep their bottom margin above the navigation bar.
            ViewCompat.setOnApplyWindowInsetsListener(marginTarget, (v, insets) -> {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                params.bottomMargin = bottomMargin + insets.getSystemWindowInsetBottom();
                v.setLayoutParams(params);
                return insets;
            });
            for (Runnable action : pendingActions) {
                action.run();
            }
            // Cleared so each queued action runs only once.
            pendingActions.clear();
        } else {
            ViewPager pager2 = (ViewPager) view.findViewById(com.apple.bnd.R.id.viewpager);
            ConstraintLayout container = (ConstraintLayout) view.findViewById(com.apple.bnd.R.id.pagerContainer);
            // Applied only from VANILLA_ICE_CREAM on; on earlier releases the container keeps its
            // layout padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // The pager content is padded clear of the system bars.
                ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
                    v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                    return insets;
                });
            }
            // In this branch the subclass's adapter itself backs the pager.
            pager2.setAdapter(adapter);
            this.tabLayout.setupWithViewPager(pager2, false);
        }
    }
}
