package unnamed;

import android.content.Context;

import com.apple.vienna.v4.coreutil.model.data.Product;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The products the tour grid lists: the app's product catalogue (products.json in its files, which
 * the first start seeds from the bundled list and InfoUpdateWorker refreshes from the web API), or
 * the bundled list (BundledProducts) while none is stored.
 */
public final class ProductLoader {
    private ProductLoader() {}

    public static ArrayList loadProducts(Context context) {
        Product[] stored = (Product[]) FileUtils.fromJson(FileUtils.readFile(context, "products.json"), Product[].class);
        return stored != null ? new ArrayList<>(Arrays.asList(stored)) : new ArrayList<>(BundledProducts.loadProducts(context));
    }
}
