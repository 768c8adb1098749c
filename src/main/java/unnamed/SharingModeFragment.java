/*
 * Drives a fragment screen hosted inside a settings activity and keeps its views in step with a
 * view model. onCreateView inflates the layout, gathers the required views into a GuidelineHolder,
 * resolves the view model and registers observers on twelve of its fields. onViewCreated then
 * adjusts the host's layout on wide screens, applies the top inset and, in portrait, wires a
 * ScrollView touch listener and a delayed runnable. onStart and onResume launch load work in the
 * view model's scope, and static helpers animate two progress values and relaunch the sharing
 * coroutine. onDestroyView removes what onViewCreated attached and cancels the fragment's own
 * coroutine scope.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.core.scope.Scope;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;
import com.apple.vienna.v4.interaction.presentation.components.SharingFeaturesLayout;

/**
 * The lifecycle order matters here: viewHolder and viewModel are set only at the end of a
 * successful onCreateView, and onViewCreated, onStart, onResume and onDestroyView read them after
 * that. If onCreateView returned null because a view was missing, viewModel stays null and the
 * first later read reports it as uninitialized.
 */
public final class SharingModeFragment extends BaseFragment2 {

    /**
     * Assigned in onCreateView and null before that. Every read checks it first and reports
     * "viewModel" through Intrinsics.throwUninitializedPropertyAccessException rather than carrying on with a null model.
     */
    public BeatsBatteryViewModel viewModel;
    /**
     * Created once for each fragment instance. onViewCreated, launchObserve and refreshSharing
     * launch into it, and onDestroyView cancels it. onStart and onResume use the view model's own
     * scope instead, so their work is not tied to this one.
     */
    public final CoroutineScope coroutineScope = Utils.newRootScope();
    /**
     * Replaced on every animateSource call, which cancels the previous animator first;
     * onDestroyView strips its update listeners.
     */
    public ValueAnimator valueAnimatorSource;
    /**
     * Start value of the next source animation. It begins at 0.5, so the first
     * animateSource(fragment, 1f) runs from 0.5 to 1.0.
     */
    public float sourceProgress = 0.5F;
    public ValueAnimator valueAnimatorPartner;
    /**
     * Start value of the next partner animation, also 0.5 at first; the source and partner values
     * are separate, so each animation starts from its own value.
     */
    public float partnerProgress = 0.5F;
    public final int sharingLimit = 3;
    /**
     * Created non-cancelable in onCreateView, so neither the back key nor a touch outside closes
     * it. onDestroyView dismisses it if it is still showing.
     */
    public LoadingDialog loadingDialog;
    /**
     * The view whose ViewTreeObserver received preDrawListener. It is kept so onDestroyView
     * removes the listener through that same view, and it is cleared afterwards.
     */
    public View observedView;
    /**
     * A single instance for the whole life of the fragment, so the remove call in onDestroyView
     * matches the add call in onViewCreated by identity.
     */
    public final ResponsiveGuidelineListener preDrawListener =
            new ResponsiveGuidelineListener(this);
    public boolean isSharingActive;
    /**
     * The value -1 means no height has been saved. restoreHeight applies this value to shareView
     * only when it is 0 or more.
     */
    public int savedHeight = -1;
    /**
     * Cleared by onConfigurationChanged right after restoreHeight has run.
     */
    public boolean needsLayoutRestore;
    /**
     * The runnable that onViewCreated posts in portrait. It is kept so onDestroyView can take it
     * out of the view's queue before it fires.
     */
    public DispatchRunnable pendingRunnable;
    /**
     * The listener set on the host's ScrollView in portrait. onDestroyView empties it, as the
     * ScrollView may by then hold the listener of a sharing fragment shown in this one's place.
     */
    public TouchListener touchListener;
    /**
     * Set at the end of a successful onCreateView and nulled in onDestroyView. restoreHeight
     * checks it for null; the other readers assume the view exists.
     */
    public GuidelineHolder viewHolder;
    public boolean isLandscape;
    /**
     * Both of these helpers are built in the constructor, each holding a back-reference to this
     * fragment.
     */
    public final SharingCallback sharingCallback;
    public final ViewClickDispatcher sharingAction;

