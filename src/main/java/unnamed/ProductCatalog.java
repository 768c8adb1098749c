/*
 * Product lookups backed by maps keyed by integer product id. loadProducts parses products.json
 * into productsById, and getFeatureValues reads per-version feature lists from featuresById. The
 * colour getters all delegate to findColor over a product's colour list, while isKnownProduct
 * consults a DeviceCatalog instead. The maps must be assigned before use, because nothing here
 * creates them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.coreutil.model.data.Product;
import com.apple.vienna.v4.coreutil.model.data.ProductFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

public final class ProductCatalog {
    public static final HashMap cache = new HashMap();
    public Context context;
    public HashMap productsById;
    public HashMap featuresById;
    public HashMap colorsById;
    /** The colour lists by product id under the name ResourceHelper.hasItems reads; like colorsById, nothing fills it yet. */
    public HashMap colorsByList;
    public HashMap suggestedNamesById;
    public Object lock;

    public final void loadProducts() {
        ArrayList arrayList = new ArrayList();
        String strReadFile = FileUtils.readFile(this.context, "products.json");
        // Products with these ids are left out of productsById.
        String[] strArr = {"1", "2", "3", "4"};
        Product[] productArr = (Product[]) FileUtils.fromJson(strReadFile, Product[].class);
        // A null parse result adds nothing and leaves existing entries as they are.
        if (productArr != null) {
            for (Product product : productArr) {
                if (!Arrays.asList(strArr).contains(product.getId())) {
                    arrayList.add(product);
                }
            }
        }
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                Product product2 = (Product) arrayList.get(i);
                String strB = product2.getId();
                // Empty ids are skipped. A non-numeric id makes parseInt throw
                // NumberFormatException, and the products stored before it stay in the map. A
                // repeated id overwrites the earlier product.
                if (!TextUtils.isEmpty(strB)) {
                    this.productsById.put(Integer.parseInt(strB), product2);
                }
            }
        }
    }

    public final ArrayList getFeatureValues(int productId, String str) {
        ArrayList arrayList = new ArrayList();
        ProductFeature productFeature = (ProductFeature) this.featuresById.get(productId);
        if (productFeature != null) {
            Map mapB = productFeature.getFeaturesByVersion();
            if (mapB != null) {
                List list = (List) mapB.get(str);
                if (list != null) {
                    arrayList.addAll(list);
                    return arrayList;
                }
                // Without an exact match, the keys are sorted with ValueComparator(11) and walked
                // from the end. The list of every version that compareVersions ranks above str is
                // appended, so the result can hold several versions' features. If no version ranks
                // higher, the result is an empty list.
                Set keys = mapB.keySet();
                ArrayList arrayList2 = new ArrayList(keys);
                Collections.sort(arrayList2, new ValueComparator(11));
                for (int size = arrayList2.size() - 1; size >= 0; size--) {
                    String key = (String) arrayList2.get(size);
                    if (Utils.compareVersions((String) arrayList2.get(size), str) > 0) {
                        arrayList.addAll((Collection) mapB.get(key));
                    }
                }
            }
        }
        return arrayList;
    }

    public final Color findColor(int productId, int colorId) {
        Product product = (Product) this.productsById.get(productId);
        Color color = null;
        if (product != null && product.getColors() != null) {
            ArrayList list = product.getColors();
            int size = list.size();
            // The loop keeps going after a hit, so with repeated colour ids the last one wins. No
            // match, or no such product, yields null.
            for (int i = 0; i < size; i++) {
                Color colorA = (Color) list.get(i);
                if (colorA.getId() == colorId) {
                    color = colorA;
                }
            }
        }
        return color;
    }

    /** findColor under the names other callers use. */
    public final Color getColor(int productId, int colorId) {
        return findColor(productId, colorId);
    }

    /** findColor as the education cards call it (their background follows the colour's tone). */
    public final Color getColorName(int productId, int colorId) {
        return findColor(productId, colorId);
    }

    /**
     * lookup and getDeviceColor are further names for findColor.
     */
    public final Color lookup(int productId, int colorId) {
        return findColor(productId, colorId);
    }

    public final Color getDeviceColor(int productId, int colorId) {
        return findColor(productId, colorId);
    }

    /** Whether products.json (through DeviceCatalog) names this product id. */
    public final boolean isKnownProduct(int productId) {
        // This ignores productsById: it resolves the Context through Koin and builds a new
        // DeviceCatalog on each call.
        Context context = (Context) KoinJavaComponent.get(Context.class, null);
        return DeviceCatalog.create(context).findProduct(productId) != null;
    }
}
