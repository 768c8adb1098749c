/*
 * Gives the app a single Room database for beats log entries, and getBeatsLogDao is the way in.
 * Companion.getInstance builds the database on its first call and then returns the same object,
 * which is kept in the shared volatile instance field. The second read inside the synchronized
 * block stops two threads that both passed the first null check from each building a database.
 */
package com.apple.vienna.v4.application.repository.local.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.apple.vienna.v4.application.repository.local.db.dao.BeatsLogDao;

import kotlin.jvm.internal.Intrinsics;

public abstract class BeatsLogRoomDatabase extends RoomDatabase {
    public static volatile BeatsLogRoomDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract BeatsLogDao getBeatsLogDao();

    public static final class Companion {
        public final BeatsLogRoomDatabase getInstance(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            BeatsLogRoomDatabase appDb = instance;
            if (appDb == null) {
                synchronized (this) {
                    appDb = instance;
                    if (appDb == null) {
                        // The application context is used because the database lives as long as
                        // the process, so it should not keep the caller's activity or service
                        // context alive.
                        appDb = Room.databaseBuilder(context.getApplicationContext(), BeatsLogRoomDatabase.class,
                                "beats_log_room_database").build();
                        instance = appDb;
                    }
                }
            }
            return appDb;
        }
    }
}
