package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observers of the call-control and microphone screens' state: the value is the choice the
 * device holds, and the screen marks it. Kind 3: EndCallFragment (EndCallMode); 4:
 * MicrophoneFragment (MicrophoneMode); 5: MuteCallFragment (EndCallPressTarget); 2:
 * DeviceCollectionFragment (the fake devices to list).
 */
public final class EndCallObserver implements Observer {
    public final int kind;
    public Object fragment;

    public EndCallObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2:
                DeviceCollectionFragment collectionFragment = (DeviceCollectionFragment) fragment;
                List devices = (List) value;
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) collectionFragment.adapter.getValue();
                deviceListAdapter.devices = devices;
                deviceListAdapter.notifyDataSetChanged();
                // The empty text shows only while there is no device to list.
                if (collectionFragment.binding != null) {
                    ((View) collectionFragment.binding.emptyText).setVisibility(devices == null || devices.isEmpty() ? View.VISIBLE : View.GONE);
                }
                return;
            case 3:
                ((EndCallFragment) fragment).showSelectedIcon((EndCallMode) value);
                return;
            case 5:
                ((MuteCallFragment) fragment).updateSubtitle((EndCallPressTarget) value);
                return;
            default:
                ((MicrophoneFragment) fragment).updateMicrophoneIcon((MicrophoneMode) value);
                return;
        }
    }
}
