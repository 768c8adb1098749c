package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * DeviceDataViewModel as DeviceEventHandler uses it: the data source that takes the device's
 * data, the scope the data is relayed in, and a reset when the device goes away. Nothing in the
 * tree connects a data source, so until one is set the device's data is dropped.
 */
public class DeviceDataViewModelImpl implements DeviceDataViewModel {
    public DeviceDataSource dataSource = new DeviceDataSource() {
        @Override
        public Object receive(byte[] data, kotlin.coroutines.Continuation continuation) {
            return kotlin.Unit.INSTANCE;
        }
    };
    public CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();

    /** The device went away: its data source is no longer connected. */
    public void reset() {
        dataSource.connectionState.setValue(null);
    }
}
