/*
 * Concrete Room database for the localized assets store. It creates its StyleHolder lazily through
 * a SafeLazy and declares no auto-migrations. Its one required type converter entry is
 * StyleHolder, mapped to an empty list. Table creation and checks go to
 * LocalizedAssetsOpenDelegate, while clearing and change tracking both name the same two tables,
 * localized_assets_features and localized_assets_contents.
 */
package com.apple.vienna.v4.application.repository.local.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.LocalizedAssetsOpenDelegate;
import unnamed.SafeLazy;
import unnamed.StyleHolder;
import unnamed.TaskDispatcher;

public final class LocalizedAssetsRoomDatabase_Impl extends LocalizedAssetsRoomDatabase {
    /**
     * Holds the StyleHolder until first use; styleHolder() casts whatever the lazy produces.
     */
    public final SafeLazy styleHolderLazy;

    public LocalizedAssetsRoomDatabase_Impl() {
        TaskDispatcher dispatcher = new TaskDispatcher(18);
        // payload is set before the SafeLazy is built, so the object it produces can reach this
        // database.
        dispatcher.payload = this;
        styleHolderLazy = new SafeLazy(dispatcher);
    }

    @Override
    public final StyleHolder styleHolder() {
        // The StyleHolder is created on the first call and the same one is returned on later
        // calls, as far as SafeLazy caches its value.
        return (StyleHolder) this.styleHolderLazy.getValue();
    }

    @Override
    public final Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        // A fresh empty set, so no auto-migration spec classes are required.
        return new LinkedHashSet<>();
    }

    @Override
    protected final Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        LinkedHashMap<KClass<?>, List<KClass<?>>> linkedHashMap = new LinkedHashMap<>();
        // StyleHolder is the single key, with an empty list of converter classes.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(StyleHolder.class), CollectionsKt.emptyList());
        return linkedHashMap;
    }

    @Override
    public final List<Migration> createAutoMigrations(Map linkedHashMap) {
        // No auto-migrations are supplied, whatever map is passed in.
        return new ArrayList<>();
    }

    @Override
    protected final RoomOpenDelegate createOpenDelegate() {
        return new LocalizedAssetsOpenDelegate(this);
    }

    @Override
    public final void clearAllTables() {
        // Empties both tables listed; a table added to the schema must also be added here and to
        // the invalidation tracker.
        performClear(true, "localized_assets_features", "localized_assets_contents");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks changes on the two named tables, with empty maps for shadow tables and view
        // tables.
        return new InvalidationTracker(this, new LinkedHashMap<>(), new LinkedHashMap<>(), "localized_assets_features", "localized_assets_contents");
    }
}
