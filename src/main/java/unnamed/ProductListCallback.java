package unnamed;

import com.apple.vienna.v4.coreutil.model.network.response.ProductListData;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the product catalogue the web API serves: the products are collected into
 * `productList`, written to products.json (exposed fields only, as the first-use seeding writes
 * them) and the catalogue reloads them. A failed call keeps the stored catalogue.
 */
public final class ProductListCallback implements ResultCallback {
    public ResourceHelper resourceHelper;
    public ArrayList productList;

    @Override
    public void onResult(Object result) {
        if (result != null) {
            List products = ((ProductListData) result).getProductList();
            if (products != null && !products.isEmpty()) {
                productList.addAll(products);
                ProductCatalog cache = DeviceCatalog.create(resourceHelper.context).cache;
                if (FileUtils.writeFile(cache.context, "products.json", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(productList))) {
                    cache.loadProducts();
                }
            }
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
