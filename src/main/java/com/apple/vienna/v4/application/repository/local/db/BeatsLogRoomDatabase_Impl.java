package com.apple.vienna.v4.application.repository.local.db;

import android.content.Context;

import b1.c0_2;
import b1.d0_2;
import b1.k_2;
import b1.s_2;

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
     * Created lazily by getBeatsLogDao under the instance lock. It stays null until first
     * requested.
     */
    public volatile BeatsLogDao_Impl _beatsLogDao;

    @Override
    public final s_2 d() {
        return new s_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "beats_logs_table");
    }

    @Override
    public final f1.c_2 e(k_2 configuration) {
        d0_2 _openCallback = new d0_2(configuration, new d0_2.a_2(1) {
            @Override
            public final void a(f1.b_2 _db) {
                final g1.a_2 _database = (g1.a_2) _db;
                // This column list must match the expected columns in g(). A mismatch makes that
                // check fail and report both descriptions.
                _database.t("CREATE TABLE IF NOT EXISTS `beats_logs_table` (`id` TEXT NOT NULL, `productId` INTEGER NOT NULL, `bluetoothAddress` TEXT NOT NULL, `firmwareVersionLong` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _database.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here is the same as the first string passed to d0_2 below. Keep
                // the two in step whenever the table changes.
                _database.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a85a3d7597fe7346e1e9269a0f965e6d')");
            }

            @Override
            public final void b(f1.b_2 _db) {
                ((g1.a_2) _db).t("DROP TABLE IF EXISTS `beats_logs_table`");
                final List<c0_2.b_2> _callbacks = BeatsLogRoomDatabase_Impl.this.g;
                if (_callbacks != null) {
                    // registered callbacks are only null-checked here
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Each registered callback is only checked for null. A null entry throws
                        // NullPointerException.
                        Objects.requireNonNull(BeatsLogRoomDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public final void c() {
                final List<c0_2.b_2> _callbacks = BeatsLogRoomDatabase_Impl.this.g;
                if (_callbacks != null) {
                    // registered callbacks are only null-checked here
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(BeatsLogRoomDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public final void d(f1.b_2 _db) {
                // The opened handle is stored in field a before l() and the callbacks run, so both
                // already see it.
                BeatsLogRoomDatabase_Impl.this.a = _db;
                BeatsLogRoomDatabase_Impl.this.l(_db);
                final List<c0_2.b_2> _callbacks = BeatsLogRoomDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        BeatsLogRoomDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(f1.b_2 _db) {
                d1.c_2.a(_db);
            }

            @Override
            public final d0_2.b_2 g(f1.b_2 _db) {
                final HashMap<String, d1.d_2.a_2> _columnsBeatsLogsTable = new HashMap<String, d1.d_2.a_2>(6);
                // Only id gets 1 in the fourth argument, matching PRIMARY KEY(`id`) in the create
                // statement. The other columns get 0.
                _columnsBeatsLogsTable.put("id", new d1.d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsBeatsLogsTable.put("productId", new d1.d_2.a_2("productId", "INTEGER", true, 0, null, 1));
                _columnsBeatsLogsTable.put("bluetoothAddress", new d1.d_2.a_2("bluetoothAddress", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("firmwareVersionLong", new d1.d_2.a_2("firmwareVersionLong", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("serialNumber", new d1.d_2.a_2("serialNumber", "TEXT", true, 0, null, 1));
                _columnsBeatsLogsTable.put("filePath", new d1.d_2.a_2("filePath", "TEXT", true, 0, null, 1));
                // No foreign keys or indices are expected, so any on the existing table makes the
                // check fail.
                final HashSet<d1.d_2.b_2> _foreignKeysBeatsLogsTable = new HashSet<d1.d_2.b_2>(0);
                final HashSet<d1.d_2.d_3> _indicesBeatsLogsTable = new HashSet<d1.d_2.d_3>(0);
                final d1.d_2 _infoBeatsLogsTable = new d1.d_2("beats_logs_table", _columnsBeatsLogsTable, _foreignKeysBeatsLogsTable, _indicesBeatsLogsTable);
                final d1.d_2 _existingBeatsLogsTable = d1.d_2.a(_db, "beats_logs_table");
                // Compares the expected description with the one read from the open database. On a
                // mismatch it returns false, with both printed under "Expected:" and "Found:".
                if (!_infoBeatsLogsTable.equals(_existingBeatsLogsTable)) {
                    return new d0_2.b_2(false, new StringBuilder().append("beats_logs_table(com.apple.vienna.v4.coreutil.model.data.BeatsLog).\n Expected:\n")
                                                  .append(_infoBeatsLogsTable)
                                                  .append("\n")
                                                  .append(" Found:\n")
                                                  .append(_existingBeatsLogsTable)
                                                  .toString());
                }
                return new d0_2.b_2(true, null);
            }
        }, "a85a3d7597fe7346e1e9269a0f965e6d", "990d7fb41703e16e7125384edc7c577c");
        // Context and name both come from configuration. A null context throws before the open
        // helper configuration is built.
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f1.c_2.b_2 _sqliteConfig = new f1.c_2.b_2(_context, _name, _openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public final List f() {
        // No migrations are supplied, so the list is empty.
        return Arrays.asList(new c1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends c1.a_2>> g() {
        return new HashSet<Class<? extends c1.a_2>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // BeatsLogDao is registered with an empty list of type converters.
        _typeConvertersMap.put(BeatsLogDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final BeatsLogDao getBeatsLogDao() {
        // The first read skips the lock once the DAO exists. The second check under the lock stops
        // two threads from each creating an instance.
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
