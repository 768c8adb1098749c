/*
 * Builds the heart-rate advertising screen from an inflated layout, first checking that ten
 * required child views exist. Each lookup records its ID in missingIdCode before searching, so if
 * a view is absent, control drops out of the nested checks and the failure message names exactly
 * that ID. On success, a MultiRoleHolder keeps the root, the second body text and the close
 * button, and the view model is resolved through the activity's Koin scope. Only when a device is
 * connected are the view model's live data observed and the close button and linked text wired;
 * edge-to-edge defaults follow either way.
 */
package com.apple.vienna.v4.interaction.presentation.screens.heartrateadvertising;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.lang.invoke.VarHandle;

import unnamed.ActivityCallback;
import unnamed.BaseActivity;
import unnamed.ChangeCounter;
import unnamed.Constants;
import unnamed.Coroutines;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DispatchTask;
import unnamed.HeartRateViewModel;
import unnamed.AppFlags;
import unnamed.ConnectionManagerHandle;
import androidx.lifecycle.MutableLiveData;
import unnamed.Logger3;
import unnamed.MultiRoleHolder;
import unnamed.ObserverWrapper;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import unnamed.TabIndicatorHelper;
import unnamed.Utils;
import unnamed.ViewClickDispatcher;
import unnamed.ViewFinder;
import androidx.lifecycle.ViewModelStore;

