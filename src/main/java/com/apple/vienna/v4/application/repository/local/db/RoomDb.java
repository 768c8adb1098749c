/*
 * Declares the abstract Room database whose only table access is the accessory log DAO, plus a
 * volatile static field for a shared instance.
 */
package com.apple.vienna.v4.application.repository.local.db;

import androidx.room.RoomDatabase;

import com.apple.vienna.v4.application.repository.local.db.dao.AccessoryLogDao;

public abstract class RoomDb extends RoomDatabase {

    public static volatile RoomDb instance;

    public static final class Companion {
    }
    public static final Companion Companion = new Companion();

    public abstract AccessoryLogDao accessoryLogDao();
}
