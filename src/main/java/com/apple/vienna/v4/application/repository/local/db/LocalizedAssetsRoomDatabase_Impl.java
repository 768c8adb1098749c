package com.apple.vienna.v4.application.repository.local.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.EmptyList;
import unnamed.LocalizedAssetsOpenDelegate;
import unnamed.OrientationHelper;
import unnamed.Reflection;
import unnamed.RoomTracker;
import unnamed.SafeLazy;
import unnamed.StyleHolder;
import unnamed.TaskDispatcher;

/**
 * Room implementation: tables, migrations and type converters are declared in the overrides below.
 */
public final class LocalizedAssetsRoomDatabase_Impl extends LocalizedAssetsRoomDatabase {
    public final SafeLazy styleHolderLazy;

    public LocalizedAssetsRoomDatabase_Impl() {
        TaskDispatcher dispatcher = new TaskDispatcher(18);
        // owner is set before the SafeLazy is built, so the object it produces can reach this
        // database.
        dispatcher.owner = this;
        styleHolderLazy = new SafeLazy(dispatcher);
    }

    @Override
    public final StyleHolder styleHolder() {
        // Returns the instance held by styleHolderLazy instead of building a new one per call.
        return (StyleHolder) this.styleHolderLazy.getValue();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migrations: the spec set here and the list below are both empty.
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // StyleHolder is registered with an empty list of required type converters.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(StyleHolder.class), EmptyList.INSTANCE);
        return linkedHashMap;
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final OrientationHelper createOpenHelper() {
        return new LocalizedAssetsOpenDelegate(this);
    }

    @Override
    public final RoomTracker createInvalidationTracker() {
        // Invalidation covers only the two named tables. The two empty maps mean no shadow tables
        // and no views.
        return new RoomTracker(this, new LinkedHashMap(), new LinkedHashMap(), "localized_assets_features", "localized_assets_contents");
    }
}
