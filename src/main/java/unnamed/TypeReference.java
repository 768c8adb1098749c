package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Gson's TypeToken under its renamed name: a subclass captures its type argument. */
public abstract class TypeReference<T> {

    public final Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
