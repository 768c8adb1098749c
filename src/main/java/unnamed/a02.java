package unnamed;

import com.google.gson.Gson;
import java.lang.reflect.Type;

/** Gson under the name these files give it: d is fromJson(String, Type), h is toJson(Object). */
public final class a02 {
    public final Gson gson = new Gson();

    public <T> T d(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String h(Object value) {
        return gson.toJson(value);
    }
}
