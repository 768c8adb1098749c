/*
 * Robolectric tests of DeviceCatalog on a plain Application: product names come from the bundled
 * products data, and the features of a version that has no list of its own are those of all older
 * versions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.apple.vienna.v4.application.managers.BeatsDevice.Feature;
import com.apple.vienna.v4.coreutil.model.data.ProductFeature;
import com.google.gson.Gson;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceCatalogTest {
    @Test
    public void productNamesComeFromTheBundledProductsJson() {
        DeviceCatalog catalog = new DeviceCatalog(RuntimeEnvironment.getApplication());
        // Product 8 has no product entry yet has a name, so names are looked up apart from
        // products.
        assertNull(catalog.getProduct(8));
        assertEquals("Headphones", catalog.getProductName(8));
        assertEquals("Speaker", catalog.getProductName(9));
        assertNull(catalog.getProductName(7));
    }

    @Test
    public void featuresOfAVersionWithoutItsOwnListAreThoseOfAllOlderVersions() {
        DeviceCatalog catalog = new DeviceCatalog(RuntimeEnvironment.getApplication());
        // Replaces product 8's features with a known two-version table.
        catalog.catalog.featuresById.put(8, new Gson().fromJson(
                "{\"product_id\":8,\"versions\":{\"1.0\":[\"Battery\"],\"1.10\":[\"Rename\"]}}", ProductFeature.class));
        assertEquals(Arrays.asList(Feature.RENAME), catalog.getFeatures(8, "1.10"));
        // "1.9" has no list; "1.10" counts as newer than it, so versions compare numerically by
        // part, and only "1.0" gives BATTERY.
        assertEquals(Arrays.asList(Feature.BATTERY), catalog.getFeatures(8, "1.9"));
        assertEquals(Arrays.asList(Feature.BATTERY, Feature.RENAME), catalog.getFeatures(8, "2.0"));
    }
}
