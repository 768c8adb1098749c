package unnamed;

import android.content.Context;

/**
 * The catalogue DeviceCatalog.create builds: a DeviceCatalog that also carries the property
 * repository, and names the catalog's product store `cache` as its callers do.
 */
public class DeviceRepository extends DeviceCatalog {
    public PropertyRepository propertyRepository;
    public final ProductCatalog cache;

    public DeviceRepository(Context context) {
        super(context);
        this.cache = catalog;
    }
}
