/*
 * Gson adapter between java.sql.Date and strings in the "MMM d, yyyy" pattern of the default
 * locale. FACTORY returns a new adapter only for raw type java.sql.Date and null otherwise. write
 * and read share one SimpleDateFormat, which is not thread-safe, so both lock on this.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends BaseTypeAdapter {
  public static final AdapterFactory FACTORY =
      new AdapterFactory() {
        @Override
        public BaseTypeAdapter create(Gson gson, TypeToken type) {
          return type.getRawType() == Date.class ? new SqlDateTypeAdapter(0) : null;
        }
      };

  public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateTypeAdapter() {}

  public SqlDateTypeAdapter(int marker) {
    this();
  }

  @Override
  public void write(gd2 out, Object value) {
    Date date = (Date) value;
    if (date == null) {
      out.p();
      return;
    }

    String dateString;
    synchronized (this) {
      dateString = dateFormat.format(date);
    }
    out.L(dateString);
  }

  @Override
  public Object read(dd2 in) {
    // When in.R() reports fd2.NULL, in.N() is called and the result is null instead of a parsed
    // date.
    if (in.R() == fd2.NULL) {
      in.N();
      return null;
    }
    String s = in.P();
    synchronized (this) {
      // The time zone is saved and restored in finally, so a parse cannot leave the shared format
      // changed. A failed parse is rethrown with the text and in.o(true).
      TimeZone originalTimeZone = dateFormat.getTimeZone();
      try {
        java.util.Date date = dateFormat.parse(s);
        return new Date(date.getTime());
      } catch (ParseException e) {
        throw new WrappedException2("Failed parsing '" + s + "' as SQL Date; at path " + in.o(true), e);
      } finally {
        dateFormat.setTimeZone(originalTimeZone);
      }
    }
  }
}
