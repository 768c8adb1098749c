package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

/**
 * The firmware update screen's button listeners (FirmwareUpdateActivity); target is the screen and
 * each kind hands the tap to its presenter: 0 leaves without stopping the transfer (got it, OK),
 * 1 cancels the update, 2 retries after a low battery, 3 goes back to the welcome screen. With a
 * fragment (ButtonModeAdvancedBodyFragment) instead, kind 0 opens the left bud's press-and-hold
 * configuration and 1 the right one's.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public Object target;
    public ButtonModeAdvancedBodyFragment fragment;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (fragment != null) {
            fragment.openCustomConfiguration(kind == 0 ? BudSide.Left : BudSide.Right);
            return;
        }
        UpdatePresenter presenter = ((FirmwareUpdateActivity) target).stateMachine;
        switch (kind) {
            case 0:
                presenter.close();
                return;
            case 1:
                presenter.onCancelRequested();
                return;
            case 2:
                presenter.retry();
                return;
            default:
                presenter.openWelcome();
        }
    }
}
