/*
 * Shows the terms and conditions in a WebView with agree and disagree buttons, and keeps agreeing
 * blocked until enableAgreeButton() runs. onCreate inflates the layout, checks every required
 * child view, and stores the needed ones in a TransitionContext binding. It then wires click,
 * scroll and touch listeners and observes the view model's state LiveData. Every later method
 * reads the binding and throws the Kotlin uninitialized-property exception if onCreate never
 * assigned it. onDestroy releases the WebView before the activity is torn down.
 */
package com.apple.vienna.v4.interaction.presentation.screens.legal;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.core.view.WindowCompat;
import com.apple.bnd.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TabIndicatorHelper;
import androidx.lifecycle.MutableLiveData;
import unnamed.Logger3;
import unnamed.MultiTouchListener;
import unnamed.ObserverWrapper;
import unnamed.OnboardingActivity;
import unnamed.SafeLazy;
import unnamed.ScrollListener;
import unnamed.StateFlowViewModel;
import unnamed.SwitchCallback;
import unnamed.TermsAndConditionsClickListener;
import unnamed.TermsAndConditionsSetup;
import unnamed.TransitionContext;
import unnamed.ViewFinder;
import unnamed.ViewModelInitializer;

public final class TermsAndConditionsActivity extends OnboardingActivity {

    public static final int UNSET_CODE = 0;
    /**
     * Assigned once in onCreate, and only after every required view was found. Each read re-checks
     * it for null, as a Kotlin lateinit property would, so calling enableAgreeButton() or
     * onDestroy() before that assignment throws instead of returning.
     */
    public TransitionContext binding;
    /**
     * Wraps an initializer that holds this activity as its owner; onCreate reads it twice through
     * getValue() and casts the result to StateFlowViewModel.
     */
    public final SafeLazy viewModel;

    public TermsAndConditionsActivity() {
        ViewModelInitializer initializer = new ViewModelInitializer(3);
        initializer.owner = this;
        viewModel = new SafeLazy(initializer);
    }

    /**
     * Undoes the non-clickable state set in onCreate and recolours the agree button's text with
     * R.color.overlay_white. It needs onCreate to have finished, because both steps go through the
     * binding.
     */
    public final void enableAgreeButton() {
        TransitionContext currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) currentBinding.agreeButton).setClickable(true);
        // The binding is read again before the second step, and the null check is repeated there.
        TransitionContext colorBinding = this.binding;
        if (colorBinding != null) {
            ((Button) colorBinding.agreeButton).setTextColor(getColor(R.color.overlay_white));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and attachToRoot false, so the ConstraintLayout root is
        // unattached until setContentView adopts it.
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_terms_and_conditions, (ViewGroup) null, false);
        // i always holds the ID of the view being looked up, so the failure message at the end
        // names the first missing one. For example, if buttonsContainer is absent, i is
        // R.id.buttonsContainer when the lookups stop.
        int i = R.id.agreeButton;
        Button button = (Button) ViewFinder.findChildViewById(viewInflate, R.id.agreeButton);
        if (button != null) {
            i = R.id.buttonsContainer;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id.buttonsContainer);
            if (linearLayout != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                i = R.id.disagreeButton;
                Button button2 = (Button) ViewFinder.findChildViewById(viewInflate, R.id.disagreeButton);
                if (button2 != null) {
                    i = R.id.guideline1;
                    Guideline guideline = (Guideline) ViewFinder.findChildViewById(viewInflate, R.id.guideline1);
                    if (guideline != null) {
                        i = R.id.guideline95;
                        Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(viewInflate, R.id.guideline95);
                        if (guideline2 != null) {
                            i = R.id.termsAndConditionsWebView;
                            WebView webView = (WebView) ViewFinder.findChildViewById(viewInflate, R.id.termsAndConditionsWebView);
                            if (webView != null) {
                                // The binding is built only when all six lookups succeed. The
                                // LinearLayout and the two guidelines are only checked for
                                // presence and are not stored.
                                TransitionContext inflatedBinding = new TransitionContext(2);
                                inflatedBinding.root = constraintLayout;
                                inflatedBinding.agreeButton = button;
                                inflatedBinding.disagreeButton = button2;
                                inflatedBinding.webView = webView;
                                this.binding = inflatedBinding;
                                // The content view is set before any listener is attached, so the
                                // buttons are already on screen when they are wired.
                                setContentView(constraintLayout);
                                TransitionContext disagreeBinding = this.binding;
                                if (disagreeBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // One listener class serves both buttons. The int passed to it
                                // differs per button (0 for disagree, 1 for agree), and each
                                // instance holds this activity.
                                TermsAndConditionsClickListener disagreeListener = new TermsAndConditionsClickListener(0);
                                disagreeListener.activity = this;
                                ((Button) disagreeBinding.disagreeButton).setOnClickListener(disagreeListener);
                                TransitionContext agreeBinding = this.binding;
                                if (agreeBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TermsAndConditionsClickListener agreeListener = new TermsAndConditionsClickListener(1);
                                agreeListener.activity = this;
                                ((Button) agreeBinding.agreeButton).setOnClickListener(agreeListener);
                                TransitionContext agreeStateBinding = this.binding;
                                if (agreeStateBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The agree button stays disabled until enableAgreeButton() is called
                                ((Button) agreeStateBinding.agreeButton).setClickable(false);
                                TransitionContext scrollBinding = this.binding;
                                if (scrollBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The scroll listener receives this activity, so scroll events on
                                // the WebView can act back on the screen.
                                ScrollListener scrollListener = new ScrollListener();
                                scrollListener.activity = this;
                                ((WebView) scrollBinding.webView).setOnScrollChangeListener(scrollListener);
                                TransitionContext webViewBinding = this.binding;
                                if (webViewBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                WebView webView2 = (WebView) webViewBinding.webView;
                                // Zoom and the built-in zoom controls are both turned off, and
                                // touches on the WebView pass through MultiTouchListener.
                                webView2.getSettings().setSupportZoom(false);
                                webView2.getSettings().setBuiltInZoomControls(false);
                                webView2.setOnTouchListener(new MultiTouchListener());
                                SafeLazy lazyViewModel = this.viewModel;
                                MutableLiveData state = ((StateFlowViewModel) lazyViewModel.getValue()).state;
                                SwitchCallback callback = new SwitchCallback(9);
                                callback.target = this;
                                ObserverWrapper observer = new ObserverWrapper(8);
                                observer.delegate = callback;
                                // The observer is bound to this activity as LifecycleOwner.
                                // LiveData therefore delivers state only while the activity is
                                // active and drops the observer when it is destroyed.
                                state.observe(this, observer);
                                TransitionContext rootBinding = this.binding;
                                if (rootBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ConstraintLayout root = (ConstraintLayout) rootBinding.root;
                                TabIndicatorHelper.applyEdgeToEdgeDefaults(root, false, true, 8);
                                // Runs after the state observer is registered, so the observer is
                                // already attached when init works on the view model.
                                TermsAndConditionsSetup.init((StateFlowViewModel) lazyViewModel.getValue());
                                Window window = getWindow();
                                // From API 35 on, light status bar appearance is switched off,
                                // which gives light status bar icons.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                    WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(false);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. The binding stays unset, so later binding reads
        // in this activity throw.
        Logger3.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before super.onDestroy(). This requires the binding from
        // onCreate; without it, the uninitialized-property exception is thrown here.
        TransitionContext currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WebView) currentBinding.webView).destroy();
        super.onDestroy();
    }
}
