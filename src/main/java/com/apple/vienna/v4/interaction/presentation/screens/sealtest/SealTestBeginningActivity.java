/*
 * Shows the opening screen of the seal test and sends the user onward or away from it. The
 * constructor registers a result launcher whose callback holds this activity. onCreate inflates
 * the layout and checks that each required view exists. It then keeps the root, the close button
 * and the continue button in binding, sets the title and subtitle, and wires the click and
 * back-press handlers. The screen slides in from the bottom when created and slides back down in
 * finish. If any required view is absent, the failure is reported with that view's resource name
 * and setContentView is never reached.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sealtest;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;

import kotlin.jvm.internal.Intrinsics;
import unnamed.BaseActivity;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.Logger3;
import unnamed.MultiRoleHolder;
import unnamed.ResultContract;
import unnamed.TabIndicatorHelper;
import unnamed.UiActionTask;
import unnamed.ViewActionDispatcher;
import unnamed.ViewFinder;

public final class SealTestBeginningActivity extends BaseActivity {
    public static final int $stable = 0;
    public static final int INITIAL_STATE = 0;
    /**
     * Created in the constructor, so the launcher exists before onCreate runs; its result callback
     * is a ViewActionDispatcher(11) whose target is this activity.
     */
    public final ActivityResultLauncher SealTestSoundStartActivityLauncher;
    /**
     * Set only once every view check in onCreate passes: primary holds the root FrameLayout,
     * secondary the close ImageButton and tertiary the continue Button.
     */
    public MultiRoleHolder binding;
    public TextView subtitleTextView;
    public TextView titleTextView;

    public SealTestBeginningActivity() {
        ViewActionDispatcher resultCallback = new ViewActionDispatcher(11);
        resultCallback.target = this;
        // The fence makes sure the target write is ordered before the dispatcher is handed to
        // createLauncher.
        VarHandle.storeStoreFence();
        this.SealTestSoundStartActivityLauncher = createLauncher(new ResultContract(1), resultCallback);
    }

    /**
     * Close override (type 1): the screen below fades in while this one slides to the bottom,
     * mirroring the open override set in onCreate.
     */
    @Override
    public final void finish() {
        super.finish();
        overrideActivityTransition(1, R.anim.fade_in, R.anim.slide_to_bottom);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Open override (type 0): this screen slides up from the bottom while the previous one
        // fades out.
        overrideActivityTransition(0, R.anim.slide_from_bottom, R.anim.fade_out);
        View root = getLayoutInflater().inflate(R.layout.activity_seal_test_beginning, null, false);
        // Every required view must be present; the first missing one is reported by its resource name
        int missingId = R.id.audioQualityImage;
        bindViews:
        {
            if ((ImageView) ViewFinder.findChildViewById(root, R.id.audioQualityImage) == null) break bindViews;
            missingId = R.id.audioQualityText;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.audioQualityText) == null) break bindViews;
            missingId = R.id.audioQualityTitle;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.audioQualityTitle) == null) break bindViews;
            missingId = R.id.backgroundContainerSealTest;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.backgroundContainerSealTest) == null) break bindViews;
            missingId = R.id.closeButton;
            // Only the close and continue buttons are kept in locals, because the holder stores
            // them; the other lookups merely prove the view is present.
            ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(root, R.id.closeButton);
            if (closeButton == null) break bindViews;
            missingId = R.id.continueSealTestButton;
            Button continueButton = (Button) ViewFinder.findChildViewById(root, R.id.continueSealTestButton);
            if (continueButton == null) break bindViews;
            missingId = R.id.left_guide;
            if ((Guideline) ViewFinder.findChildViewById(root, R.id.left_guide) == null) break bindViews;
            missingId = R.id.noiseCancellationImage;
            if ((ImageView) ViewFinder.findChildViewById(root, R.id.noiseCancellationImage) == null) break bindViews;
            missingId = R.id.noiseCancellationText;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.noiseCancellationText) == null) break bindViews;
            missingId = R.id.noiseCancellationTitle;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.noiseCancellationTitle) == null) break bindViews;
            missingId = R.id.right_guide;
            if ((Guideline) ViewFinder.findChildViewById(root, R.id.right_guide) == null) break bindViews;
            missingId = R.id.rightGuideline;
            if ((Guideline) ViewFinder.findChildViewById(root, R.id.rightGuideline) == null) break bindViews;
            missingId = R.id.sealTestSubtitle;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.sealTestSubtitle) == null) break bindViews;
            missingId = R.id.sealTestTitle;
            if ((TextView) ViewFinder.findChildViewById(root, R.id.sealTestTitle) == null) break bindViews;
            missingId = R.id.topGuideline;
            if ((Guideline) ViewFinder.findChildViewById(root, R.id.topGuideline) == null) break bindViews;

            // The inflated root must be a FrameLayout, or this cast throws ClassCastException.
            FrameLayout rootLayout = (FrameLayout) root;
            MultiRoleHolder holder = new MultiRoleHolder(5);
            holder.primary = rootLayout;
            holder.secondary = closeButton;
            holder.tertiary = continueButton;
            VarHandle.storeStoreFence();
            this.binding = holder;
            MultiRoleHolder multiRoleHolder = null;
            setContentView(rootLayout);
            MultiRoleHolder multiRoleHolder2 = this.binding;
            if (multiRoleHolder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                multiRoleHolder2 = null;
            }
            TabIndicatorHelper.applyEdgeToEdgeDefaults((FrameLayout) multiRoleHolder2.primary, false, false, 14);
            // Title and subtitle are found again through findViewById, which works because root is
            // now the content view; the fields feed the setText calls below.
            TextView textView = (TextView) findViewById(R.id.sealTestTitle);
            this.titleTextView = textView;
            TextView textView2 = (TextView) findViewById(R.id.sealTestSubtitle);
            this.subtitleTextView = textView2;
            MultiRoleHolder multiRoleHolder3 = this.binding;
            if (multiRoleHolder3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                multiRoleHolder3 = null;
            }
            // ActionClickListener(0) goes on the close button and ActionClickListener(1) on the
            // continue button; both keep this activity as owner.
            ActionClickListener closeListener = new ActionClickListener(0);
            closeListener.owner = this;
            VarHandle.storeStoreFence();
            ((ImageButton) multiRoleHolder3.secondary).setOnClickListener(closeListener);
            MultiRoleHolder multiRoleHolder4 = this.binding;
            if (multiRoleHolder4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                multiRoleHolder = multiRoleHolder4;
            }
            ActionClickListener continueListener = new ActionClickListener(1);
            continueListener.owner = this;
            VarHandle.storeStoreFence();
            ((Button) multiRoleHolder.tertiary).setOnClickListener(continueListener);
            TextView textView3 = this.titleTextView;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
                textView3 = null;
            }
            // The title and subtitle come from string resources and are set again each time
            // onCreate runs.
            textView3.setText(getString(R.string.seal_test_title_sound_start));
            TextView textView4 = this.subtitleTextView;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitleTextView");
                textView4 = null;
            }
            textView4.setText(getString(R.string.seal_test_sub_title_sound_start));
            // The back-press callback is registered with this activity as lifecycle owner, so it
            // is tied to this activity's lifecycle.
            backPressDispatcher().addCallback(this, new UiActionTask(this, 17));
            return;
        }
        // Reached only through a break above; getResourceName yields the full package:type/name
        // form of the missing ID.
        Logger3.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
