package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.function.Supplier;

/** The Find My debug screen's kept devices (BeatsDeviceApi), whose location the dialog sets (DeviceLocationDialogListener). */
public final class FindMyDebugDeviceViewModel extends ViewModel {
    public Supplier<List> state;
}
