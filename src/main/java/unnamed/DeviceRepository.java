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
}
