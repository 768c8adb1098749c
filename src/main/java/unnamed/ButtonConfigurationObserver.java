/*
 * Keeps the button configuration list in step with its view model. Kind 1 copies the marked option
 * index into the list adapter and redraws it. Kind 0 handles a write answer by restoring the mode
 * the device still reports.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * ButtonConfigurationFragment's observers. Kind 1 (modeChanges): the option marked in the list.
 * Kind 0 (statusChanges): a refused write marks again the option the device still holds.
 */
public final class ButtonConfigurationObserver implements Observer {
    public final int kind;
    public ButtonConfigurationFragment fragment;

    public ButtonConfigurationObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1: {
                SelectableListAdapter adapter = fragment.adapter;
                // The change is dropped if the adapter does not exist yet or the value is null.
                if (adapter != null && value != null) {
                    adapter.selectedIndex = (Integer) value;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                if (Boolean.FALSE.equals(value)) {
                    ButtonConfigurationViewModel model = fragment.getViewModel();
                    BeatsDeviceApi device = model.device;
                    // selectedOption 1 reads the right bud's mode and any other reads the left. A
                    // held code of 1 marks voice assistant (1), and every other code marks noise
                    // control (0).
                    int held = model.selectedOption == 1 ? device.getButtonModeRight() : device.getButtonModeLeft();
                    model.selectedMode.setValue(held == 1 ? 1 : 0);
                }
                return;
            }
        }
    }
}
