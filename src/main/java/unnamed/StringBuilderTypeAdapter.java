/*
 * A JSON null reads back as null, and a null builder writes JSON null. Otherwise the text is
 * copied in each direction.
 */
package unnamed;

/**
 * Reads and writes a StringBuilder as a JSON string.
 */
public class StringBuilderTypeAdapter extends BaseTypeAdapter {
  @Override
  public final Object read(JsonReader in) {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    return new StringBuilder(in.nextString());
  }

  @Override
  public final void write(JsonWriter out, Object value) {

    StringBuilder sb = (StringBuilder) value;
    out.value(sb == null ? null : sb.toString());
  }
}
