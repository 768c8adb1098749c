/*
 * Implements AccessoryLogDao. The constructor builds one insertion adapter tied to the given
 * database, and insert runs that adapter inside a transaction and returns the new row id. The
 * column list in createQuery and the bind indexes must stay in step, one for one; bindNullable
 * handles the columns that may hold no value.
 */
package com.apple.vienna.v4.application.repository.local.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryLogData;

public final class AccessoryLogDao_Impl implements AccessoryLogDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AccessoryLogData> __insertionAdapterOfAccessoryLogData;

    public AccessoryLogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccessoryLogData = new EntityInsertionAdapter<AccessoryLogData>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so a new record with id 0 does not claim
                // id 0; any other id, such as 7, is stored as given. OR ABORT makes a conflicting
                // id fail the insert rather than replace the row.
                return "INSERT OR ABORT INTO `accessory_log_data_table` (`id`,`bluetoothAddress`,`productId`,`productName`,`serialNumber`,`firmwareVersion`,`firmwareVersionFriendly`,`logDataType`,`msgType`,`accessoryUnit`,`accessoryRole`,`filePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AccessoryLogData entity) {
                // Indexes are 1-based and follow the column order of createQuery. Columns 2, 8 and
                // 12 go through bindString directly, so their getters must return non-null
                // strings.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getBluetoothAddress());
                statement.bindLong(3, entity.getProductId());
                bindNullable(statement, 4, entity.getProductName());
                bindNullable(statement, 5, entity.getSerialNumber());
                bindNullable(statement, 6, entity.getFirmwareVersion());
                bindNullable(statement, 7, entity.getFirmwareVersionFriendly());
                statement.bindString(8, entity.getLogDataType());
                bindNullable(statement, 9, entity.getMsgType());
                bindNullable(statement, 10, entity.getAccessoryUnit());
                bindNullable(statement, 11, entity.getAccessoryRole());
                statement.bindString(12, entity.getFilePath());
            }
        };
    }

    /**
     * Binds SQL NULL for a null value, since bindString accepts only a non-null string.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public long insert(AccessoryLogData log) {
        // Room rejects this blocking call while a suspending transaction is active on the thread.
        // The explicit transaction commits the insert only if insertAndReturnId returns normally.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapterOfAccessoryLogData.insertAndReturnId(log);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            // endTransaction always runs; if setTransactionSuccessful was not reached because the
            // insert threw, the insert is rolled back.
            __db.endTransaction();
        }
    }
}
