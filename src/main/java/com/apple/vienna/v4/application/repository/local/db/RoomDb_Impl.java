/*
 * Concrete Room database for one table, accessory_log_data_table, at schema version 3.
 * createOpenHelper wires a delegate that Room's open helper calls to create, drop, validate and
 * open the schema, and the delegate forwards those events to any registered callbacks. The
 * invalidation tracker and clearAllTables cover that same table, and accessoryLogDao hands out one
 * lazily built DAO per database object. No auto-migrations, migration specs or type converters are
 * declared, so any migrations come from the database configuration.
 */
package com.apple.vienna.v4.application.repository.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.apple.vienna.v4.application.repository.local.db.dao.AccessoryLogDao;
import com.apple.vienna.v4.application.repository.local.db.dao.AccessoryLogDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDb_Impl extends RoomDb {
  // Volatile so that a DAO assigned inside the lock is fully visible to threads that read it on
  // the unlocked fast path of accessoryLogDao.
  public volatile AccessoryLogDao_Impl _accessoryLogDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 is the schema version, and the first hash after the delegate must equal the identity
    // hash that createAllTables writes into room_master_table, which the open helper compares when
    // the database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // This statement must match the column map in onValidateSchema() exactly, or validation on open fails.
        // NOT NULL columns there are marked true.
        db.execSQL("CREATE TABLE IF NOT EXISTS `accessory_log_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bluetoothAddress` TEXT NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT, `serialNumber` TEXT, `firmwareVersion` TEXT, `firmwareVersionFriendly` TEXT, `logDataType` TEXT NOT NULL, `msgType` TEXT, `accessoryUnit` TEXT, `accessoryRole` TEXT, `filePath` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one identity row however many
        // times creation runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36a9e6c3e91b3903c48db72f2d111d1c')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped, and the callbacks are then told that a destructive
        // migration happened so they can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `accessory_log_data_table`");
        if (RoomDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Room's open helper runs createAllTables before this method, so callbacks are notified
        // only after the schema exists.
        if (RoomDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker set up before the registered callbacks, so they
        // already see an initialised database.
        RoomDb_Impl.this.mDatabase = _db;
        RoomDb_Impl.this.internalInitInvalidationTracker(_db);
        if (RoomDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's helper removes FTS sync triggers before migrations run, and onPostMigrate is
        // empty, so nothing is recreated afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the table, with one entry for each column of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAccessoryLogDataTable = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, SQL type, NOT NULL flag, primary key position and default
        // value; id has key position 1, and every other column has 0, which puts it outside the
        // key.
        _columnsAccessoryLogDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAccessoryLogDataTable.put("bluetoothAddress", new TableInfo.Column("bluetoothAddress", "TEXT", true, 0, null, 1));
        _columnsAccessoryLogDataTable.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
        _columnsAccessoryLogDataTable.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("firmwareVersionFriendly", new TableInfo.Column("firmwareVersionFriendly", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("logDataType", new TableInfo.Column("logDataType", "TEXT", true, 0, null, 1));
        _columnsAccessoryLogDataTable.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("accessoryUnit", new TableInfo.Column("accessoryUnit", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("accessoryRole", new TableInfo.Column("accessoryRole", "TEXT", false, 0, null, 1));
        _columnsAccessoryLogDataTable.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        // Empty foreign key and index sets mean the table is expected to have neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessoryLogDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessoryLogDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessoryLogDataTable = new TableInfo("accessory_log_data_table", _columnsAccessoryLogDataTable, _foreignKeysAccessoryLogDataTable, _indicesAccessoryLogDataTable);
        // Reads the columns, keys and indices the database actually has, then compares them with
        // the expected shape by equality.
        final TableInfo _existingAccessoryLogDataTable = TableInfo.read(_db, "accessory_log_data_table");
        if (!_infoAccessoryLogDataTable.equals(_existingAccessoryLogDataTable)) {
          // A false result carries both the expected and the found description, so the mismatch is
          // visible in the error Room raises.
          return new RoomOpenHelper.ValidationResult(false, "accessory_log_data_table(com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryLogData).\n"
                  + " Expected:\n" + _infoAccessoryLogDataTable + "\n"
                  + " Found:\n" + _existingAccessoryLogDataTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "36a9e6c3e91b3903c48db72f2d111d1c", "93bd4dd38302590a33f5e285c4d2bcbe");
    // The builder starts from the context, then takes the name and the open callback before being
    // built.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    // The concrete SQLite open helper comes from the factory in the configuration; this code only
    // supplies the name and the callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches only accessory_log_data_table and
    // notifies observers when that table changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accessory_log_data_table");
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registering the DAO with an empty list means it needs no type converters.
    _typeConvertersMap.put(AccessoryLogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, which matches the empty spec set below.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final void clearAllTables() {
    // Deletes every row of the one table; false tells Room there are no foreign keys to handle
    // while clearing.
    performClear(false, "accessory_log_data_table");
  }

  @Override
  public final AccessoryLogDao accessoryLogDao() {
    // Double-checked creation: the unlocked read returns an existing DAO cheaply, and the second
    // null check under the lock stops two racing threads from each building one.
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
