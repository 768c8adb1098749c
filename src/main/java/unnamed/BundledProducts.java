/*
 * Reads the app's bundled product and feature lists from JSON assets with Gson. Both public
 * loaders go through one generic reader, which parses the asset as an array and copies it into a
 * new ArrayList, so callers get a list they can change.
 */
package unnamed;

import android.content.Context;

import com.apple.vienna.v4.coreutil.model.data.Product;
import com.apple.vienna.v4.coreutil.model.data.ProductFeature;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The product list and product features shipped in the app's assets (products.json,
 * features.json). A missing or unreadable asset gives an empty list.
 */
public final class BundledProducts {

    public static List<Product> loadProducts(Context context) {
        return read(context, "products.json", Product[].class);
    }

    public static List<ProductFeature> loadFeatures(Context context) {
        return read(context, "features.json", ProductFeature[].class);
    }

    private static <T> List<T> read(Context context, String fileName, Class<T[]> type) {
        // Try-with-resources closes the asset stream whether parsing returns or throws.
        try (InputStream stream = context.getAssets().open(fileName)) {
            T[] items = new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), type);
            // Gson returns null for an empty asset, so that case also gives an empty list rather
            // than null.
            return items != null ? new ArrayList<>(Arrays.asList(items)) : new ArrayList<>();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
