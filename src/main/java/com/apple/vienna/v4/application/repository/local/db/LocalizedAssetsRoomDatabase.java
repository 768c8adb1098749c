/*
 * Room database over the localized assets tables, exposed as one process-wide instance.
 * getInstance builds it on first use under a class lock and returns the cached instance
 * afterwards.
 */
package com.apple.vienna.v4.application.repository.local.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.StyleHolder;

public abstract class LocalizedAssetsRoomDatabase extends RoomDatabase {
    /** Shared by every caller, as BeatsLogRoomDatabase's instance is; the file DefinitionFactory (case 10) opens. */
    public static volatile LocalizedAssetsRoomDatabase instance;

    public abstract StyleHolder styleHolder();

    public static LocalizedAssetsRoomDatabase getInstance(Context context) {
        LocalizedAssetsRoomDatabase database = instance;
        // Double-checked locking: the volatile field is read once without a lock, then re-read
        // inside the synchronized block so two racing callers build only one database.
        if (database == null) {
            synchronized (LocalizedAssetsRoomDatabase.class) {
                database = instance;
                if (database == null) {
                    // The application context is used, so the cached database does not keep a
                    // caller's Activity alive.
                    database = Room.databaseBuilder(context.getApplicationContext(), LocalizedAssetsRoomDatabase.class,
                            "localized_assets_db").build();
                    instance = database;
                }
            }
        }
        return database;
    }
}
