package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;

/**
 * Mirrors one of the rename view model's values into the screen; kind picks which: 0 the name's
 * ValidationState (save enabled when VALID), 1 error message, 2 device name, 3 generated name, 4 rename completed, 5 generate
 * enabled.
 */
public final class StateObserver implements Observer<Object> {
    public final int kind;
    public RenameActivity activity;

    public StateObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        SharingBinding binding = activity.binding;
        switch (kind) {
            case 0:
                ((Button) binding.saveButton).setEnabled(value == ValidationState.VALID);
                return;
            case 1:
                activity.showError((Integer) value);
                return;
            case 2:
                // Text kept from before a recreation wins over the device's name.
                activity.setInputText(activity.userText != null ? activity.userText : (String) value);
                return;
            case 3:
                activity.setInputText((String) value);
                return;
            case 4:
                if ((Boolean) value) {
                    activity.finish();
                }
                return;
            default:
                ((LinearLayout) binding.generateContainer).setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        }
    }
}
