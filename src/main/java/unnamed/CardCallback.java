package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

/** The home screen as the device card's presenters call it back. */
public interface CardCallback {
    /** Opens partner (group) mode in the given mode. */
    void openPartnerMode(BeatsDevice.GroupMode groupMode);
}
