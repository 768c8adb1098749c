/*
 * Maps JSON numbers to Float and back. A null is written through p(), and a NULL token is consumed
 * with N() and read as null. Other Number types are narrowed with floatValue() before being
 * written.
 */
package unnamed;

public class FloatTypeAdapter extends BaseTypeAdapter {

    @Override
    public final void write(JsonWriter out, Object value) {
        Number nobj = (Number) value;
        if (nobj == null) {
            out.p();
            return;
        }
        out.J(nobj instanceof Float ? nobj : Float.valueOf(nobj.floatValue()));
    }

    @Override
    public final Object read(JsonReader in) {
        if (in.R() == JsonToken.NULL) {
            in.N();
            return null;
        }
        return (float) in.D();
    }
}
