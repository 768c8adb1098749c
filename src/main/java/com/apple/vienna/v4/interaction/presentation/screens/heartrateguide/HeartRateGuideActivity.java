/*
 * Runs a four-page guide in which each page is a HeartRateGuideFragment swapped into one
 * container, and currentLayout holds the visible page's layout ID. onNavigationClick advances one
 * page or finishes. showPage performs the swap, and createPageArguments adds the extras pages
 * three and four need. currentLayout is saved in onSaveInstanceState and read back in onCreate, so
 * recreation resumes on the same page.
 */
package com.apple.vienna.v4.interaction.presentation.screens.heartrateguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;

import unnamed.BaseActivity;
import unnamed.FragmentTransaction;
import unnamed.HeartRateGuideFragment;
import unnamed.Logger3;
import unnamed.ScreenHolder;
import unnamed.TabIndicatorHelper;
import unnamed.UiActionTask;
import unnamed.ViewFinder;

public final class HeartRateGuideActivity extends BaseActivity {
    public ScreenHolder binding;
    /**
     * onNavigationClick compares incoming IDs against these same page layout IDs.
     */
    public int currentLayout = R.layout.layout_heart_rate_sensor_guide_page1;

    /**
     * The close button finishes at once. A page ID moves one page forward: page1 leads to page2,
     * and so on up to page4, where the call finishes instead. An ID matching none of these does
     * nothing.
     */
    public final void onNavigationClick(int id) {
        if (id == R.id.closeButton) {
            finish();
            return;
        }

        if (id == R.layout.layout_heart_rate_sensor_guide_page1) {
            currentLayout = R.layout.layout_heart_rate_sensor_guide_page2;
            // Page two gets a fresh empty bundle, the same as createPageArguments would return for
            // it.
            showPage(currentLayout, R.anim.slide_enter_from_right, R.anim.slide_exit_to_left, new Bundle());
            return;
        }

        if (id == R.layout.layout_heart_rate_sensor_guide_page2) {
            currentLayout = R.layout.layout_heart_rate_sensor_guide_page3;
            Bundle args = createPageArguments(currentLayout);
            showPage(currentLayout, R.anim.slide_enter_from_right, R.anim.slide_exit_to_left, args);
            return;
        }

        if (id == R.layout.layout_heart_rate_sensor_guide_page3) {
            currentLayout = R.layout.layout_heart_rate_sensor_guide_page4;
            Bundle args = createPageArguments(currentLayout);
            showPage(currentLayout, R.anim.slide_enter_from_right, R.anim.slide_exit_to_left, args);
            return;
        }

        if (id == R.layout.layout_heart_rate_sensor_guide_page4) {
            finish();
        }
    }

    /**
     * Replaces the container's fragment with a new page, using the given enter and exit animations
     * and zero for the other two. The caller's bundle is modified, since LAYOUT_ID is added before
     * it becomes the fragment's arguments, so each call needs its own bundle.
     */
    public final void showPage(int layoutId, int enter, int exit, Bundle pageArgs) {
        FragmentTransaction transaction = new FragmentTransaction(getBundleHolder());
        transaction.setCustomAnimations(
                enter,
                exit,
                0,
                0);

        HeartRateGuideFragment fragment = new HeartRateGuideFragment();
        fragment.activity = this;

        pageArgs.putInt("LAYOUT_ID", layoutId);
        fragment.setArguments(pageArgs);

        transaction.replace(R.id.container, fragment, null);
        transaction.commitNow();
    }

    @Override
    public final void finish() {
        // Override type 1 is the platform's close-transition constant, applying fade_in as the
        // enter and slide_to_bottom as the exit animation.
        super.finish();
        overrideActivityTransition(1, R.anim.fade_in, R.anim.slide_to_bottom);
    }

    /**
     * Only pages three and four get extras: page three an animated-image flag and raw resource,
     * page four a link flag, target view ID, string resource and URL. Any other ID yields an empty
     * bundle.
     */
    public static Bundle createPageArguments(int layoutId) {
        Bundle result = new Bundle();
        if (layoutId == R.layout.layout_heart_rate_sensor_guide_page3) {
            result.putBoolean("HAS_ANIMATED_IMAGE", true);
            result.putInt("ANIMATED_IMAGE_ID", R.raw.heart_rate_sensor_guide_page3_animated_8221);
        } else if (layoutId == R.layout.layout_heart_rate_sensor_guide_page4) {
            result.putBoolean("HAS_LINK", true);
            result.putInt("LINK_ID", R.id.subtitle);
            result.putInt("LINK_CONTENT_ID", R.string.heart_rate_sensor_guide_page4_subtitle);
            result.putString("LINK_URL", "");
        }
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.activity_heart_rate_guide, null, false);

        int containerViewId = R.id.container;
        FrameLayout containerLayout = (FrameLayout) ViewFinder.findChildViewById(contentView, containerViewId);

        // Everything below runs only when the container exists. Otherwise the failure message at
        // the end names R.id.container.
        if (containerLayout != null) {
            Object instance = ScreenHolder.class;

            ScreenHolder holder = new ScreenHolder(5);
            holder.target = (ConstraintLayout) contentView;

            VarHandle.storeStoreFence();
            binding = holder;

            ConstraintLayout rootView = (ConstraintLayout) holder.target;
            setContentView(rootView);

            if (savedInstanceState != null) {
                // Show the page that was visible before recreation, without animation
                int savedLayoutId = savedInstanceState.getInt("KEY_CURRENT_LAYOUT", R.layout.layout_heart_rate_sensor_guide_page1);
                currentLayout = savedLayoutId;
                Bundle pageArguments = createPageArguments(savedLayoutId);
                // A restored page three or four gets the same extras from createPageArguments as
                // when reached by navigation.
                showPage(currentLayout, 0, 0, pageArguments);

                ConstraintLayout root = (ConstraintLayout) binding.target;
                TabIndicatorHelper.applyEdgeToEdgeDefaults(root, false, false, 14);

            } else {
                int defaultLayoutId = R.layout.layout_heart_rate_sensor_guide_page1;
                currentLayout = defaultLayoutId;
                // The first launch shows page one with its own bottom-slide entrance rather than
                // the sideways slide used between pages.
                showPage(defaultLayoutId, R.anim.slide_from_bottom, R.anim.fade_out, new Bundle());

                ConstraintLayout root = (ConstraintLayout) binding.target;
                TabIndicatorHelper.applyEdgeToEdgeDefaults(root, false, false, 14);
            }

            UiActionTask backCallback = new UiActionTask(this, 12);
            getBackDispatcher().addCallback(this, backCallback);
            return;
        }

        String errorMessage = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(containerViewId));
        Logger3.fail(errorMessage);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // getClass() throws NullPointerException on a null bundle before anything is written.
        outState.getClass();
        super.onSaveInstanceState(outState);
        // onCreate reads this key back, falling back to page one when it is absent.
        outState.putInt("KEY_CURRENT_LAYOUT", currentLayout);
    }


}
