package com.apple.vienna.v5.data.database;

import unnamed.PropertyRepository2;
import unnamed.RoomDatabase;

/**
 * This is the database and its contents
 */
public abstract class BeatsDeviceRoomDB extends RoomDatabase {
    /**
     * @return The Dao for the Property Model
     */
    public abstract PropertyRepository2 propertyDao();
}
