package com.apple.vienna.v4.application.repository.local.db;

import androidx.room.RoomDatabase;

import unnamed.StyleHolder;

/**
 * Room database for localized assets; its only accessor is styleHolder().
 */
public abstract class LocalizedAssetsRoomDatabase extends RoomDatabase {
    public abstract StyleHolder styleHolder();
}