    /**
     * Both helpers are wired to this fragment before any lifecycle call, so they hold the
     * reference from the moment the fragment exists. The tag call receives the "vienna_" prefix
     * and the simple class name.
     */
    public SharingModeFragment() {
        StringUtils.tag("vienna_", Reflection.getOrCreateKotlinClass(SharingModeFragment.class).getSimpleName());
        SharingCallback callback = new SharingCallback(8);
        callback.fragment = this;
        this.sharingCallback = callback;
        ViewClickDispatcher action = new ViewClickDispatcher(6);
        action.target = this;
        this.sharingAction = action;
    }

    /**
     * Inflates the layout with a clone of the inflater bound to requireContext(), passing
     * attachToRoot false because the fragment manager attaches the returned view itself. The
     * required views are looked up one inside another. If one is missing, its id goes into i and
     * control falls past the nested blocks to the log at the end, which returns null. Only when
     * every required view is found are the holder, view model, observers and dialog set up.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View inflate =
                inflater.cloneInContext(requireContext())
                        .inflate(
                                R.layout.fragment_beats_8218_sharing_mode,
                                container,
                                false);
        // Holds the id of the first missing view. For example, if deviceGroupName is absent, i
        // becomes that id, the log names it, and the lookups after it never run.
        int i;
        BatteryLayout batteryLayout = (BatteryLayout) ViewFinder.find(inflate, R.id.batteryLayout);
        if (batteryLayout != null) {
            // batteryOptionsContainer, like chargingOutViewText and statusTextView further down,
            // is only checked for presence. A missing one stops the setup, but the view itself is
            // not kept.
            if (((ConstraintLayout) ViewFinder.find(inflate, R.id.batteryOptionsContainer))
                    != null) {
                // This lookup has no null check, so a missing chargingOutGuideline does not stop
                // the setup.
                Guideline guideline3 =
                        (Guideline) ViewFinder.find(inflate, R.id.chargingOutGuideline);
                ImageView imageView = (ImageView) ViewFinder.find(inflate, R.id.chargingOutView);
                if (imageView != null) {
                    ConstraintLayout constraintLayout =
                            (ConstraintLayout) ViewFinder.find(inflate, R.id.chargingOutViewLayout);
                    if (constraintLayout != null) {
                        if (((TextView) ViewFinder.find(inflate, R.id.chargingOutViewText)) != null) {
                            TextView textView =
                                    (TextView) ViewFinder.find(inflate, R.id.deviceGroupName);
                            if (textView != null) {
                                Guideline guideline7 =
                                        (Guideline) ViewFinder.find(inflate, R.id.partnerGuideline);
                                if (guideline7 != null) {
                                    BeatsImageView beatsImageView =
                                            (BeatsImageView)
                                                    ViewFinder.find(
                                                            inflate, R.id.primaryDeviceImageView);
                                    if (beatsImageView != null) {
                                        BeatsImageView beatsImageView2 =
                                                (BeatsImageView)
                                                        ViewFinder.find(
                                                                inflate,
                                                                R.id.secondaryDeviceImageView);
                                        if (beatsImageView2 != null) {
                                            ConstraintLayout constraintLayout2 =
                                                    (ConstraintLayout)
                                                            ViewFinder.find(inflate, R.id.shareView);
                                            if (constraintLayout2 != null) {
                                                // The cast below runs before the null check. A null
                                                // result casts without error, but a non-null view of
                                                // another type throws ClassCastException instead of
                                                // being reported as missing.
                                                View sharingFeatures =
                                                        ViewFinder.find(
                                                                inflate, R.id.sharingFeatures);
                                                SharingFeaturesLayout sharingFeaturesLayout =
                                                        (SharingFeaturesLayout) sharingFeatures;
                                                if (sharingFeatures != null) {
                                                    // Built with 16, the manager receives the features
                                                    // layout as both rootView and featuresLayout and is
                                                    // then passed to the holder.
                                                    WakeLockManager wakeLockManager =
                                                            new WakeLockManager(16);
                                                    wakeLockManager.rootView = sharingFeaturesLayout;
                                                    wakeLockManager.featuresLayout = sharingFeaturesLayout;
                                                    // sharing_separator is optional: it goes to the
                                                    // holder even when the lookup returns null.
                                                    ImageView imageView2 =
                                                            (ImageView)
                                                                    ViewFinder.find(
                                                                            inflate,
                                                                            R.id.sharing_separator);
                                                    Guideline guideline11 =
                                                            (Guideline)
                                                                    ViewFinder.find(
                                                                            inflate,
                                                                            R.id.sourceGuideline);
                                                    if (guideline11 != null) {
                                                        if (((TextView)
                                                                        ViewFinder.find(
                                                                                inflate,
                                                                                R.id.statusTextView))
                                                                != null) {
                                                            ImageView imageView3 =
                                                                    (ImageView)
                                                                            ViewFinder.find(
                                                                                    inflate,
                                                                                    R.id
                                                                                            .switchStereoModeView);
                                                            if (imageView3 != null) {
                                                                Guideline guideline13 =
                                                                        (Guideline)
                                                                                ViewFinder.find(
                                                                                        inflate,
                                                                                        R.id
                                                                                                .verticalPartnerGuideline);
                                                                if (guideline13 != null) {
                                                                    Guideline guideline14 =
                                                                            (Guideline)
                                                                                    ViewFinder.find(
                                                                                            inflate,
                                                                                            R.id
                                                                                                    .verticalSourceGuideline);
                                                                    if (guideline14 != null) {
                                                                        // The holder receives the inflated root as its first
                                                                        // and sixth arguments, together with the required
                                                                        // views. The views that were only checked for
                                                                        // presence are not among its arguments.
                                                                        GuidelineHolder
                                                                                guidelineHolder =
                                                                                new GuidelineHolder(
                                                                                        inflate,
                                                                                        batteryLayout,
                                                                                        imageView,
                                                                                        constraintLayout,
                                                                                        textView,
                                                                                        inflate,
                                                                                        guideline7,
                                                                                        beatsImageView,
                                                                                        beatsImageView2,
                                                                                        constraintLayout2,
                                                                                        wakeLockManager,
                                                                                        imageView2,
                                                                                        imageView3,
                                                                                        guideline13,
                                                                                        guideline14);
                                                                        this.viewHolder =
                                                                                guidelineHolder;
                                                                        // The view model comes from Coroutines.get, which is
                                                                        // given its class, this fragment's ViewModelStore,
                                                                        // the default creation extras and a Koin Scope from
                                                                        // ChangeCounter.scopeOf. The result is cast, so an
                                                                        // object of another type fails with
                                                                        // ClassCastException.
                                                                        ViewModelStore viewModelStore =
                                                                                getViewModelStore();
                                                                        CreationExtras
                                                                                creationExtras =
                                                                                getDefaultViewModelCreationExtras();
                                                                        Scope registry =
                                                                                ChangeCounter
                                                                                        .scopeOf(
                                                                                                this);
                                                                        this.viewModel =
                                                                                (BeatsBatteryViewModel)
                                                                                        Coroutines.get(
                                                                                                Reflection.getOrCreateKotlinClass(
                                                                                                        BeatsBatteryViewModel
                                                                                                                .class),
                                                                                                viewModelStore,
                                                                                                creationExtras,
                                                                                                registry);
                                                                        // startObserving is called on the field that was
                                                                        // just assigned, before any of the observers below
                                                                        // are registered.
                                                                        this.viewModel
                                                                                .startObserving();
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel2 =
                                                                                this.viewModel;
                                                                        // Every read of viewModel below goes through this
                                                                        // check. throwUninitializedPropertyAccessException
                                                                        // always throws, so the throw null after it is never
                                                                        // reached.
                                                                        if (beatsBatteryViewModel2
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        // Each field is observed with
                                                                        // getViewLifecycleOwner() rather than the fragment
                                                                        // as owner, which ties the registration to the
                                                                        // view's lifecycle. A recreated view therefore
                                                                        // registers a fresh set here. The twelve
                                                                        // SettingsCallback instances get this fragment and
                                                                        // the integers 0 through 11, each used once: 7 here,
                                                                        // then 10, 11, 0, 1, 2, 3, 4, 5, 6, 8 and 9.
                                                                        beatsBatteryViewModel2
                                                                                .firmwareLive
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        7)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel3 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel3
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel3
                                                                                .pairingLive
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        10)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel4 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel4
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel4
                                                                                .noiseLive
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        11)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel5 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel5
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel5
                                                                                .volumeLive
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        0)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel6 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel6
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel6
                                                                                .serialLive
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        1)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel7 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel7
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel7
                                                                                .sharingLive
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        2)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel8 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel8
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel8
                                                                                .leftLevel
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        3)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel9 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel9
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel9
                                                                                .caseLevel
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        4)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel10 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel10
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel10
                                                                                .sharingState
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        5)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel11 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel11
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel11
                                                                                .rightCharging
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        6)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel12 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel12
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel12
                                                                                .productState
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        8)));
                                                                        BeatsBatteryViewModel
                                                                                beatsBatteryViewModel13 =
                                                                                this.viewModel;
                                                                        if (beatsBatteryViewModel13
                                                                                == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException(
                                                                                    "viewModel");
                                                                            throw null;
                                                                        }
                                                                        beatsBatteryViewModel13
                                                                                .caseCharging
                                                                                .observe(
                                                                                        getViewLifecycleOwner(),
                                                                                        new ObserverWrapper(
                                                                                                0,
                                                                                                new SettingsCallback(
                                                                                                        this,
                                                                                                        9)));
                                                                        // Every onCreateView makes a new dialog and puts it
                                                                        // in the field, replacing any dialog from an earlier
                                                                        // view.
                                                                        LoadingDialog
                                                                                loadingDialog =
                                                                                new LoadingDialog(
                                                                                        requireContext());
                                                                        loadingDialog
                                                                                .setCancelable(
                                                                                        false);
                                                                        loadingDialog
                                                                                .setCanceledOnTouchOutside(
                                                                                        false);
                                                                        this.loadingDialog =
                                                                                loadingDialog;
                                                                        GuidelineHolder
                                                                                guidelineHolder2 =
                                                                                this.viewHolder;
                                                                        // Whatever is returned here is the view that
                                                                        // onViewCreated later receives as its parameter.
                                                                        return guidelineHolder2
                                                                                .rootView;
                                                                    }
                                                                    i = R.id.verticalSourceGuideline;
                                                                } else {
                                                                    i = R.id.verticalPartnerGuideline;
                                                                }
                                                            } else {
                                                                i = R.id.switchStereoModeView;
                                                            }
                                                        } else {
                                                            i = R.id.statusTextView;
                                                        }
                                                    } else {
                                                        i = R.id.sourceGuideline;
                                                    }
                                                } else {
                                                    i = R.id.sharingFeatures;
                                                }
                                            } else {
                                                i = R.id.shareView;
                                            }
                                        } else {
                                            i = R.id.secondaryDeviceImageView;
                                        }
                                    } else {
                                        i = R.id.primaryDeviceImageView;
                                    }
                                } else {
                                    i = R.id.partnerGuideline;
                                }
                            } else {
                                i = R.id.deviceGroupName;
                            }
                        } else {
                            i = R.id.chargingOutViewText;
                        }
                    } else {
                        i = R.id.chargingOutViewLayout;
                    }
                } else {
                    i = R.id.chargingOutView;
                }
            } else {
                i = R.id.batteryOptionsContainer;
            }
        } else {
            i = R.id.batteryLayout;
        }
        // Reached only when a lookup failed. getResourceName turns the stored id into its full
        // resource name for the log. Returning null leaves the fragment without a view, so
        // onViewCreated is not called and viewModel stays null.
        Logger3.error(
                "Missing required view with ID: ".concat(
                        inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Relies on viewHolder from onCreateView. The steps run in this order: pre-draw listener,
     * sharing coroutine, host layout adjustment, top inset, then the portrait-only touch listener
     * and delayed runnable. The early return in the layout step ends the method, skipping
     * everything after it.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        View view2 = this.viewHolder.rootView;
        this.observedView = view2;
        // Registered on the holder's rootView, and that view is recorded in observedView, so
        // onDestroyView removes the listener through the same view.
        view2.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        // Launched in the fragment scope with 2 as the last constructor argument; refreshSharing
        // launches the same class with 1. onDestroyView cancels it along with the scope.
        SharingDialogCoroutine sharingDialogCoroutine =
                new SharingDialogCoroutine(this, null, 2);
        CoroutineLauncher.launch(this.coroutineScope, null, null, sharingDialogCoroutine, 3);

        // Wide layout: at least 600dp wide and either landscape or a width/height ratio above 0.7
        Configuration config = requireActivity().getResources().getConfiguration();
        // Example: 800 x 1000 dp in portrait gives 800/1000 = 0.8, which is above 0.7, so it
        // counts as wide. 600 x 1000 gives 0.6 and is wide only in landscape, and any width under
        // 600 is never wide. The float cast keeps integer division from turning 800/1000 into 0.
        boolean isLargeLandscape = config.screenWidthDp >= 600
                && (config.orientation == Configuration.ORIENTATION_LANDSCAPE
                    || (float) config.screenWidthDp / config.screenHeightDp > 0.7f);

        // If the host is not a SettingsActivity this is null, and both the wide adjustment and the
        // reset below are skipped.
        FragmentActivity parentActivity = getActivity();
        com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity settingsActivity =
                (parentActivity instanceof com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity)
                        ? (com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity) parentActivity
                        : null;

        if (isLargeLandscape && settingsActivity != null) {
            android.view.View scrollableContainer = settingsActivity.findViewById(
                    com.apple.bnd.R.id.scrollableContainer);
            android.widget.ScrollView scrollView = settingsActivity.findViewById(
                    com.apple.bnd.R.id.settingsScrollView);
            android.view.View fragmentContainer = settingsActivity.findViewById(
                    com.apple.bnd.R.id.beatsFragmentContainer);


            // All three host views must be present. If any is missing, nothing is adjusted, and no
            // reset runs either, because the else-if below applies only to narrow screens.
            if (scrollableContainer != null && scrollView != null && fragmentContainer != null) {
                DelegatingConsumer layoutAdjuster =
                        settingsActivity.layoutAdjuster;
                // The original top padding, fillViewport flag, height and weight are captured into
                // WideLayoutState and stored on the activity's layoutAdjuster before anything is
                // changed. A non-null delegate is what makes later calls skip this block. Without
                // that check, a second pass would capture values that had already been adjusted
                // instead of the ones from before the first adjustment.
                if (layoutAdjuster.delegate == null) {

                    ViewGroup.LayoutParams lp = fragmentContainer.getLayoutParams();
                    LinearLayout.LayoutParams containerParams =
                            (lp instanceof LinearLayout.LayoutParams)
                                    ? (LinearLayout.LayoutParams) lp : null;

                    // If the container's params are not LinearLayout.LayoutParams, the message
                    // names the class actually found, or null when there are none. Nothing is
                    // captured or changed, and the return ends onViewCreated, so the inset and
                    // portrait steps are skipped.
                    if (containerParams == null) {
                        String parentInfo = fragmentContainer.getLayoutParams() != null
                                ? fragmentContainer.getLayoutParams().getClass().getSimpleName()
                                : null;
                        Logger3.throwIllegalArgumentObject(
                                StringUtils.format(
                                        "WideLayoutAdjuster requires fragmentContainer parent to be a LinearLayout (got ",
                                        parentInfo, ")"));
                        return;
                    } else {
                        int originalTop = scrollableContainer.getPaddingTop();
                        boolean originalFillViewport = scrollView.isFillViewport();
                        int originalFragmentHeight = containerParams.height;
                        float originalFragmentWeight = containerParams.weight;
                        WideLayoutState adjuster =
                                new WideLayoutState(
                                        originalTop, originalFillViewport, originalFragmentHeight, originalFragmentWeight);
                        layoutAdjuster.delegate = adjuster;

                        // Only the top padding goes to 0; the left, right and bottom padding keep
                        // their current values.
                        scrollableContainer.setPadding(
                                scrollableContainer.getPaddingLeft(),
                                0,
                                scrollableContainer.getPaddingRight(),
                                scrollableContainer.getPaddingBottom());
                        // fillViewport true stretches the ScrollView's child to at least the
                        // viewport's height. A height of 0 with weight 1 lets the LinearLayout
                        // give the container the leftover space. setLayoutParams is needed so the
                        // edited params trigger a new layout pass.
                        scrollView.setFillViewport(true);
                        containerParams.height = 0;
                        containerParams.weight = 1f;
                        fragmentContainer.setLayoutParams(containerParams);
                    }
                }
            }
        } else if (settingsActivity != null) {
            // On narrow screens the host's resetWideLayout runs every time, whether or not a wide
            // adjustment was made before.
            settingsActivity.resetWideLayout();
        }

        // Top margin from the window insets for the charging out view layout (wide layout only)
        if (isLargeLandscape) {
            ConstraintLayout chargingOutViewLayout = this.viewHolder.chargingOutViewLayout;
            // getRootWindowInsets needs an attached view, so before attachment the work goes to an
            // AttachStateListener instead.
            if (chargingOutViewLayout.isAttachedToWindow()) {
                WindowInsetsCompat insetsResult = ViewCompat.getRootWindowInsets(chargingOutViewLayout);
                int topPx = 0;
                if (insetsResult != null) {
                    // The top edge of the insets for type mask 1 becomes the top margin. With no
                    // root insets, the margin is 0.
                    Insets statusInsets =
                            insetsResult.getInsets(1);
                    if (statusInsets != null) {
                        topPx = statusInsets.top;
                    }
                }
                ViewGroup.LayoutParams lp = chargingOutViewLayout.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp =
                        (lp instanceof ViewGroup.MarginLayoutParams)
                                ? (ViewGroup.MarginLayoutParams) lp : null;
                // The margin is applied only when the layout's params support margins; otherwise
                // the layout is left as it is.
                if (mlp != null) {
                    mlp.topMargin = topPx;
                    chargingOutViewLayout.setLayoutParams(mlp);
                }
            } else {
                // The listener gets chargingOutViewLayout as both mViewState and mView and is
                // added to that same view.
                AttachStateListener attachListener = new AttachStateListener(0);
                attachListener.mViewState = chargingOutViewLayout;
                attachListener.mView = chargingOutViewLayout;
                chargingOutViewLayout.addOnAttachStateChangeListener(attachListener);
            }
        }

        // Portrait: listen to touches on the enclosing ScrollView
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Walks up from the fragment's view to the nearest ScrollView ancestor. If none is
            // found, no touch listener is set, but the delayed runnable is still posted.
            // setOnTouchListener replaces any listener the ScrollView already had.
            ViewParent parent = view.getParent();
            android.widget.ScrollView scrollView = null;
            while (parent != null) {
                if (parent instanceof android.widget.ScrollView) {
                    scrollView = (android.widget.ScrollView) parent;
                    break;
                }
                parent = parent.getParent();
            }
            if (scrollView != null) {
                TouchListener touchListener = new TouchListener();
                touchListener.fragment = this;
                touchListener.view = view;
                scrollView.setOnTouchListener(touchListener);
                this.touchListener = touchListener;
            }

            // Posted with a three second delay
            DispatchRunnable runnable = new DispatchRunnable(17);
            runnable.target = this;
            runnable.argument = view;
            this.pendingRunnable = runnable;
            view.postDelayed(runnable, 3000L);
        }
    }

    /**
     * Launches an ObserveCoroutine in the fragment scope, so onDestroyView cancels it along with
     * the other coroutines in that scope.
     */
    public final void launchObserve() {
        ObserveCoroutine coroutine =
                new ObserveCoroutine(this, null);
        CoroutineLauncher.launch(this.coroutineScope, null, null, coroutine, 3);
    }

