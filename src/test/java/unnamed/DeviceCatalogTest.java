package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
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
        assertNull(catalog.getProduct(8));
        assertEquals("Headphones", catalog.getProductName(8));
        assertEquals("Speaker", catalog.getProductName(9));
        assertNull(catalog.getProductName(7));
    }
}
