package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface ContentQuerier {
  /** Returns a {@link Cursor} for the provided {@link Uri}. */
  Cursor query(Uri uri);
}
