/*
 * Holds the chosen action for one button and sets it in one of two ways. After a device write
 * succeeds, ButtonConfigCallback passes its requested selection to updateSelection. After a write
 * fails, refreshSelection re-reads the value from buttonSettings. Both ways store the value
 * through buttonSelection, which readers observe as buttonSelectionData.
 */
package com.apple.vienna.v3.presentation.buttonconfiguration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.j;
import androidx.lifecycle.q;
import androidx.lifecycle.x;

import com.apple.vienna.v3.common.Event;
import com.apple.vienna.v3.device.Device;

public final class ButtonConfigurationViewModel extends x implements j {
    @Deprecated
    public static final ConstructorMarker marker = new ConstructorMarker((byte) 0);
    /**
     * May be null, and refreshSelection then stores selection 0.
     */
    Device buttonSettings;
    /**
     * Chooses which device value refreshSelection reads: 1 selects the secondary button, and any
     * other value selects the primary.
     */
    int buttonMode;
    q<Integer> buttonSelection = new q<>(0);
    /**
     * This is the same object as buttonSelection, exposed only under the LiveData type.
     */
    LiveData<Integer> buttonSelectionData = this.buttonSelection;
    private final q<Event<Boolean>> pendingResult = new q<>();
    final LiveData<Event<Boolean>> pendingResultData = this.pendingResult;

    // Reloads the selection from the device settings for the current button mode.
    public static final void refreshSelection(ButtonConfigurationViewModel buttonConfigurationViewModel) {
        int selection;
        // Example: with buttonMode 2 and no device, selection is 0; with buttonMode 1 and a device
        // set, it is the device's secondary selection.
        if (buttonConfigurationViewModel.buttonMode != 1) {
            Device device = buttonConfigurationViewModel.buttonSettings;
            if (device != null) {
                selection = device.getPrimaryButtonSelection();
            } else {
                selection = 0;
            }
        } else {
            Device device2 = buttonConfigurationViewModel.buttonSettings;
            if (device2 != null) {
                selection = device2.getSecondaryButtonSelection();
            } else {
                selection = 0;
            }
        }
        buttonConfigurationViewModel.buttonSelection.a(Integer.valueOf(selection));
    }

    /**
     * Stores newSelection as given, without checking its range or the current mode.
     */
    public static final void updateSelection(ButtonConfigurationViewModel buttonConfigurationViewModel, int newSelection) {
        buttonConfigurationViewModel.buttonSelection.a(Integer.valueOf(newSelection));
    }

    static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte b) {
            this();
        }
    }
}
