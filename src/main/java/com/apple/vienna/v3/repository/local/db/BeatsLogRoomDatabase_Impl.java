/*
 * Room implementation of the log database. It defines the six-column log table and supplies an
 * open-helper delegate that creates and drops that table, stores the opened database and checks
 * the table on disk against the expected schema. The open helper is built from the given
 * configuration with that delegate and two identity hashes. The remaining overrides report no
 * migrations, no auto-migration specs and no type converters, and beatsLogDao creates the DAO once
 * and caches it.
 */
package com.apple.vienna.v3.repository.local.db;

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
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import dao.BeatsLogDao;
import dao.BeatsLogDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class BeatsLogRoomDatabase_Impl extends BeatsLogRoomDatabase {
    /**
     * Volatile so the unlocked read in beatsLogDao sees a fully constructed DAO.
     */
    public volatile BeatsLogDao_Impl beatsLogDao;

    @Override
    public final SupportSQLiteOpenHelper e(DatabaseConfiguration configuration) {
        // The delegate is given version 1, and f returns no migrations.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void a(SupportSQLiteDatabase _db) {
                FrameworkSQLiteDatabase _db2 = (FrameworkSQLiteDatabase) _db;
                // Creates the log table, with a text id as primary key and five other NOT NULL
                // columns, then the master table. INSERT OR REPLACE keeps a single row 42 holding
                // the identity hash, even if this runs again. That hash string must stay equal to
                // the first hash passed to RoomOpenHelper below.
                _db2.r("CREATE TABLE IF NOT EXISTS `beats_logs_table` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `bluetoothAddress` TEXT NOT NULL, `firmwareVersionLong` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db2.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db2.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a85a3d7597fe7346e1e9269a0f965e6d')");
            }

            @Override
            public final void b(SupportSQLiteDatabase _db) {
                FrameworkSQLiteDatabase _db2 = (FrameworkSQLiteDatabase) _db;
                // Only the log table is dropped. The loop requires each registered callback to be
                // non-null and throws NullPointerException on a null entry.
                _db2.r("DROP TABLE IF EXISTS `beats_logs_table`");
                List<RoomDatabase.Callback> list = BeatsLogRoomDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int _i = 0; _i < size; _i++) {
                        Objects.requireNonNull(BeatsLogRoomDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public final void c() {
                // Same check as above: every registered callback must be non-null.
                List<RoomDatabase.Callback> list = BeatsLogRoomDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int _i = 0; _i < size; _i++) {
                        Objects.requireNonNull(BeatsLogRoomDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public final void d(SupportSQLiteDatabase _db) {
                // The database is stored on the instance first, then passed to l, then to each
                // registered callback in list order.
                BeatsLogRoomDatabase_Impl.this.a = _db;
                BeatsLogRoomDatabase_Impl.this.l(_db);
                List<RoomDatabase.Callback> list = BeatsLogRoomDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int _i = 0; _i < size; _i++) {
                        BeatsLogRoomDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before the schema is checked; the schema itself
                // defines no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
                // Each expected column gives its name, SQL type, not-null flag, primary-key
                // position (1 for id, 0 for the rest), a null default value and a final argument
                // of 1. These must agree with the CREATE TABLE statement above.
                final HashMap<String, TableInfo.Column> _columnsBeatsLogsTable = new HashMap<>(6);
                _columnsBeatsLogsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBeatsLogsTable.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                _columnsBeatsLogsTable.put("bluetoothAddress", new TableInfo.Column("bluetoothAddress", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("firmwareVersionLong", new TableInfo.Column("firmwareVersionLong", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBeatsLogsTable = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesBeatsLogsTable = new HashSet<>(0);
                final TableInfo _infoBeatsLogsTable = new TableInfo("beats_logs_table", _columnsBeatsLogsTable, _foreignKeysBeatsLogsTable, _indicesBeatsLogsTable);
                // The table as it exists in the file is read and compared with the expected one.
                // Any difference yields a failed result whose message prints both the expected and
                // the found table.
                final TableInfo _existingBeatsLogsTable = TableInfo.read(_db, "beats_logs_table");
                if (!_infoBeatsLogsTable.equals(_existingBeatsLogsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "beats_logs_table(com.apple.vienna.v3.repository.local.model.BeatsLog).\n Expected:\n" + _infoBeatsLogsTable + "\n Found:\n" + _existingBeatsLogsTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a85a3d7597fe7346e1e9269a0f965e6d", "990d7fb41703e16e7125384edc7c577c");
        Context context = configuration.b;
        String name = configuration.c;
        // A configuration without a context is rejected before the helper configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration config = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false);
        return configuration.a.create(config);
    }

    @Override
    public final InvalidationTracker d() {
        // Invalidation is tracked for the single log table, with empty maps for shadow tables and
        // views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "beats_logs_table");
    }

    @Override
    public final List f() {
        // No migrations are provided; the empty array becomes an empty list.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> g() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // The DAO is registered with an empty list of required type converters.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BeatsLogDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final BeatsLogDao beatsLogDao() {
        // Same double-checked pattern as the database provider: an unlocked volatile read, then
        // creation under this instance's lock, so each database object creates one DAO.
        BeatsLogDao dao;
        if (this.beatsLogDao != null) {
            return this.beatsLogDao;
        }
        synchronized (this) {
            if (this.beatsLogDao == null) {
                this.beatsLogDao = new BeatsLogDao_Impl(this);
            }
            dao = this.beatsLogDao;
        }
        return dao;
    }
}
