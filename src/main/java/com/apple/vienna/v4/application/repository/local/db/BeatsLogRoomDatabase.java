package com.apple.vienna.v4.application.repository.local.db;

import android.content.Context;

import b1.c0_2;
import b1.z_2;

import dao.BeatsLogDao;

public abstract class BeatsLogRoomDatabase extends c0_2 {
    /**
     * Shared by every caller. It is volatile, so a thread reading it outside the lock sees a fully
     * assigned reference.
     */
    public static volatile BeatsLogRoomDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract BeatsLogDao getBeatsLogDao();

    public static final class Companion {
        public final BeatsLogRoomDatabase getInstance(final Context context) {
            c6.a_2.i(context, "context");
            // Reads the field once. A non-null value is returned without taking the lock.
            BeatsLogRoomDatabase appDb = instance;
            if (appDb == null) {
                synchronized (this) {
                    appDb = (BeatsLogRoomDatabase) z_2.a(context.getApplicationContext(), BeatsLogRoomDatabase.class,
                            "beats_log_room_database").b();
                    instance = appDb;
                }
            }
            return appDb;
        }
    }
}
