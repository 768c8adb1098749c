package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The product list shipped in the app's assets (BundledProducts), as the tour grid lists it. */
public final class ProductLoader {
    private ProductLoader() {}

    public static ArrayList loadProducts(Context context) {
        return new ArrayList<>(BundledProducts.loadProducts(context));
    }
}
