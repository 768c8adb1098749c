package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * DeviceDataViewModel as DeviceEventHandler uses it: the data source that takes the device's
 * data, the scope the data is relayed in, and a reset when the device goes away.
 */
public abstract class DeviceDataViewModelImpl implements DeviceDataViewModel {
    public DeviceDataSource dataSource;
    public CoroutineScope scope;

    public abstract void reset();
}
