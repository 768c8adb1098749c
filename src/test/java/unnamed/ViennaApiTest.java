/*
 * Runs ViennaApi requests under Robolectric against a local ApiStubServer and checks what reaches
 * the result callback. The server and the vienna.api.base property that holds its address are
 * shared by all tests. Tests that force a status or repoint the property therefore restore them in
 * finally blocks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.apple.vienna.v4.coreutil.model.data.Product;
import com.apple.vienna.v4.coreutil.model.network.request.ProductFirmwareInfo;
import com.apple.vienna.v4.coreutil.model.network.response.DeviceConnectedData;
import com.apple.vienna.v4.coreutil.model.network.response.ProductListData;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViennaApiTest {
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        ContextualDelegate.instance = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("vienna.api.base");
        ContextualDelegate.instance = null;
    }

    /**
     * Collects either the result object or, on error, the Integer code. It polls up to 100 times
     * at 20 ms, about two seconds, and idles the main looper each pass so work queued there runs.
     * On timeout the list is empty and the caller's get(0) throws.
     */
    private static List<Object> call(retrofit2.Call call) throws Exception {
        List<Object> results = new ArrayList<>();
        call.enqueue(ContextualDelegate.createWithCallback(new ResultCallback() {
            public void onResult(Object result) { results.add(result); }
            public void onError(int code, String message) { results.add(code); }
        }));
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void productListComesInTheRequestedLanguage() throws Exception {
        ViennaApi api = (ViennaApi) ContextualDelegate.getOrCreateInstance().target;
        // The stub takes the language only from the Accept-Language header, falling back to
        // English, so this needs "fr" sent in that header.
        ProductListData data = (ProductListData) call(api.getProductList("fr")).get(0);
        assertEquals("Écouteurs exemple", ((Product) data.getProductList().get(0)).getProductName());
    }

    @Test
    public void olderFirmwareGetsTheNewerOneAndCurrentFirmwareIsUpToDate() throws Exception {
        ViennaApi api = (ViennaApi) ContextualDelegate.getOrCreateInstance().target;
        // The stub reports up to date only when firmware_version is at or above the product's
        // firmware.json version, compared part by part; an unknown product is always up to date.
        // So "2.0.0" must be below that version and "7.1.0" at or above it.
        DeviceConnectedData old = (DeviceConnectedData) call(api.getDeviceConnected("en", new ProductFirmwareInfo(8206, 1, "S1", "2.0.0", "prod"))).get(0);
        assertFalse(old.isFirmwareUpToDate());
        assertTrue(old.getFirmware().getFileUrl().startsWith(server.baseUrl() + "firmware/"));
        DeviceConnectedData current = (DeviceConnectedData) call(api.getDeviceConnected("en", new ProductFirmwareInfo(8206, 1, "S1", "7.1.0", "prod"))).get(0);
        assertTrue(current.isFirmwareUpToDate());
    }

    @Test
    public void serverErrorReachesTheCallbackAsItsCode() throws Exception {
        // The stub checks forcedStatus before anything else, so this path answers 503 with a
        // plain-text body.
        server.forcedStatus.put("/v3/products", 503);
        try {
            ViennaApi api = (ViennaApi) ContextualDelegate.getOrCreateInstance().target;
            assertEquals(503, call(api.getProductList("en")).get(0));
        } finally {
            server.forcedStatus.clear();
        }
    }

    @Test
    public void unreachableServerReachesTheCallbackAsCode900() throws Exception {
        ContextualDelegate.instance = null;
        // Points at port 1 on loopback, where nothing is expected to listen, so the request fails
        // without any HTTP status.
        System.setProperty("vienna.api.base", "http://127.0.0.1:1/");
        try {
            ViennaApi api = (ViennaApi) ContextualDelegate.getOrCreateInstance().target;
            assertEquals(900, call(api.getSuggestedProductNames("en")).get(0));
        } finally {
            ContextualDelegate.instance = null;
            System.setProperty("vienna.api.base", server.baseUrl());
        }
    }
}
