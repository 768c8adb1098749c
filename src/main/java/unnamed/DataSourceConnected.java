package unnamed;

/** The state of a DeviceDataSource that is connected and takes data. */
public final class DataSourceConnected {
}
