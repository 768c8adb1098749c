package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * Picks the picture of a product for the Find My list: the catalogue's name of the product's
 * colour when the catalogue knows that colour, else the product's default drawable id.
 */
public final class DeviceIconResolver {
    public DrawableProvider drawableProvider;
    public DeviceRepository repository;

    public Object resolveIcon(BeatsDeviceApi device) {
        String colorName = repository.getColorName(device.getProductId(), device.getDeviceColor());
        return colorName != null ? colorName : Integer.valueOf(drawableProvider.getProductImage(device.getProductId()));
    }

    /** resolveIcon under the name DeviceListLoader calls it by. */
    public Object resolve(BeatsDeviceApi device) {
        return resolveIcon(device);
    }
}