public final class HeartRateAdvertisingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_ID = 0;
    /**
     * Set once in onCreate after every required view is found. Later steps read the close button
     * and body text back from it rather than from local variables.
     */
    public MultiRoleHolder binding;
    /**
     * Resolved in onCreate from the activity's view model store, default creation extras and Koin
     * scope.
     */
    public HeartRateViewModel viewModel;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.activity_heart_rate_advertising, null, false);

        // ID of the view currently being looked up, reported if it is missing
        int missingIdCode = R.id.body;
        // This view, the four guidelines, imageView2, the progress bar and the title are only
        // checked for presence. None of them is kept afterward.
        TextView bodyView = (TextView) ViewFinder.findChildViewById(contentView, missingIdCode);
        if (bodyView != null) {
            missingIdCode = R.id.body2;
            TextView body2View = (TextView) ViewFinder.findChildViewById(contentView, missingIdCode);
            if (body2View != null) {
                missingIdCode = R.id.close_button;
                ImageView closeButtonView = (ImageView) ViewFinder.findChildViewById(contentView, missingIdCode);
                if (closeButtonView != null) {
                    missingIdCode = R.id.guide_end_90;
                    Guideline guideEndView = (Guideline) ViewFinder.findChildViewById(contentView, missingIdCode);
                    if (guideEndView != null) {
                        missingIdCode = R.id.guide_start_10;
                        Guideline guideStartView = (Guideline) ViewFinder.findChildViewById(contentView, missingIdCode);
                        if (guideStartView != null) {
                            missingIdCode = R.id.guide_top_10;
                            Guideline guideTopView = (Guideline) ViewFinder.findChildViewById(contentView, missingIdCode);
                            if (guideTopView != null) {
                                missingIdCode = R.id.guideline_bottom;
                                Guideline guideBottomView = (Guideline) ViewFinder.findChildViewById(contentView, missingIdCode);
                                if (guideBottomView != null) {

                                    missingIdCode = R.id.imageView2;
                                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(contentView, missingIdCode);
                                    if (imageView != null) {
                                        missingIdCode = R.id.progress;
                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(contentView, missingIdCode);
                                        if (progressBar != null) {
                                            missingIdCode = R.id.title;
                                            TextView titleView = (TextView) ViewFinder.findChildViewById(contentView, missingIdCode);
                                            if (titleView != null) {

                                                // The cast assumes the layout root is a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException here.
                                                ConstraintLayout rootView = (ConstraintLayout) contentView;
                                                // Slot mapping used by the later casts: primary is
                                                // the root, secondary the body2 text, tertiary the
                                                // close button.
                                                MultiRoleHolder holder = new MultiRoleHolder(4);
                                                holder.primary = rootView;
                                                holder.secondary = body2View;
                                                holder.tertiary = closeButtonView;

                                                // The store-store fence keeps the three slot writes
                                                // ordered before the holder is published in binding.
                                                VarHandle.storeStoreFence();
                                                binding = holder;

                                                setContentView(rootView);

                                                ViewModelStore store = getViewModelStore();
                                                CreationExtras extras = getDefaultViewModelCreationExtras();
                                                Scope owner = ChangeCounter.scopeOf(this);

                                                // HeartRateViewModel is looked up by its Kotlin
                                                // class, together with the store, the extras and the
                                                // activity's Koin scope.
                                                viewModel = (HeartRateViewModel) Coroutines.getViewModel(
                                                        Reflection.getOrCreateKotlinClass(HeartRateViewModel.class), store, extras, owner);

                                                ConnectionManagerHandle connManager = ConnectionManager.getInstance(this);
                                                // The cast assumes the returned handle is a
                                                // ConnectionManager2. With no connected device, no
                                                // observers, click handler or link text are set up,
                                                // and only the edge-to-edge step below runs.
                                                if (((ConnectionManager2) connManager).getConnectedDevice() != null) {
                                                    MutableLiveData activeFlow = viewModel.activeFlow;

                                                    // Each observer pairs an ActivityCallback, owned by
                                                    // this activity, with an ObserverWrapper delegating
                                                    // to it. The two callbacks differ only in their
                                                    // constructor argument: 0 for activeFlow and 1 for
                                                    // inProgressFlow.
                                                    ActivityCallback activeCallback = new ActivityCallback(0);
                                                    activeCallback.owner = this;
                                                    VarHandle.storeStoreFence();
                                                    ObserverWrapper activeWrapper = new ObserverWrapper(5);
                                                    activeWrapper.delegate = activeCallback;
                                                    VarHandle.storeStoreFence();
                                                    // With this activity as lifecycle owner, LiveData
                                                    // delivers updates only while the activity is at
                                                    // least started and drops the observer when it is
                                                    // destroyed.
                                                    activeFlow.observe(this, activeWrapper);

                                                    MutableLiveData progressFlow = viewModel.inProgressFlow;

                                                    ActivityCallback progressCallback = new ActivityCallback(1);
                                                    progressCallback.owner = this;
                                                    VarHandle.storeStoreFence();
                                                    ObserverWrapper progressWrapper = new ObserverWrapper(5);
                                                    progressWrapper.delegate = progressCallback;
                                                    VarHandle.storeStoreFence();
                                                    progressFlow.observe(this, progressWrapper);

                                                    // The close button is read back from
                                                    // binding.tertiary, the slot filled with
                                                    // closeButtonView above.
                                                    View closeBtn = (ImageView) binding.tertiary;

                                                    ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(22);
                                                    clickDispatcher.target = this;
                                                    VarHandle.storeStoreFence();
                                                    // Clicks on the close button go to a
                                                    // ViewClickDispatcher whose target is this activity.
                                                    closeBtn.setOnClickListener(clickDispatcher);

                                                    TextView body2 = (TextView) binding.secondary;

                                                    Context context = body2.getContext();
                                                    // The body2 string goes to AppFlags.linkify with a
                                                    // single Runnable, a DispatchTask targeting this
                                                    // activity, and the returned text replaces the
                                                    // view's text.
                                                    String fullString = body2.getContext().getString(R.string.heart_rate_sensor_advertising_body2);
                                                    DispatchTask dispatchTask = new DispatchTask(7);
                                                    dispatchTask.target = this;
                                                    VarHandle.storeStoreFence();

                                                    Runnable[] callbacks = new Runnable[] { dispatchTask };
                                                    CharSequence formatted = AppFlags.linkify(fullString, callbacks);

                                                    body2.setText(formatted);
                                                    // LinkMovementMethod makes clickable spans in the
                                                    // text react to taps; without it, the links would
                                                    // show but not respond.
                                                    body2.setMovementMethod(LinkMovementMethod.getInstance());

                                                    int packageNameCode = Constants.CODE;

                                                    TextView finalBody = (TextView) binding.secondary;
                                                    // Utils.attachListener is applied to the same body2
                                                    // view, fetched again from binding.secondary.
                                                    Utils.attachListener(finalBody);
                                                }

                                                // Reached whenever every view was found, whether or
                                                // not a device is connected.
                                                ConstraintLayout finalRoot = (ConstraintLayout) binding.primary;
                                                TabIndicatorHelper.applyEdgeToEdgeDefaults(finalRoot, false, false, 14);

                                                // Returning here keeps the success path from falling
                                                // through to the failure report below.
                                                return;

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and setContentView is never called on this
        // path. missingIdCode then holds that lookup's ID. For example, if guide_top_10 is
        // missing, it still equals R.id.guide_top_10, and getResourceName turns it into the full
        // resource name for the message.
        Resources contentResources = contentView.getResources();
        String errorMessage = "Missing required view with ID: ".concat(contentResources.getResourceName(missingIdCode));
        Logger3.fail(errorMessage);
    }
}
