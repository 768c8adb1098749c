package unnamed;

import android.content.Context;

import com.apple.vienna.v4.application.managers.BeatsDevice;

import org.koin.java.KoinJavaComponent;

/**
 * What the app supports of a product, read from the product catalogue (products.json as
 * DeviceCatalog loads it, seeded at first start with the products whose protocol the app speaks).
 * The catalogue is read through the application context the dependency container holds.
 */
public class ProductSupport {

    /** A product is supported when the catalogue lists it. */
    public final boolean isSupported(int productId) {
        return catalog().getProduct(productId) != null;
    }

    /**
     * A listed product whose features (of any firmware version) lack COMPANION: it has no
     * companion association, so the limited-functionality card does not apply to it.
     */
    public final boolean isWirelessOnly(int productId) {
        DeviceCatalog catalog = catalog();
        return catalog.getProduct(productId) != null
                && !catalog.getFeatures(productId, "0").contains(BeatsDevice.Feature.COMPANION);
    }

    private static DeviceCatalog catalog() {
        return new DeviceCatalog((Context) KoinJavaComponent.get(Context.class));
    }
}
