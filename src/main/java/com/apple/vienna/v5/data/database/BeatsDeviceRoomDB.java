package com.apple.vienna.v5.data.database;

import androidx.room.RoomDatabase;

import unnamed.PropertyRepository2;

/**
 * This is the database and its contents
 */
public abstract class BeatsDeviceRoomDB extends RoomDatabase {
    /**
     * @return The Dao for the Property Model
     */
    public abstract PropertyRepository2 propertyDao();
}
