package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson's GsonBuilder under its R8 name: a() is create(), and the Gson it gives reads JSON with
 * c(json, type), Gson.fromJson.
 */
public final class b02 {
    public Built a() {
        return new Built(new GsonBuilder().create());
    }

    public static final class Built {
        private final Gson gson;

        Built(Gson gson) {
            this.gson = gson;
        }

        public <T> T c(String json, Class<T> type) {
            return gson.fromJson(json, type);
        }
    }
}
