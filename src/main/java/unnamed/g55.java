package unnamed;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;

/** Gson's TypeToken factory methods under the name these files give them. */
public final class g55 {
    private g55() {}

    public static TypeToken<?> get(Type type) {
        return TypeToken.get(type);
    }

    public static TypeToken<?> getParameterized(Type rawType, Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments);
    }
}
