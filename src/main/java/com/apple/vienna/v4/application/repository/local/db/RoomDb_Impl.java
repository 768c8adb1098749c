package com.apple.vienna.v4.application.repository.local.db;

import androidx.activity.p_2;

import b3.s_2;

import dao.AccessoryLogDao;
import dao.AccessoryLogDao_Impl;

import g1.k_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDb_Impl extends RoomDb {
  public volatile AccessoryLogDao_Impl _accessoryLogDao;

  @Override
  public final k1.c_2 e(g1.d_2 config) {
    final g1.r_2 _openCallback = new g1.r_2(config, new g1.r_2.a_2(3) {
      @Override
      public final void a(k1.b_2 _db) {
        final l1.c_2 db = (l1.c_2)_db;
        // This statement must match the column map in g() exactly, or validation on open fails.
        // NOT NULL columns there are marked true.
        db.o("CREATE TABLE IF NOT EXISTS `accessory_log_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bluetoothAddress` TEXT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT, `serialNumber` TEXT, `firmwareVersion` TEXT, `firmwareVersionFriendly` TEXT, `logDataType` TEXT NOT NULL, `msgType` TEXT, `accessoryUnit` TEXT, `accessoryRole` TEXT, `filePath` TEXT NOT NULL)");
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first string passed to the open callback below. The
        // two travel together.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36a9e6c3e91b3903c48db72f2d111d1c')");
      }

      @Override
      public final void b(k1.b_2 _db) {
        ((l1.c_2)_db).o("DROP TABLE IF EXISTS `accessory_log_data_table`");
        if (RoomDb_Impl.this.g != null) {
          for (int _i = 0, _size = RoomDb_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDb_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public final void c(k1.b_2 _db) {
        if (RoomDb_Impl.this.g != null) {
          for (int _i = 0, _size = RoomDb_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDb_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public final void d(k1.b_2 _db) {
        // The handle is stored and n(_db) runs before the registered callbacks, so they already
        // see an initialised database.
        RoomDb_Impl.this.a = _db;
        RoomDb_Impl.this.n(_db);
        if (RoomDb_Impl.this.g != null) {
          for (int _i = 0, _size = RoomDb_Impl.this.g.size(); _i < _size; _i++) {
            RoomDb_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(k1.b_2 _db) {
        p_2.k(_db);
      }

      @Override
      public final g1.r_2.b_2 g(k1.b_2 _db) {
        // One entry per column in the CREATE statement. The true/false flag mirrors NOT NULL. Only
        // id has position 1, as the sole primary-key column.
        final HashMap<String, i1.a_2.a_3> _columnsAccessoryLogDataTable = new HashMap<String, i1.a_2.a_3>(12);
        _columnsAccessoryLogDataTable.put("id", new i1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsAccessoryLogDataTable.put("bluetoothAddress", new i1.a_2.a_3("bluetoothAddress", "TEXT", true, 0, null, 1));
        _columnsAccessoryLogDataTable.put("productId", new i1.a_2.a_3("productId", "INTEGER", true, 0, null, 1));
        _columnsAccessoryLogDataTable.put("productName", new i1.a_2.a_3("productName", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("serialNumber", new i1.a_2.a_3("serialNumber", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("firmwareVersion", new i1.a_2.a_3("firmwareVersion", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("firmwareVersionFriendly", new i1.a_2.a_3("firmwareVersionFriendly", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("logDataType", new i1.a_2.a_3("logDataType", "TEXT", true, 0, null, 1));
        _columnsAccessoryLogDataTable.put("msgType", new i1.a_2.a_3("msgType", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("accessoryUnit", new i1.a_2.a_3("accessoryUnit", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("accessoryRole", new i1.a_2.a_3("accessoryRole", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("filePath", new i1.a_2.a_3("filePath", "TEXT", true, 0, null, 1));
        final HashSet<i1.a_2.b_2> _foreignKeysAccessoryLogDataTable = new HashSet<i1.a_2.b_2>(0);
        final HashSet<i1.a_2.d_2> _indicesAccessoryLogDataTable = new HashSet<i1.a_2.d_2>(0);
        final i1.a_2 _infoAccessoryLogDataTable = new i1.a_2("accessory_log_data_table", _columnsAccessoryLogDataTable, _foreignKeysAccessoryLogDataTable, _indicesAccessoryLogDataTable);
        final i1.a_2 _existingAccessoryLogDataTable = i1.a_2.a(_db, "accessory_log_data_table");
        // Any difference fails the check and returns both descriptions for the error message. This
        // includes an added, missing or retyped column, or any foreign key or index.
        if (!_infoAccessoryLogDataTable.equals(_existingAccessoryLogDataTable)) {
          return new g1.r_2.b_2(false, "accessory_log_data_table(com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryLogData).\n"
                  + " Expected:\n" + _infoAccessoryLogDataTable + "\n"
                  + " Found:\n" + _existingAccessoryLogDataTable);
        }
        return new g1.r_2.b_2(true, null);
      }
    }, "36a9e6c3e91b3903c48db72f2d111d1c", "93bd4dd38302590a33f5e285c4d2bcbe");
    // The builder starts from config.a, then takes config.b and the open callback before being
    // built.
    final k1.c_2.b_2.a_2 _sqliteConfigBuilder = k1.c_2.b_2.a(config.a);
    _sqliteConfigBuilder.b = config.b;
    _sqliteConfigBuilder.c = _openCallback;
    return config.c.a(_sqliteConfigBuilder.a());
  }

  @Override
  public final k_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only this one table is tracked, with no shadow or view tables.
    return new k_2(this, _shadowTablesMap, _viewTables, "accessory_log_data_table");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters.
    _typeConvertersMap.put(AccessoryLogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final List<h1.a_2> f(Map<Class<? extends s_2>, s_2> autoMigrationSpecsMap) {
    // No automatic migrations are supplied, whatever specs are passed in.
    return Arrays.asList(new h1.a_2[0]);
  }

  @Override
  public final Set<Class<? extends s_2>> i() {
    final HashSet<Class<? extends s_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends s_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final AccessoryLogDao accessoryLogDao() {
    // Double-checked locking builds at most one DAO per database object. The volatile field lets
    // the unlocked fast path see a fully built instance.
    if (_accessoryLogDao != null) {
      return _accessoryLogDao;
    } else {
      synchronized(this) {
        if(_accessoryLogDao == null) {
          _accessoryLogDao = new AccessoryLogDao_Impl(this);
        }
        return _accessoryLogDao;
      }
    }
  }
}
