package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The names suggested for a product (ServiceFactory kind 6): the web API's suggested names, which
 * the settings screen saves and the product catalogue groups per product id; id 0 holds the names
 * for every product.
 */
public final class ProductResolver {
    public ResourceHelper resourceHelper;

    public List<String> getSuggestedNames(int productId) {
        ArrayList<String> names = new ArrayList<>();
        ProductCatalog catalog = DeviceCatalog.create(resourceHelper.context).catalog;
        for (Object id : new Object[] {0, productId}) {
            List forProduct = (List) catalog.suggestedNamesById.get(id);
            if (forProduct != null) {
                names.addAll(forProduct);
            }
        }
        return names;
    }
}
