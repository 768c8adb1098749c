package unnamed;

/**
 * The view model that receives the raw data a connected device sends (DeviceEventHandler gets it
 * from Koin under this type).
 */
public interface DeviceDataViewModel {
}
