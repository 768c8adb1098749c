/*
 * Serializes any value to JSON through Gson and returns it as a request body tagged with the JSON
 * media type built once in the static block. The field `g` supplies the JSON writer and `h` writes
 * the value, so both must be set before `h` is called.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.OutputStreamWriter;
import java.lang.invoke.VarHandle;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class d02 implements mq0 {
    public static final wu2 i;
    public Gson g;
    public v35 h;

    static {
        Pattern pattern = wu2.d;
        i = va5.a0("application/json; charset=UTF-8");
    }

    @Override
    public final Object h(Object value) {
        c40 buffer = new c40();
        // The writer encodes characters as UTF-8 straight into the in-memory buffer.
        OutputStreamWriter out = new OutputStreamWriter(new b40(0, buffer), StandardCharsets.UTF_8);
        gd2 jsonWriter = this.g.g(out);
        this.h.c(jsonWriter, value);
        // Closing flushes the writer, so the buffer holds every byte before it is read.
        jsonWriter.close();
        // Reads back exactly as many bytes as the buffer's `h` count holds.
        q60 content = buffer.A(buffer.h);
        at3 body = new at3(0);
        body.b = i;
        body.c = content;
        VarHandle.storeStoreFence();
        return body;
    }
}
