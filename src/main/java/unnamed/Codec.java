package unnamed;

import com.apple.vienna.v4.coreutil.model.data.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The device protocols this app speaks (read by ViennaApp from supported_protocols.json) and the
 * products that use them.
 */
public final class Codec {
    public static List<String> supportedProtocols = new ArrayList<>();

    /** Keeps the products whose adapter type names one of the supported protocols. */
    public static List<Product> collectProducts(List<Product> products) {
        List<Product> supported = new ArrayList<>();
        for (Product product : products) {
            if (supportedProtocols.contains(product.getAdapterType().name())) {
                supported.add(product);
            }
        }
        return supported;
    }
}
