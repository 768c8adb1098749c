/*
 * Room's open delegate for the localized-assets database. Room calls createAllTables on a fresh
 * file to build both tables and its master table, which holds the identity hash. On every open,
 * onOpen enables foreign keys and starts the invalidation tracker. onValidateSchema compares each
 * table on disk with the expected columns and keys, and returns a message showing both when they
 * differ.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Creates, checks and opens the schema of LocalizedAssetsRoomDatabase (version 1): the features
 * and their contents, whose rows go with their feature when it is deleted.
 */
public final class LocalizedAssetsOpenDelegate extends RoomOpenDelegate {
    /**
     * Held only so onOpen can reach its invalidation tracker.
     */
    private final RoomDatabase database;

    public LocalizedAssetsOpenDelegate(RoomDatabase database) {
        // The identity hash stands for this schema; the first commit does not hold it.
        super(1, "8b3cf9460e6e473838f3566c890608cd", "8b3cf9460e6e473838f3566c890608cd");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // name is the primary key, so two features with the same name cannot both be stored.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `localized_assets_features` (`name` TEXT NOT NULL, `region` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // order is quoted because it is an SQL keyword. featureName may be null, and a content row
        // without a feature is untouched by the cascade.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `localized_assets_contents` (`order` INTEGER NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featureName` TEXT, `active` INTEGER NOT NULL, FOREIGN KEY(`featureName`) REFERENCES `localized_assets_features`(`name`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table has one row, id 42, where Room stores this schema's hash to compare
        // with on later opens.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + getIdentityHash() + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `localized_assets_features`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `localized_assets_contents`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Contents are deleted with their feature only while foreign keys are enforced.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // What RoomDatabase.internalInitInvalidationTracker does, so observed queries see writes.
        database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        LinkedHashMap<String, TableInfo.Column> features = new LinkedHashMap<>();
        // The arguments are name, type, not-null and primary-key position: name is key column 1,
        // and region, with 0, is not a key.
        features.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        features.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo expectedFeatures = new TableInfo("localized_assets_features", features, new HashSet<>(), new HashSet<>());
        // Reads the table as it exists on disk; equality covers its columns, foreign keys and
        // indices.
        TableInfo existingFeatures = TableInfo.read(connection, "localized_assets_features");
        // Features are checked first, and a mismatch returns at once without looking at contents.
        if (!expectedFeatures.equals(existingFeatures)) {
            return new ValidationResult(false, "localized_assets_features(LocalizedAssetsFeature).\n Expected:\n" + expectedFeatures + "\n Found:\n" + existingFeatures);
        }
        LinkedHashMap<String, TableInfo.Column> contents = new LinkedHashMap<>();
        contents.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        contents.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        contents.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        contents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null false matches the nullable featureName column in the CREATE statement.
        contents.put("featureName", new TableInfo.Column("featureName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        contents.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>();
        // Arguments are referenced table, on-delete CASCADE and on-update NO ACTION, then the
        // pairing of featureName to name, as in the CREATE statement.
        foreignKeys.add(new TableInfo.ForeignKey("localized_assets_features", "CASCADE", "NO ACTION",
                Collections.singletonList("featureName"), Collections.singletonList("name")));
        TableInfo expectedContents = new TableInfo("localized_assets_contents", contents, foreignKeys, new HashSet<>());
        TableInfo existingContents = TableInfo.read(connection, "localized_assets_contents");
        if (!expectedContents.equals(existingContents)) {
            return new ValidationResult(false, "localized_assets_contents(LocalizedAssetsContent).\n Expected:\n" + expectedContents + "\n Found:\n" + existingContents);
        }
        // Only when both tables match does validation pass, with no message.
        return new ValidationResult(true, null);
    }
}
