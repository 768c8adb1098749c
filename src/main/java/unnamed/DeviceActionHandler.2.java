// Piece of DeviceActionHandler: the body of invoke for kind 10 (in place of its throw); waits for FakeDeviceEditFragment. The same role stands in ActionDispatcher2 kind 10 (LocalizationCheckFragment, DeviceInfoFragment).
        DeviceCollectionFragment fragment = (DeviceCollectionFragment) target;
        FakeDeviceActivity router = fragment.fakeDeviceActivity;
        FakeDeviceEditFragment details = new FakeDeviceEditFragment();
        Bundle bundle = new Bundle();
        // The device travels under "extra_device_info", as the edit screen reads it.
        bundle.putSerializable("extra_device_info", device);
        details.setArguments(bundle);
        router.showFragment(details);
