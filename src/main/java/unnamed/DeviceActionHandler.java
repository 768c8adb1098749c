package unnamed;

import android.os.Bundle;

import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;

/**
 * What a tapped row of a device list does with its device. Kind 10: the fake-device collection
 * (DeviceCollectionFragment, the target) opens its edit screen for the device.
 */
public final class DeviceActionHandler {
    public final int kind;
    public Object target;

    public DeviceActionHandler(int kind) {
        this.kind = kind;
    }

    public final void invoke(ActionEvent device) {
        DeviceCollectionFragment fragment = (DeviceCollectionFragment) target;
        FakeDeviceActivity router = fragment.fakeDeviceActivity;
        FakeDeviceEditFragment details = new FakeDeviceEditFragment();
        Bundle bundle = new Bundle();
        // The device travels under "extra_device_info", as the edit screen reads it.
        bundle.putSerializable("extra_device_info", device);
        details.setArguments(bundle);
        router.showFragment(details);
    }
}
