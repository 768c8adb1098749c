package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

/**
 * The actions of the settings sections' rows, one class for all by kind: 0 the heart-rate text's
 * link (learn more), 1 the heart-rate sensor switch, 2 the heart-rate guide row, 3 the companion
 * optimization switch, 4 the unattended firmware update switch. The heart-rate screens are named
 * by class name: they are not built yet.
 */
public final class PresenterAction implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public ProductSettingsPresenter presenter;

    public PresenterAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.presenter.settingsActivity;
        if (activity == null) {
            return;
        }
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent().setClassName(activity, "com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore.HeartRateLearnMoreActivity"));
                return;
            case 2:
                activity.startActivity(new Intent().setClassName(activity, "com.apple.vienna.v4.interaction.presentation.screens.heartrateguide.HeartRateGuideActivity"));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        ProductSettingsPresenter presenter = this.presenter;
        if (presenter.device == null) {
            return;
        }
        switch (this.kind) {
            case 1:
                presenter.device.setHrsState(checked ? SealStatus.INACTIVE.getValue() : SealStatus.DISABLED.getValue());
                return;
            case 3:
                if (presenter.settingsActivity != null) {
                    presenter.settingsActivity.showAssociateDialog(presenter.device, true, false);
                }
                return;
            case 4:
                presenter.devicePreferences.preferences.edit().putBoolean("key_unattended_fw_update_" + presenter.device.getBluetoothAddress(), checked).apply();
                presenter.refreshCompanionSection();
                return;
            default:
                return;
        }
    }
}