    /**
     * Does nothing after onDestroyView, when the holder is null, or while savedHeight is still -1.
     * Example: with savedHeight 420 and a shareView height of 600, the height becomes 420 and
     * setLayoutParams is called. If the height is already 420, the call and the relayout it would
     * request are skipped.
     */
    public final void restoreHeight() {
        GuidelineHolder guidelineHolder = this.viewHolder;
        if (guidelineHolder != null) {
            View view = guidelineHolder.shareView;
            if (this.savedHeight >= 0) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp.height != this.savedHeight) {
                    lp.height = this.savedHeight;
                    view.setLayoutParams(lp);
                }
            }
        }
    }


    @Override
    public final void onResume() {
        // The Fragment's own onResume runs first, as fragment lifecycle overrides require.
        super.onResume();
        // LoadCoroutine with 5 runs in the view model's scope, not in the fragment scope that
        // onDestroyView cancels.
        BeatsBatteryViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, null, new LoadCoroutine(viewModel2, null, 5), 3);
        // The host must be a SettingsActivity and btnUngroup must be a Button. Both casts are
        // unchecked, so another host or view type throws ClassCastException, and a missing view
        // leads to a NullPointerException at setClickable.
        FragmentActivity activity = getActivity();
        android.view.View ungroupView = ((com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity)
                activity).findViewById(com.apple.bnd.R.id.btnUngroup);
        ((android.widget.Button) ungroupView).setClickable(true);
    }

    /**
     * Runs before onResume each time the fragment starts. When the view model has no beatsDevice,
     * nothing is launched. Otherwise LoadCoroutine with 0 runs in the view model's scope, so every
     * return to the started state launches another one.
     */
    @Override
    public final void onStart() {
        super.onStart();
        BeatsBatteryViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        if (viewModel2.beatsDevice == null) {
            return;
        }
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, null, new LoadCoroutine(viewModel2, null, 0), 3);
    }

    /**
     * Reapplies the saved shareView height to the existing view, then clears needsLayoutRestore.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        restoreHeight();
        this.needsLayoutRestore = false;
    }


    /**
     * Undoes, in order, the pre-draw listener, the dialog, the animator listeners, the delayed
     * runnable and the touch listener. It then cancels the fragment scope and drops the holder.
     * The observers bound to the view's lifecycle owner need no removal here.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View view = this.observedView;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // removeOnPreDrawListener throws IllegalStateException on an observer that is no
            // longer alive, so a dead observer is skipped.
            if (viewTreeObserver != null) {
                viewTreeObserver =
                        viewTreeObserver.isAlive()
                                ? viewTreeObserver
                                : null;
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
                }
            }
        }
        this.observedView = null;

        // The dialog is dismissed only when it is showing. This keeps it from staying on screen
        // after the view it belongs to is torn down.
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            ProgressDialogBase progressDialog = this.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                throw null;
            }
        }

        // Only the update listeners are removed; the animators are not cancelled. A running
        // animator therefore finishes without calling back into this fragment.
        ValueAnimator valueAnimator = this.valueAnimatorPartner;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator2 = this.valueAnimatorSource;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllUpdateListeners();
        }

        // removeCallbacks runs on getView(), the same view that postDelayed was called on in
        // onViewCreated. pendingRunnable is cleared either way.
        DispatchRunnable dispatchRunnable = this.pendingRunnable;
        if (dispatchRunnable != null) {
            View view2 = getView();
            if (view2 != null) {
                view2.removeCallbacks(dispatchRunnable);
            }
        }
        this.pendingRunnable = null;

        if (this.touchListener != null) {
            this.touchListener.fragment = null;
            this.touchListener.view = null;
            this.touchListener = null;
        }

        // Cancels the coroutines launched from onViewCreated, launchObserve and refreshSharing.
        // The work that onStart and onResume launched in the view model's scope keeps running.
        Utils.cancelScope(this.coroutineScope, null);
        // After this, restoreHeight sees the null holder and returns without touching any view.
        this.viewHolder = null;
    }

    /**
     * A static helper that takes the fragment explicitly. It launches SharingDialogCoroutine with
     * 1 in the fragment scope, so onDestroyView cancels it with the rest.
     */
    public static final void refreshSharing(SharingModeFragment fragment) {
        SharingDialogCoroutine refreshCoroutine =
                new SharingDialogCoroutine(fragment, null, 1);
        CoroutineLauncher.launch(fragment.coroutineScope, null, null, refreshCoroutine, 3);
    }

    /**
     * Any running source animator is cancelled first, so only one of them drives the source value
     * at a time. The new one starts from sourceProgress. For example, animateSource(fragment, 1f)
     * on a fresh fragment runs from 0.5 to 1.0 over 500 ms with an ease-in-out curve.
     */
    public static final void animateSource(SharingModeFragment fragment, float targetValue) {
        if (fragment.valueAnimatorSource != null) {
            fragment.valueAnimatorSource.cancel();
        }
        ValueAnimator animator =
                ValueAnimator.ofFloat(fragment.sourceProgress, targetValue);
        fragment.valueAnimatorSource = animator;
        animator.setDuration(500L);
        // The field is read again before each call. Nothing in between clears it, so these
        // uninitialized-property branches are not taken.
        ValueAnimator valueAnimator2 = fragment.valueAnimatorSource;
        if (valueAnimator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueAnimatorSource");
            throw null;
        }
        valueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        ValueAnimator valueAnimator3 = fragment.valueAnimatorSource;
        if (valueAnimator3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueAnimatorSource");
            throw null;
        }
        // The listener gets 0 for the source animation; animatePartner passes 1.
        valueAnimator3.addUpdateListener(new ProgressAnimatorListener(0, fragment));
        ValueAnimator valueAnimator4 = fragment.valueAnimatorSource;
        if (valueAnimator4 != null) {
            valueAnimator4.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("valueAnimatorSource");
            throw null;
        }
    }

    /**
     * Follows the same steps as animateSource, but on the partner fields. It cancels any running
     * partner animator, starts from partnerProgress and runs for 500 ms with ease-in-out and
     * listener 1. The two animations are independent, so both can run at once.
     */
    public static final void animatePartner(SharingModeFragment fragment, float targetValue) {
        if (fragment.valueAnimatorPartner != null) {
            fragment.valueAnimatorPartner.cancel();
        }
        ValueAnimator animator =
                ValueAnimator.ofFloat(fragment.partnerProgress, targetValue);
        fragment.valueAnimatorPartner = animator;
        animator.setDuration(500L);
        ValueAnimator valueAnimator2 = fragment.valueAnimatorPartner;
        if (valueAnimator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueAnimatorPartner");
            throw null;
        }
        valueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        ValueAnimator valueAnimator3 = fragment.valueAnimatorPartner;
        if (valueAnimator3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueAnimatorPartner");
            throw null;
        }
        valueAnimator3.addUpdateListener(new ProgressAnimatorListener(1, fragment));
        ValueAnimator valueAnimator4 = fragment.valueAnimatorPartner;
        if (valueAnimator4 != null) {
            valueAnimator4.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("valueAnimatorPartner");
            throw null;
        }
    }
}
