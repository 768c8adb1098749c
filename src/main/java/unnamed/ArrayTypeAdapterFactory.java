/*
 * Builds a Gson adapter for array types, both plain array classes and generic arrays, by asking
 * the Gson instance for the component type's adapter and wrapping it together with the component's
 * class. Any other type gets null, which tells Gson this factory does not handle it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.invoke.VarHandle;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements AdapterFactory {

    @Override
    public final BaseTypeAdapter create(Gson analyticsScope, TypeToken typeToken) {
        Type type;
        Type componentType;
        Type arrayType = typeToken.getType();
        if ((arrayType instanceof GenericArrayType) || ((arrayType instanceof Class) && ((Class) arrayType).isArray())) {
            if (arrayType instanceof GenericArrayType) {
                type = ((GenericArrayType) arrayType).getGenericComponentType();
            } else {
                type = ((Class) arrayType).getComponentType();
            }
            componentType = type;
        } else {
            return null;
        }
        BaseTypeAdapter elementAdapter = analyticsScope.getAdapter(TypeToken.get(componentType));
        Class rawType = kn5.G(componentType);
        ArrayValueAdapter adapter = new ArrayValueAdapter();
        adapter.elementAdapter = new ElementTypeAdapter(analyticsScope, elementAdapter, rawType);
        adapter.componentType = rawType;
        // Makes the two field writes visible before the adapter is handed to other threads.
        VarHandle.storeStoreFence();
        return adapter;
    }
}
