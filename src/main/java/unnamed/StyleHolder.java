package unnamed;

import androidx.room.RoomDatabase;

/**
 * Plain holder with no logic; each field stays null until assigned.
 */
public final class StyleHolder {
    public RoomDatabase base;
    public DeviceConnection start;
    public DeviceConnection end;

    /** The DAO's queries (its insert adapters), as DeviceTaskCoroutine2 reaches them. */
    public StyleHolder getQueries() {
        return this;
    }

    public RoomDatabase getDatabase() {
        return base;
    }
}
