package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.util.List;

/**
 * The volume screen's presenter: its view, its device and the items the view shows (the first is
 * the amplify item in amplify mode).
 */
public class VolumePresenter {
    public DeviceView view;
    public BeatsDeviceApi device;
    public List items;
}
