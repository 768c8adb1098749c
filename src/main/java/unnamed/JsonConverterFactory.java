/*
 * Builds Gson-backed converters for a requested type. Each method asks the shared gson for a v35
 * for that TypeToken and stores it with the Gson in a fresh converter: responseConverter uses a
 * JsonRequestBodyConverter and requestConverter uses a ResponseConverter. The annotations and
 * retrofit arguments are not read, and gson must be set first.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Type;

public final class JsonConverterFactory extends ConverterFactory {

    public Gson gson;

    @Override
    public final mq0 responseConverter(Type type) {
        Gson gson = this.gson;
        v35 adapter = gson.e(TypeToken.get(type));
        JsonRequestBodyConverter converter = new JsonRequestBodyConverter();
        converter.writerFactory = gson;
        converter.serializer = adapter;
        VarHandle.storeStoreFence();
        return converter;
    }

    @Override
    public final mq0 requestConverter(Type type, Annotation[] annotations, BroadcastHelper retrofit) {
        Gson gson = this.gson;
        v35 adapter = gson.e(TypeToken.get(type));
        ResponseConverter converter = new ResponseConverter(1);
        converter.gson = gson;
        converter.adapter = adapter;
        VarHandle.storeStoreFence();
        return converter;
    }
}
