/*
 * Runs the firmware download service synchronously against a local stub server that serves files
 * from stubs/data. download builds the intent with the URL and a result receiver, registers fake
 * free space for the service's files directory, calls onHandleWork on the test thread and drains
 * the main looper so the listener's callbacks have arrived. Each callback is logged as a string in
 * events, and a completed download's bytes go to got. The tests cover a served file, a 404, a body
 * cut short by a raw socket server, and too little free space.
 */
package com.apple.vienna.v4.interaction.system.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import stubs.ApiStubServer;
import unnamed.DownloadListener;
import unnamed.DownloadResultReceiver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareDownloaderJobIntentServiceTest {
    private ApiStubServer server;
    private final List<String> events = new ArrayList<>();
    private byte[] got;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port; the tests build their URLs from baseUrl.
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void download(String url) {
        // 1000 free blocks of 4096 bytes is about 4 MB, well above the ten times 4096 = 40960
        // bytes the 4096-byte file needs.
        download(url, 1000);
    }

    private void download(String url, int freeBlocks) {
        DownloadListener listener = new DownloadListener() {
            public void onStarted() { events.add("started"); }
            public void onCompleted(ByteArrayInputStream stream, String name) { events.add("completed " + name); got = stream.readAllBytes(); }
            public void onProgress() { events.add("progress"); }
            public void onFailed() { events.add("failed"); }
            public void onCancelled() { events.add("cancelled"); }
        };
        Application app = RuntimeEnvironment.getApplication();
        // The name fw.uarp given to the result receiver is the name the completed event reports.
        Intent intent = new Intent().putExtra("FILE_URL", url).putExtra("STATUS_LISTENER", new DownloadResultReceiver(app, url, "fw.uarp", listener));
        FirmwareDownloaderJobIntentService service = Robolectric.buildService(FirmwareDownloaderJobIntentService.class).create().get();
        // Registers 1000 total blocks for the files directory, with freeBlocks as both the free
        // and the available count.
        ShadowStatFs.registerStats(service.getFilesDir(), 1000, freeBlocks, freeBlocks);
        service.onHandleWork(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheServedFirmwareFile() throws Exception {
        download(server.baseUrl() + "firmware/buds-7.1.0.uarp");
        assertEquals("started", events.get(0));
        // Only the first and last events are fixed; any progress events in between are not
        // checked.
        assertEquals("completed fw.uarp", events.get(events.size() - 1));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/firmware/buds-7.1.0.uarp")), got);
    }

    @Test
    public void aMissingFileEndsInErrorCode() {
        // The server has no such file and answers 404.
        download(server.baseUrl() + "firmware/buds-9.9.9.uarp");
        assertEquals(List.of("cancelled"), events);
    }

    @Test
    public void aBodyShorterThanItsLengthIsNoFirmware() throws Exception {
        // a server that declares 100 bytes and closes after 10
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            // Serves one connection: it reads the request, sends a header declaring 100 bytes but
            // only 10 body bytes, then closes the socket when the try block ends.
            new Thread(() -> {
                try (java.net.Socket client = socket.accept()) {
                    client.getInputStream().read(new byte[1024]);
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n0123456789".getBytes());
                } catch (java.io.IOException ignored) {
                }
            }).start();
            download("http://127.0.0.1:" + socket.getLocalPort() + "/fw.uarp");
        }
        // The truncated body ends with cancelled as the last event, the same outcome as a 404.
        assertEquals("cancelled", events.get(events.size() - 1));
    }

    @Test
    public void tooLittleFreeSpaceFailsBeforeDownloading() {
        // ten times the 4096-byte file must be free; 9 blocks of 4096 bytes are not enough
        download(server.baseUrl() + "firmware/buds-7.1.0.uarp", 9);
        // Nine blocks give 9 × 4096 = 36864 bytes, below 40960, so the only event is failed, with
        // no started before it.
        assertEquals(List.of("failed"), events);
    }
}
