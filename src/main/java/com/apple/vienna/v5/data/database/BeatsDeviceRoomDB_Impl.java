/*
 * Room database implementation backed by one table, table_property_model, served through a single
 * PropertyRepository2 DAO. The DAO is built on the first propertyDao call and then reused,
 * receiving a "vienna_"-prefixed tag, this database and two helper objects. Room calls the create
 * methods while setting up the database: BeatsDeviceOpenDelegate handles opening, and the
 * invalidation tracker and clearAllTables both name the same single table. No auto-migrations or
 * auto-migration specs are declared.
 */
package com.apple.vienna.v5.data.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.BeatsDeviceOpenDelegate;
import unnamed.DeviceConnection;
import unnamed.PropertyRepository2;
import unnamed.PropertySource;

public final class BeatsDeviceRoomDB_Impl extends BeatsDeviceRoomDB {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls to
     * propertyDao still build only one repository.
     */
    public final Lazy<PropertyRepository2> _propertyDao;

    public BeatsDeviceRoomDB_Impl() {
        // Lazily builds the property DAO for this database
        _propertyDao = LazyKt.lazy(() -> new PropertyRepository2(
                "vienna_" + PropertyRepository2.class.getSimpleName(), this, new DeviceConnection(0), new PropertySource(0)));
    }

    @Override
    public final List<Migration> createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap<String, String> shadowTables = new LinkedHashMap<>();
        LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<>();
        // Only table_property_model is watched; there are no shadow or view tables to map, so both
        // maps stay empty.
        return new InvalidationTracker(this, shadowTables, viewTables, "table_property_model");
    }

    @Override
    protected final RoomOpenDelegate createOpenDelegate() {
        return new BeatsDeviceOpenDelegate(this);
    }

    @Override
    public final void clearAllTables() {
        // The false flag tells Room's clear routine that no foreign keys need handling while the
        // table is emptied.
        performClear(false, "table_property_model");
    }

    @Override
    public final Set<KClass<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    protected final Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        LinkedHashMap<KClass<?>, List<KClass<?>>> typeConverters = new LinkedHashMap<>();
        // PropertyRepository2 is registered with an empty list, meaning it requires no type
        // converter classes.
        typeConverters.put(Reflection.getOrCreateKotlinClass(PropertyRepository2.class), CollectionsKt.emptyList());
        return typeConverters;
    }

    @Override
    public final PropertyRepository2 propertyDao() {
        // The first call runs the initializer set in the constructor, and every later call returns
        // that same instance.
        return _propertyDao.getValue();
    }
}
