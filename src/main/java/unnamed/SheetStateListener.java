package unnamed;

import android.content.Context;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * One class serves several roles. As a sheet listener (parked in SheetStateListener.2.java), mode 0
 * drives a bottom sheet and any other mode a side sheet. As a Completion (the device's answer to the
 * in-case tones switch, which StateCallback runs), behavior holds the presenter and callback holds
 * the tone item.
 */
public final class SheetStateListener implements Completion {
    public final int mode;
    public int lastState;
    public Object behavior;
    public boolean pending;
    public Object callback;

    /**
     * Leaves behavior and callback null, so the caller must fill them before any method here runs.
     */
    public SheetStateListener(int type) {
        this.mode = type;
    }


    /**
     * Does nothing without a presenter fragment or device, and passes lastState through to
     * updateItem.
     */
    @Override
    public void onFailure() {
        ToneFeatureItem toneFeatureItem = (ToneFeatureItem) this.callback;
        ProductSettingsPresenter presenter = (ProductSettingsPresenter) this.behavior;
        if (presenter.fragment != null) {
            BeatsDeviceApi device = presenter.device;
            if (device != null) {
                toneFeatureItem.enabled = device.getInCaseTones();
                toneFeatureItem.volume = presenter.device.getInCaseToneVolume();
                presenter.fragment.updateItem(toneFeatureItem, this.lastState);
            }
        }
    }

    /**
     * Does nothing without a presenter fragment or device, and reuses pending as the enabled flag that picks
     * the status text.
     */
    @Override
    public void onSuccess() {
        ToneFeatureItem toneFeatureItem = (ToneFeatureItem) this.callback;
        ProductSettingsPresenter presenter = (ProductSettingsPresenter) this.behavior;
        if (presenter.fragment != null && presenter.device != null) {
            toneFeatureItem.enabled = presenter.device.getInCaseTones();
            toneFeatureItem.volume = presenter.device.getInCaseToneVolume();
            BeatsStringResolver strings = (BeatsStringResolver) presenter.broadcastHelper.stringResolver;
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
            toneFeatureItem.status = enabledText;
            presenter.fragment.updateItem(toneFeatureItem, this.lastState);
        }
    }
}
