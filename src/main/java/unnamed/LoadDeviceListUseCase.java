package unnamed;

import android.content.Context;

import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

/**
 * What the fake-device collection lists: the devices the app keeps (DeviceRepository), each
 * product's default picture (ResourceHelper) and the connection manager that tells the connected
 * device.
 */
public final class LoadDeviceListUseCase {
    public final DeviceRepository repository;
    public final ProductImageMapper colorMapper;
    public final ConnectionManager2 connectionManager;

    public LoadDeviceListUseCase(Context context) {
        this.repository = DeviceCatalog.create(context);
        this.colorMapper = new ProductImageMapper(context);
        this.connectionManager = (ConnectionManager2) ConnectionManager.getInstance(context);
    }

    /** A product's default picture: the drawable img_default_product_id_<productId>. */
    public static final class ProductImageMapper {
        public final Context context;

        public ProductImageMapper(Context context) {
            this.context = context;
        }

        public int map(int productId) {
            return ResourceHelper.getInstance(context).getProductDrawable(productId, "img_default_product_id_%d");
        }
    }
}
