package unnamed;

import com.apple.vienna.v4.coreutil.model.data.Product;

import java.util.List;

/**
 * The catalogue's products for the fake-device screen, which lists them to pick the product of a
 * fake device (ServiceFactory kind 7 builds it on the catalogue).
 */
public final class ProductSource {
    public DeviceRepository repository;

    public List<Product> loadProducts() {
        return repository.getProducts();
    }
}
