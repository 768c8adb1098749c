package unnamed;

import java.lang.annotation.Annotation;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Type;

public final class JsonConverterFactory extends ConverterFactory {

    public a02 gson;

    @Override
    public final mq0 responseConverter(Type type) {
        a02 gson = this.gson;
        v35 adapter = gson.e(g55.get(type));
        JsonRequestBodyConverter converter = new JsonRequestBodyConverter();
        converter.writerFactory = gson;
        converter.serializer = adapter;
        VarHandle.storeStoreFence();
        return converter;
    }

    @Override
    public final mq0 requestConverter(Type type, Annotation[] annotations, BroadcastHelper retrofit) {
        a02 gson = this.gson;
        v35 adapter = gson.e(g55.get(type));
        ResponseConverter converter = new ResponseConverter(1);
        converter.gson = gson;
        converter.adapter = adapter;
        VarHandle.storeStoreFence();
        return converter;
    }
}
