/*
 * Reads the edit screen's name field and battery slider and hands both to the fragment's view
 * model, which saves the device and, for any kind but 0, also connects it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

/**
 * FakeDeviceEditFragment's buttons: kind 0 saves the entered device, kind 1 saves and connects it.
 */
public final class FakeDeviceClickListener implements View.OnClickListener {
    public final int kind;
    public FakeDeviceEditFragment fragment;

    public FakeDeviceClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DeviceHolder binding = fragment.binding;
        String name = String.valueOf(((EditText) binding.deviceNameEditText).getText());
        // The slider's progress goes through unchanged as the battery level, and the view model
        // refuses an empty or blank name.
        int batteryLevel = ((SeekBar) binding.batteryLevelSeekBar).getProgress();
        if (kind == 0) {
            fragment.viewModel.saveAndClose(name, batteryLevel);
        } else {
            fragment.viewModel.saveAndConnect(name, batteryLevel);
        }
    }
}
