/*
 * Declares the Room database for log records, its DAO accessor, and a provider that creates one
 * shared instance on first use.
 */
package com.apple.vienna.v3.repository.local.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.BeatsLogDao;

public abstract class BeatsLogRoomDatabase extends RoomDatabase {

    public static volatile BeatsLogRoomDatabase instance;
    public static final BeatsLogDatabaseProvider companion = new BeatsLogDatabaseProvider();

    public abstract BeatsLogDao beatsLogDao();
    public static final class BeatsLogDatabaseProvider {
        /**
         * Returns the single database instance, built with the application context, so that
         * only one instance of the database is open at a time.
         */
        public final BeatsLogRoomDatabase getDatabase(final Context context) {
            // Double-checked locking. The volatile field is read without a lock first, and only
            // when it is null is it read again and created under the provider's lock. This way,
            // concurrent first calls create a single database. The application context is used so
            // the database does not keep a reference to the caller's activity.
            BeatsLogRoomDatabase tempInstance = instance;
            if (tempInstance != null) {
                return tempInstance;
            }
            synchronized(this) {
                BeatsLogRoomDatabase instance = BeatsLogRoomDatabase.instance;
                if (instance == null) {
                    instance = (BeatsLogRoomDatabase) Room.databaseBuilder(context.getApplicationContext(), BeatsLogRoomDatabase.class, "beats_log_room_database").b();
                    BeatsLogRoomDatabase.instance = instance;
                }
                return instance;
            }

        }
    }


}
