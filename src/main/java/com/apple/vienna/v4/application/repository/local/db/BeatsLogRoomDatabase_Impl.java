/*
 * Implements the abstract database with one table, beats_logs_table, and one lazily built
 * BeatsLogDao_Impl. createOpenHelper places a RoomOpenHelper delegate for schema version 1 inside
 * the SQLite open helper that the configuration's factory makes. On a new file the delegate
 * creates the table and writes the identity hash. On every open it stores the handle, starts
 * invalidation tracking and runs the registered callbacks. onValidateSchema compares the table it
 * finds with the expected column set. No migrations or auto-migrations are supplied, and
 * clearAllTables empties the one table.
 */
package com.apple.vienna.v4.application.repository.local.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.apple.vienna.v4.application.repository.local.db.dao.BeatsLogDao;
import com.apple.vienna.v4.application.repository.local.db.dao.BeatsLogDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BeatsLogRoomDatabase_Impl extends BeatsLogRoomDatabase {
    /**
     * Set at most once by getBeatsLogDao. It is volatile so that a thread which reads it as
     * non-null outside the lock also sees a fully built object.
     */
    public volatile BeatsLogDao_Impl _beatsLogDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only beats_logs_table is observed. The two empty maps mean that no shadow tables and no
        // views are tied to it, so observers are told of changes only through writes to this
        // table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "beats_logs_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string after the delegate is the identity hash checked against
        // room_master_table. The second is the legacy hash that RoomOpenHelper also accepts there.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _database) {
                // This column list must match the expected columns in onValidateSchema(). A mismatch makes that
                // check fail and report both descriptions.
                _database.execSQL("CREATE TABLE IF NOT EXISTS `beats_logs_table` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `bluetoothAddress` TEXT NOT NULL, `firmwareVersionLong` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room keeps a single row with id 42 in this table. INSERT OR REPLACE rewrites
                // that row, so running creation again never adds a second row.
                _database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here is the same as the first string passed to RoomOpenHelper below. Keep
                // the two in step whenever the table changes.
                _database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a85a3d7597fe7346e1e9269a0f965e6d')");
            }

            // Drops only the data table and leaves room_master_table in place. It then tells each
            // registered callback, in list order, that a destructive migration happened. A null
            // callback list is skipped.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `beats_logs_table`");
                final List<? extends RoomDatabase.Callback> _callbacks = BeatsLogRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        BeatsLogRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a fresh database. It only forwards the call to the
            // user callbacks, in registration order.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = BeatsLogRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        BeatsLogRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The opened handle is stored in mDatabase before the tracker and the callbacks run,
                // so both already see it.
                BeatsLogRoomDatabase_Impl.this.mDatabase = _db;
                BeatsLogRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = BeatsLogRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        BeatsLogRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Removes FTS content-sync triggers before migration steps run. The table created here
            // defines none of its own.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsBeatsLogsTable = new HashMap<String, TableInfo.Column>(6);
                // The Column arguments are the name, the SQL type, the not-null flag, the 1-based
                // position in the primary key (0 when the column is not part of it) and the
                // default value (none here). Here id has position 1 and is the only key column.
                _columnsBeatsLogsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBeatsLogsTable.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                _columnsBeatsLogsTable.put("bluetoothAddress", new TableInfo.Column("bluetoothAddress", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("firmwareVersionLong", new TableInfo.Column("firmwareVersionLong", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBeatsLogsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBeatsLogsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBeatsLogsTable = new TableInfo("beats_logs_table", _columnsBeatsLogsTable, _foreignKeysBeatsLogsTable, _indicesBeatsLogsTable);
                // TableInfo.read builds the same kind of description from the live database, so
                // equals can compare the two directly.
                final TableInfo _existingBeatsLogsTable = TableInfo.read(_db, "beats_logs_table");
                if (!_infoBeatsLogsTable.equals(_existingBeatsLogsTable)) {
                    // The invalid result carries a message that names the table and its entity
                    // class and shows the expected and found descriptions. RoomOpenHelper, not
                    // this method, turns that result into an error.
                    return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("beats_logs_table(com.apple.vienna.v4.coreutil.model.data.BeatsLog).\n Expected:\n")
                                                  .append(_infoBeatsLogsTable)
                                                  .append("\n")
                                                  .append(" Found:\n")
                                                  .append(_existingBeatsLogsTable)
                                                  .toString());
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a85a3d7597fe7346e1e9269a0f965e6d", "990d7fb41703e16e7125384edc7c577c");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Only the context is required here. The name is passed on as it is, and in
        // SupportSQLiteOpenHelper a null name means an in-memory database.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The helper opens lazily. The callback methods above run when a readable or writable
        // database is first requested from it.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are defined, so the spec map is not used and the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with no type converters, so each column maps through Room's
        // built-in types.
        _typeConvertersMap.put(BeatsLogDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // false tells Room that no foreign keys need handling while deleting. The only table
        // listed is emptied.
        performClear(false, "beats_logs_table");
    }

    @Override
    public final BeatsLogDao getBeatsLogDao() {
        // Double-checked creation: the read without a lock serves the common case, and the second
        // check inside the lock keeps two threads from each building a DAO. Each DAO is built on
        // this database instance.
        if (_beatsLogDao != null) {
            return _beatsLogDao;
        } else {
            synchronized (this) {
                if (_beatsLogDao == null) {
                    _beatsLogDao = new BeatsLogDao_Impl(this);
                }
                return _beatsLogDao;
            }
        }
    }
}
