/*
 * STAND-IN, not the real service: a small local server that stands in for the app's web API (the
 * endpoints of unnamed/ViennaApi) so the app can run and be tested on this machine. It serves
 * products, suggested names, app version checks, connected-device firmware answers, auth tokens,
 * localized assets, settings (countries, legal texts, feature config), analytics logs,
 * firmware files and the web viewer's pages from the data files in stubs/data, and computes
 * each answer from the request (language, versions, product, seed, coordinates, host).
 *
 * Run: java -cp <gson jar> stubs/src/stubs/ApiStubServer.java [port] [data dir]   (see README)
 * then start the app with -Dvienna.api.base=http://127.0.0.1:<port>/
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiStubServer {
    private final HttpServer server;
    private final Path data;
    /** Paths that answer with a forced HTTP status (tests set this to make a call fail). */
    public final Map<String, Integer> forcedStatus = new ConcurrentHashMap<>();
    /** The analytics records that reached the log endpoint, in arrival order. */
    public final java.util.List<JsonObject> logsReceived = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        ApiStubServer stub = start(port, data);
        System.out.println("Stand-in web API on " + stub.baseUrl() + " (data: " + data.toAbsolutePath() + ")");
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ApiStubServer start(int port, Path data) throws IOException {
        return new ApiStubServer(port, data);
    }

    private ApiStubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Integer forced = forcedStatus.get(path);
            if (forced != null) {
                send(ex, forced, "text/plain", ("forced " + forced).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String lang = language(ex);
            JsonObject body = "POST".equals(ex.getRequestMethod()) ? readBody(ex) : new JsonObject();
            // The localized media files the localized-assets answer names.
            if (path.startsWith("/assets/")) {
                Path file = data.resolve("assets").resolve(Paths.get(path.substring(8)).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/firmware/")) {
                Path file = data.resolve("firmware").resolve(Paths.get(path.substring(10)).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            // The Find My map page: the app's own page (res/raw/vienna_maps.html) with MapKit JS
            // (stubs/mapkit/mapkit.js) taken from this server, whose address comes from the request.
            String target0 = ex.getRequestURI().toString().split("\\?", 2)[0].replaceAll("/+", "/");
            if (target0.equals("/v3/static/map.html") || target0.equals("/mapkit.js")) {
                Path root = data.toAbsolutePath().getParent();
                if (target0.equals("/mapkit.js")) {
                    send(ex, 200, "application/javascript", Files.readAllBytes(root.resolve("mapkit/mapkit.js")));
                    return;
                }
                String html = new String(Files.readAllBytes(root.getParent().resolve("src/main/res/raw/vienna_maps.html")), StandardCharsets.UTF_8);
                send(ex, 200, "text/html; charset=utf-8", html.replace("src=\"mapkit.js\"", "src=\"" + host(ex) + "mapkit.js\"").getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The web viewer's pages, found from the raw request target.
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            String pagePath = target[0].replaceAll("/+", "/");
            if (pagePath.startsWith("/v3/links/") || pagePath.equals("/guide/product/welcome/web")) {
                Path page = data.resolve("pages").resolve(pagePath.startsWith("/v3/links/")
                        ? Paths.get(pagePath.substring(10)).getFileName() + ".html" : "support.html");
                if (!Files.isRegularFile(page)) {
                    send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String sno = target.length > 1 && target[1].startsWith("sno=") ? target[1].substring(4).replaceAll("[^A-Za-z0-9]", "") : "none";
                String html = new String(Files.readAllBytes(page), StandardCharsets.UTF_8).replace("{{sno}}", sno);
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer;
            switch (path) {
                case "/v3/products": answer = products(lang); break;
                case "/v3/products/suggested_names": answer = suggestedNames(lang); break;
                case "/v3/mobile_apps/version": answer = appVersion(body, lang, false); break;
                case "/v3/mobile_apps/latest": answer = appVersion(body, lang, true); break;
                case "/v3/devices/connected":
                case "/v2/devices/connected": answer = deviceConnected(ex, body, lang); break;
                case "/v3/device_firmware/generate": answer = personalizedFirmware(ex, body, lang); break;
                case "/v3/localized_assets": answer = localizedAssets(ex, body); break;
                case "/v3/settings/countries": answer = read("settings.json").get("countries"); break;
                case "/v3/settings/legal": answer = legal(lang); break;
                case "/v3/settings/config": answer = config(ex.getRequestHeaders().getFirst("X-Beats-Application-Version")); break;
                case "/v3/logs": answer = logs(body); break;
                default:
                    if (path.startsWith("/v2/auth/")) {
                        answer = authTokens(path.substring(9), ex.getRequestURI().getQuery());
                        break;
                    }
                    send(ex, 404, "text/plain", "unknown endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 200);
            envelope.addProperty("response_time", 0.001);
            envelope.addProperty("tempo_version", "3");
            envelope.addProperty("region", lang.toUpperCase());
            envelope.add("data", answer);
            send(ex, 200, "application/json", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Products of the catalogue, each name in the request's language (English when missing). */
    private JsonElement products(String lang) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : read("products.json").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("product_name", localized(p.getAsJsonObject("product_name"), lang));
            out.add(p);
        }
        JsonObject d = new JsonObject();
        d.add("products", out);
        return d;
    }

    private JsonElement suggestedNames(String lang) throws IOException {
        JsonObject names = read("suggested_names.json");
        JsonObject d = new JsonObject();
        d.add("suggested_names", names.has(lang) ? names.get(lang) : names.get("en"));
        return d;
    }

    /** The app's version against the latest and the oldest supported one in app.json. */
    private JsonElement appVersion(JsonObject body, String lang, boolean latest) throws IOException {
        JsonObject app = read("app.json");
        String version = str(body, "version");
        JsonObject d = new JsonObject();
        boolean update = version != null && compare(version, app.get("latest_version").getAsString()) < 0;
        d.addProperty("update_available", update);
        if (latest) {
            d.addProperty("latest_version", app.get("latest_version").getAsString());
            d.addProperty("release_notes", localized(app.getAsJsonObject("release_notes"), lang));
            d.addProperty("supported", version != null && compare(version, app.get("min_supported").getAsString()) >= 0);
            d.addProperty("url", app.get("url").getAsString());
        }
        return d;
    }

    /** Compares the device's firmware with the newest for its product in firmware.json. */
    private JsonElement deviceConnected(HttpExchange ex, JsonObject body, String lang) throws IOException {
        String productId = str(body, "product_id");
        String current = str(body, "firmware_version");
        JsonObject d = new JsonObject();
        d.addProperty("device_exists", true);
        d.addProperty("device_id", "device-" + str(body, "device_serial"));
        JsonObject all = read("firmware.json");
        if (productId == null || !all.has(productId)) {
            d.addProperty("firmware_up_to_date", true);
            return d;
        }
        JsonObject fw = all.getAsJsonObject(productId);
        boolean upToDate = current != null && compare(current, fw.get("version").getAsString()) >= 0;
        d.addProperty("firmware_up_to_date", upToDate);
        d.addProperty("firmware_display_string", upToDate ? current : fw.get("friendly").getAsString());
        if (!upToDate) {
            d.add("firmware", firmwareData(ex, fw, lang));
        }
        return d;
    }

    private JsonObject firmwareData(HttpExchange ex, JsonObject fw, String lang) {
        String version = fw.get("version").getAsString();
        String[] parts = version.split("\\.");
        JsonObject f = new JsonObject();
        f.addProperty("firmware_id", Math.abs(version.hashCode()));
        f.addProperty("firmware_version_long", version);
        f.addProperty("firmware_version_major", parts.length > 0 ? Integer.parseInt(parts[0]) : 0);
        f.addProperty("firmware_version_minor", parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        f.addProperty("firmware_version_revision", parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
        f.addProperty("firmware_version_friendly", fw.get("friendly").getAsString());
        f.addProperty("firmware_file_url", host(ex) + "firmware/" + fw.get("file").getAsString());
        f.addProperty("firmware_release_notes", localized(fw.getAsJsonObject("release_notes"), lang));
        f.addProperty("firmware_description", fw.has("description") ? fw.get("description").getAsString() : "");
        f.addProperty("locale", lang);
        return f;
    }

    private JsonElement personalizedFirmware(HttpExchange ex, JsonObject body, String lang) throws IOException {
        JsonObject all = read("firmware.json");
        String productId = str(body, "product_id");
        JsonObject d = new JsonObject();
        if (productId != null && all.has(productId)) {
            JsonObject fw = all.getAsJsonObject(productId);
            d.add("firmware", firmwareData(ex, fw, lang));
            d.addProperty("personalized_firmware", host(ex) + "firmware/" + fw.get("file").getAsString() + "?ecid=" + str(body, "ap_ecid"));
        }
        return d;
    }

    /** A batch of ten tokens from the seed on (one without batch); each key is SHA-256 of ubid:seed. */
    private JsonElement authTokens(String ubid, String query) throws Exception {
        int seed = 0;
        boolean batch = false;
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] p = kv.split("=", 2);
            if (p[0].equals("seed")) seed = Integer.parseInt(p[1]);
            if (p[0].equals("batch")) batch = Boolean.parseBoolean(p[1]);
        }
        JsonArray keys = new JsonArray();
        for (int s = seed; s < seed + (batch ? 10 : 1); s++) {
            JsonObject k = new JsonObject();
            k.addProperty("seed", s);
            k.addProperty("hashed_key", sha256(ubid + ":" + s));
            keys.add(k);
        }
        JsonObject d = new JsonObject();
        d.add("hashed_keys", keys);
        return d;
    }

    /**
     * The features of the region the coordinates fall in (west of 30 degrees west is "US"; without
     * coordinates "EU"); a
     * content url that starts with "/" is a file of this server (stubs/data/assets).
     */
    private JsonElement localizedAssets(HttpExchange ex, JsonObject body) throws IOException {
        String lng = str(body, "lng");
        String region = lng != null && !lng.isEmpty() && Double.parseDouble(lng) < -30 ? "US" : "EU";
        JsonArray features = new JsonArray();
        for (JsonElement e : read("localized_assets.json").getAsJsonArray("features")) {
            JsonObject f = e.getAsJsonObject();
            if (f.getAsJsonObject("regions").has(region)) {
                JsonObject out = new JsonObject();
                out.addProperty("name", f.get("name").getAsString());
                out.addProperty("region", region);
                JsonArray content = f.getAsJsonObject("regions").getAsJsonArray(region).deepCopy();
                for (JsonElement c : content) {
                    String url = c.getAsJsonObject().get("url").getAsString();
                    if (url.startsWith("/")) c.getAsJsonObject().addProperty("url", host(ex) + url.substring(1));
                }
                out.add("content", content);
                features.add(out);
            }
        }
        JsonObject d = new JsonObject();
        d.add("features", features);
        return d;
    }

    /** The legal texts in the request's language (English when missing). */
    private JsonElement legal(String lang) throws IOException {
        JsonObject texts = read("settings.json").getAsJsonObject("legal");
        JsonObject d = new JsonObject();
        d.add("legal_texts", texts.has(lang) ? texts.get(lang) : texts.get("en"));
        return d;
    }

    /** Each feature flag is on for app versions at or above its "since" version. */
    private JsonElement config(String appVersion) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : read("settings.json").getAsJsonArray("config")) {
            JsonObject f = new JsonObject();
            f.addProperty("feature", e.getAsJsonObject().get("feature").getAsString());
            f.addProperty("value", appVersion != null && compare(appVersion, e.getAsJsonObject().get("since").getAsString()) >= 0);
            out.add(f);
        }
        JsonObject d = new JsonObject();
        d.add("config", out);
        return d;
    }

    /** Accepts analytics logs, keeps them and says how many arrived. */
    private JsonElement logs(JsonObject body) {
        if (body.has("logs")) body.getAsJsonArray("logs").forEach(entry -> logsReceived.add(entry.getAsJsonObject()));
        JsonObject d = new JsonObject();
        d.addProperty("received", body.has("logs") ? body.getAsJsonArray("logs").size() : 0);
        return d;
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonObject();
    }

    private static JsonObject readBody(HttpExchange ex) {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String language(HttpExchange ex) {
        String l = ex.getRequestHeaders().getFirst("Accept-Language");
        return l == null || l.isEmpty() ? "en" : l.split("[-_,;]")[0].toLowerCase();
    }

    private static String host(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    private static String localized(JsonObject texts, String lang) {
        return texts.has(lang) ? texts.get(lang).getAsString() : texts.get("en").getAsString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Dotted versions, part by part as numbers: "1.10" is newer than "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
