/*
 * Checks that the static map page requested through ContextualDelegate arrives as a string that
 * loads its map script from the stub API server. Setup starts the stub serving stubs/data and
 * points the vienna.api.base system property at its base URL. Teardown stops the stub and clears
 * that property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.ApiStubServer;

/** Find My: the map page the screen asks for comes from the server with MapKit JS taken from it. */
public class FindMyMapPageTest {
    private ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        // baseUrl() is read only after start, so the property gets whatever port the stub took.
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("vienna.api.base");
    }

    @Test
    public void mapPageArrivesWithTheServersMapKitScript() throws Exception {
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
        ContextualDelegate.requestStaticMap(new ResultCallback() {
            public void onResult(Object result) { results.add(result); }
            // An error puts the Integer code in the queue, which the String class check below then
            // rejects.
            public void onError(int code, String message) { results.add(code); }
        });
        // If neither callback fires within ten seconds, poll returns null and the next line
        // throws.
        Object page = results.poll(10, TimeUnit.SECONDS);
        assertEquals(String.class, page.getClass());
        // The page itself is the assertion message, so a failure shows the whole page.
        assertTrue((String) page, ((String) page).contains(server.baseUrl() + "mapkit.js"));
    }
}
