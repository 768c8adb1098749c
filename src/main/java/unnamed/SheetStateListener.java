package unnamed;

import android.content.Context;
import android.view.View;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.invoke.VarHandle;
import java.lang.ref.Reference;

/**
 * One class serves several roles. As a sheet listener, mode 0 drives a bottom sheet and any other
 * mode a side sheet. As a Completion, behavior holds the presenter and callback holds the tone
 * item.
 */
public final class SheetStateListener implements Completion {
    public final int mode;
    public int lastState;
    public Object behavior;
    public boolean pending;
    public Object callback;

    /**
     * Coalesces changes: only the newest state is kept, and one callback is posted while pending
     * is true. Nothing happens while the sheet's view reference is unset or cleared.
     */
    public void onStateChanged(int newState) {
        switch (this.mode) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.behavior;
                Reference contentsRef = behavior.c0;
                if (contentsRef != null && contentsRef.get() != null) {
                    this.lastState = newState;
                    if (!this.pending) {
                        ((View) behavior.c0.get()).postOnAnimation((SheetAnimator) this.callback);
                        this.pending = true;
                    }
                }
                break;
            }
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.behavior;
                Reference contentsRef = behavior.v;
                if (contentsRef != null && contentsRef.get() != null) {
                    this.lastState = newState;
                    if (!this.pending) {
                        ((View) behavior.v.get()).postOnAnimation((DispatchTask) this.callback);
                        this.pending = true;
                    }
                }
                break;
            }
        }
    }

    /**
     * Leaves behavior and callback null, so the caller must fill them before any method here runs.
     */
    public SheetStateListener(int type) {
        this.mode = type;
    }

    public SheetStateListener(BottomSheetBehavior<?> behavior) {
        this.mode = 0;
        this.behavior = behavior;
        SheetAnimator sheetAnimator = new SheetAnimator(6);
        sheetAnimator.listener = this;
        VarHandle.storeStoreFence();
        this.callback = sheetAnimator;
    }

    public SheetStateListener(SideSheetBehavior<?> sideSheetBehavior) {
        this.mode = 3;
        this.behavior = sideSheetBehavior;
        DispatchTask dispatchTask = new DispatchTask(24);
        dispatchTask.listener = this;
        VarHandle.storeStoreFence();
        this.callback = dispatchTask;
    }


    /**
     * Does nothing without a presenter view or device, and passes lastState through to
     * showFeatureItem.
     */
    @Override
    public void refreshTones() {
        ToneFeatureItem toneFeatureItem = (ToneFeatureItem) this.callback;
        ProductSettingsPresenter presenter = (ProductSettingsPresenter) this.behavior;
        if (presenter.view != null) {
            BeatsDeviceApi device = presenter.device;
            if (device != null) {
                toneFeatureItem.inCaseTones = device.getInCaseTones();
                toneFeatureItem.toneVolume = presenter.device.getInCaseToneVolume();
                presenter.view.showFeatureItem(toneFeatureItem, this.lastState);
            }
        }
    }

    /**
     * Requires presenter.device to be non-null, and reuses pending as the enabled flag that picks
     * the status text.
     */
    @Override
    public void applyToneState() {
        ToneFeatureItem toneFeatureItem = (ToneFeatureItem) this.callback;
        ProductSettingsPresenter presenter = (ProductSettingsPresenter) this.behavior;
        if (presenter.view != null) {
            toneFeatureItem.inCaseTones = presenter.device.getInCaseTones();
            toneFeatureItem.toneVolume = presenter.device.getInCaseToneVolume();
            BeatsStringResolver strings = (BeatsStringResolver) presenter.labels.resolver;
            boolean isEnabled = this.pending;
            Context context = strings.context;
            String enabledText;
            if (isEnabled) {
                enabledText = context.getString(R.string.product_settings_in_case_tones_enabled);
                enabledText.getClass();
            } else {
                enabledText = context.getString(R.string.product_settings_in_case_tones_disabled);
                enabledText.getClass();
            }
            toneFeatureItem.statusText = enabledText;
            presenter.view.showFeatureItem(toneFeatureItem, this.lastState);
        }
    }
}
