/*
 * Form request body built from parallel names and values lists. write serializes them as
 * name=value pairs joined by '&', either into the sink's buffer for process or into a throwaway
 * buffer for getElapsedMillis, which returns the byte count. getStatus reports the form-urlencoded
 * content type.
 */
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

public final class FormUrlEncodedBody extends AbstractSyncTask {
    public static final ContentType CONTENT_TYPE;
    public List names;
    public List values;

    static {
        Pattern pattern = ContentType.PATTERN;
        CONTENT_TYPE = va5.toContentType("application/x-www-form-urlencoded");
    }

    @Override
    public final long getElapsedMillis() {
        return write((n40) null, true);
    }

    @Override
    public final ContentType getStatus() {
        return CONTENT_TYPE;
    }

    @Override
    public final void process(n40 sink) {
        write(sink, false);
    }

    // Writes name=value pairs joined by '&'; when counting only, returns the byte count.
    public final long write(n40 sink, boolean countOnly) {
        Buffer2 buffer;
        List nameList = this.names;
        if (countOnly) {
            buffer = new Buffer2();
        } else {
            sink.getClass();
            buffer = sink.buffer();
        }
        int count = nameList.size();
        for (int i = 0; i < count; ++i) {
            if (i > 0) {
                // 38 is ASCII '&', written before every pair except the first.
                buffer.writeByte(38);
            }
            buffer.writeUtf8((String) this.names.get((int) i));
            // 61 is ASCII '=', which separates a name from its value.
            buffer.writeByte(61);
            buffer.writeUtf8((String) this.values.get((int) i));
        }
        if (countOnly) {
            long size = buffer.size;
            // The counting buffer is cleared once its size is taken. A real write always returns
            // 0.
            buffer.clear();
            return size;
        }
        return 0L;
    }
}
