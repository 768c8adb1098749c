/*
 * Answers SQLiteDatabase's cursor requests by passing each call's arguments unchanged to a
 * swappable delegate and casting its result to Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    /**
     * Set this before any query runs, since a null delegate makes newCursor throw
     * NullPointerException.
     */
    public CursorCreator delegate;

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String sql, SQLiteQuery query) {
        return (Cursor) this.delegate.create(database, driver, sql, query);
    }
}
