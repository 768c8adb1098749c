package unnamed;

import android.content.Context;

/**
 * The catalogue DeviceCatalog.create builds: a DeviceCatalog that also carries the property
 * repository.
 */
public class DeviceRepository extends DeviceCatalog {
    public PropertyRepository propertyRepository;

    public DeviceRepository(Context context) {
        super(context);
    }

    /**
     * The image file of a product in a colour for the fake-device list. The debug list downloads
     * none, so there is no file and each row shows the product's default picture.
     */
    public String getImageUrl(int productId, int color) {
        return null;
    }
}
