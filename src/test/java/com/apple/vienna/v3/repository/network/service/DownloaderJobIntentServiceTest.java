package com.apple.vienna.v3.repository.network.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderJobIntentServiceTest {
    @Test
    public void downloadsFileAndReportsProgress() throws Exception {
        byte[] body = new byte[3000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fw.bin", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        List<String> events = new ArrayList<>();
        byte[][] got = new byte[1][];
        DownloaderJobIntentService.DownloadListener listener = new DownloaderJobIntentService.DownloadListener() {
            public void onStart() { events.add("start"); }
            public void onSuccess(ByteArrayInputStream stream, String fileName) { events.add("success " + fileName); got[0] = stream.readAllBytes(); }
            public void onProgress(int pct) { events.add("p" + pct); }
            public void onError() { events.add("error"); }
            public void onNoSpace() { events.add("nospace"); }
        };
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/fw.bin";
            Intent intent = new Intent()
                    .putExtra("FILE_URL", url)
                    .putExtra("STATUS_LISTENER", new DownloaderJobIntentService.DownloadResultReceiver(RuntimeEnvironment.getApplication(), url, "fw", listener));
            DownloaderJobIntentService service = Robolectric.buildService(DownloaderJobIntentService.class).create().get();
            ShadowStatFs.registerStats(service.getFilesDir(), 1000, 1000, 1000);
            service.onHandleWork(intent);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop(0);
        }
        assertEquals("start", events.get(0));
        assertEquals("success fw", events.get(events.size() - 1));
        assertEquals("p100", events.get(events.size() - 2));
        assertArrayEquals(body, got[0]);
    }
}
