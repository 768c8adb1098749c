package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * Finds a product's own resource by a name pattern with the product id in it ("..._%d"): the
 * id of that resource when the app has one, else the given default (or 0 when none is given).
 */
public final class ProductResourceResolver {
    private static ProductResourceResolver instance;
    private final Context context;

    private ProductResourceResolver(Context context) {
        this.context = context;
    }

    public static synchronized ProductResourceResolver getInstance(Context context) {
        if (instance == null) {
            instance = new ProductResourceResolver(context.getApplicationContext());
        }
        return instance;
    }

    /** The product's resource of type (e.g. "raw", "drawable") named by pattern, or 0. */
    public int getIdentifierForProduct(String type, String pattern, int productId) {
        return context.getResources().getIdentifier(String.format(Locale.ROOT, pattern, productId), type, context.getPackageName());
    }

    /** The product's string named by pattern, or defaultResId when the app has none. */
    public int getStringResForProduct(int defaultResId, String pattern, int productId) {
        int resId = getIdentifierForProduct("string", pattern, productId);
        return resId != 0 ? resId : defaultResId;
    }
}
