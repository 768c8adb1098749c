package unnamed;

import java.lang.reflect.Type;

import com.google.gson.Gson;

/** Gson under its renamed name, handing on to the library. */
public final class AnalyticsScope {
    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJsonOfType(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
