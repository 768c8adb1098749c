/*
 * Implements BeatsLogDao. The constructor prepares one insertion adapter for the given database,
 * and insert writes the whole list through it in a single transaction. Either every record is
 * stored or, if one fails, none is.
 */
package com.apple.vienna.v4.application.repository.local.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apple.vienna.v4.coreutil.model.data.BeatsLog;

import java.util.List;

public final class BeatsLogDao_Impl implements BeatsLogDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BeatsLog> __insertionAdapterOfBeatsLog;

    public BeatsLogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBeatsLog = new EntityInsertionAdapter<BeatsLog>(__db) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a record whose string id is already stored overwrites that row.
                // The id is bound exactly as given, without the nullif step.
                return "INSERT OR REPLACE INTO `beats_logs_table` (`id`,`productId`,`bluetoothAddress`,`firmwareVersionLong`,`serialNumber`,`filePath`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BeatsLog entity) {
                // All six columns go through bindString, so every field of a BeatsLog must be
                // non-null.
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getProductId());
                statement.bindString(3, entity.getBluetoothAddress());
                statement.bindString(4, entity.getFirmwareVersionLong());
                statement.bindString(5, entity.getSerialNumber());
                statement.bindString(6, entity.getFilePath());
            }
        };
    }

    @Override
    public void insert(List<BeatsLog> logs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An empty list executes no statement and commits an empty transaction.
            __insertionAdapterOfBeatsLog.insert(logs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
