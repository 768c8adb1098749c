/*
 * Room calls these hooks around creating, migrating and opening the database. The schema is
 * written twice, as SQL in createAllTables and as TableInfo objects in onValidateSchema, so a
 * column or index change must be made in both places or the comparison fails.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Creates, checks and opens the schema of BeatsDeviceRoomDB (version 1): one row per device
 * property in `table_property_model`, unique per address and name.
 */
public final class BeatsDeviceOpenDelegate extends RoomOpenDelegate {
    /**
     * Kept only so onOpen can reach the database's invalidation tracker.
     */
    private final RoomDatabase database;

    public BeatsDeviceOpenDelegate(RoomDatabase database) {
        // The identity hash stands for this schema; the first commit does not hold it.
        super(1, "5d983b6bc2363e0740832b6209e72b7d", "5d983b6bc2363e0740832b6209e72b7d");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // id is the autoincrement key, and the three text columns are NOT NULL, so a property with
        // a null name, address or value cannot be stored.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `table_property_model` (`name` TEXT NOT NULL, `bluetooth_address` TEXT NOT NULL, `value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique over (bluetooth_address, name): a second row for the same device and property
        // name violates the index instead of adding a duplicate.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_table_property_model_bluetooth_address_name` ON `table_property_model` (`bluetooth_address`, `name`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps a single identity-hash row however
        // often this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + getIdentityHash() + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the property table is dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `table_property_model`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // What RoomDatabase.internalInitInvalidationTracker does, so observed queries see writes.
        database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        LinkedHashMap<String, TableInfo.Column> columns = new LinkedHashMap<>();
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("bluetooth_address", new TableInfo.Column("bluetooth_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 makes id the sole key column; position 0 on the others means they
        // are not part of the key.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indices = new HashSet<>();
        indices.add(new TableInfo.Index("index_table_property_model_bluetooth_address_name", true,
                Arrays.asList("bluetooth_address", "name"), Arrays.asList("ASC", "ASC")));
        // The foreign-key set is empty, so any foreign key on the stored table also counts as a
        // mismatch.
        TableInfo expected = new TableInfo("table_property_model", columns, new HashSet<>(), indices);
        TableInfo existing = TableInfo.read(connection, "table_property_model");
        // A difference in any column type, nullability or key position, or in the index name,
        // uniqueness or column order, returns an invalid result whose message prints the expected
        // and found tables.
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "table_property_model(BaseProperty).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new ValidationResult(true, null);
    }
}
