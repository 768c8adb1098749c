/*
 * Runs one of four settings-screen updates on a SettingsActivity as a coroutine body, chosen by
 * caseIndex. Case 0 does full setup with the product background, and case 1 shows the settings
 * fragment. Case 2 rebuilds both fragment areas and scrolls them to the top. Any other value shows
 * settings and starts the sharing-mode fragment's observation. invoke builds a fresh instance
 * through create, which keeps the case, and runs its invokeSuspend with Unit; no branch suspends,
 * and each returns Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;

public final class SettingsSetupCoroutine extends SuspendLambda2 implements Function2 {
    public final int caseIndex;
    public final SettingsActivity activity;

    public SettingsSetupCoroutine(SettingsActivity settingsViewController, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.activity = settingsViewController;
    }

    /**
     * Creates a new instance of this coroutine with the same case for the given completion.
     */
    @Override
    public final Continuation create(Continuation completion, Object value) {
        // Any index other than 0–2 becomes 3, which invokeSuspend still handles in its default
        // branch.
        switch (caseIndex) {
            case 0:
                return new SettingsSetupCoroutine(this.activity, completion, 0);
            case 1:
                return new SettingsSetupCoroutine(this.activity, completion, 1);
            case 2:
                return new SettingsSetupCoroutine(this.activity, completion, 2);
            default:
                return new SettingsSetupCoroutine(this.activity, completion, 3);
        }
    }

    /**
     * Creates and runs the coroutine for the given scope and completion.
     */
    @Override
    public final Object invoke(Object scope, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuationArg;
        // The result of invokeSuspend is dropped and Unit is returned in every case. The scope is
        // passed to create, which does not read it.
        switch (caseIndex) {
            case 0:
                ((SettingsSetupCoroutine) create(completion, (Object) coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((SettingsSetupCoroutine) create(completion, (Object) coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((SettingsSetupCoroutine) create(completion, (Object) coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((SettingsSetupCoroutine) create(completion, (Object) coroutineScope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Runs the settings screen update selected by {@link #caseIndex}.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (caseIndex) {
            case 0:
                // Rethrows if the coroutine resumed with a failed Result, before any UI work.
                ResultKt.throwOnFailure(obj);
                BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(this.activity)).getConnectedDevice();
                // Without a connected device, no product background or theme is set and
                // backgroundApplied is untouched. The fragments, transition and drawer icon below
                // are still set up.
                if (connectedDevice != null) {
                    Color cachedColor = DeviceCatalog.create(this.activity).cache.getColor(connectedDevice.getProductId(), connectedDevice.getDeviceColor());
                    LayerDrawable createProductBackground = ContextDrawables.createBackground(this.activity, cachedColor);
                    SettingsActivity settingsViewController = this.activity;
                    // The dark product theme needs a built background, a cached color and a mobile
                    // color style of 1, and it is applied before the fragments below are shown.
                    if (createProductBackground != null && cachedColor != null && cachedColor.getColorStyleMobile() == 1) {
                        settingsViewController.getTheme().applyStyle(R.style.AppTheme_Dark_ProductSettings, true);
                    }
                    if (createProductBackground != null) {
                        ((ConstraintLayout) this.activity.findViewById(R.id.contentContainer)).setBackground(createProductBackground);
                    }
                    // This is set whenever a device is connected, even when no background could be
                    // built.
                    this.activity.backgroundApplied = true;
                }
                int initialFlag = SettingsActivity.initialFlagValue;
                this.activity.showBeatsFragment();
                this.activity.showSettingsFragment();
                SettingsActivity settingsViewController3 = this.activity;
                // Starts the background cross-fade over 600 ms when the activity can build one.
                TransitionDrawable createBackgroundTransition = settingsViewController3.createBackgroundTransition(true);
                if (createBackgroundTransition != null) {
                    createBackgroundTransition.startTransition(600);
                }
                Drawable drawable = this.activity.getDrawable(R.drawable.ic_navigation_drawer);
                // The drawer icon is tinted for the current theme. It is installed only when both
                // binder and its icon controller exist, and refresh then redraws it.
                ContextDrawables.tintForTheme(this.activity, drawable);
                LayoutBinder binder = this.activity.binder;
                if (binder != null) {
                    ToolbarIconController iconController = binder.iconController;
                    if (iconController != null) {
                        iconController.setIcon(drawable);
                        iconController.refresh();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                int initialFlag2 = SettingsActivity.initialFlagValue;
                // Only the settings fragment is shown; control then leaves the switch and returns
                // Unit.
                this.activity.showSettingsFragment();
                break;
            case 2:
                ResultKt.throwOnFailure(obj);
                View findViewById2 = this.activity.findViewById(R.id.beatsFragmentContainer);
                if (findViewById2 != null) {
                    // INVISIBLE hides the container while keeping its space in the layout.
                    findViewById2.setVisibility(View.INVISIBLE);
                }
                SettingsActivity activity = this.activity;
                activity.showBeatsFragment();
                activity.showSettingsFragment();
                activity.hideUngroupViews();
                // The scroll view is reset at once, while the container is shown and scrolled after
                // pending layout.
                ScrollView scrollView = (ScrollView) activity.findViewById(R.id.settingsScrollView);
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                if (findViewById2 != null) {
                    ScrollToTopRunnable scrollToTopRunnable = new ScrollToTopRunnable(0);
                    scrollToTopRunnable.target = findViewById2;
                    // The fence keeps the write of target ordered before the runnable is posted to
                    // the view's queue.
                    VarHandle.storeStoreFence();
                    findViewById2.post(scrollToTopRunnable);
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                int initialFlag3 = SettingsActivity.initialFlagValue;
                this.activity.showSettingsFragment();
                // If the container holds a SharingModeFragment, that fragment starts observing;
                // any other fragment, or none, is left as is.
                Fragment findFragmentById = this.activity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
                if (findFragmentById instanceof SharingModeFragment) {
                    ((SharingModeFragment) findFragmentById).launchObserve();
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
