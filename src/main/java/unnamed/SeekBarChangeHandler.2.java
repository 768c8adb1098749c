// Piece of SeekBarChangeHandler: the body of onProgressChanged's case 0 (type 0, FakeDeviceEditFragment's battery level text), before its return; waits for FakeDeviceEditFragment.
                FakeDeviceEditFragment fragment = (FakeDeviceEditFragment) obj;
                DeviceHolder binding = fragment.binding;
                ((TextView) binding.levelText).setText(fragment.requireContext().getString(R.string.battery_view_current_level, Integer.valueOf(i)));
