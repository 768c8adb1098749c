package com.apple.vienna.v5.data.database;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.BeatsDeviceOpenDelegate;
import unnamed.EmptyList;
import unnamed.LambdaDispatcher;
import unnamed.OpenDelegate;
import unnamed.PropertyRepository2;
import unnamed.Reflection;
import unnamed.RoomTracker;
import unnamed.SafeLazy;

public final class BeatsDeviceRoomDB_Impl extends BeatsDeviceRoomDB {
    public final SafeLazy _propertyDao;

    public BeatsDeviceRoomDB_Impl() {
        // Lazily builds the property DAO for this database
        LambdaDispatcher factory = new LambdaDispatcher(2);
        factory.target = this;
        // Keeps the store to factory.target from being reordered after the SafeLazy is built, so
        // code reaching the factory through _propertyDao sees the target already set.
        VarHandle.storeStoreFence();
        _propertyDao = new SafeLazy(factory);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are declared.
        return new ArrayList<>();
    }

    @Override
    public final RoomTracker createInvalidationTracker() {
        LinkedHashMap shadowTables = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        // Invalidation is tracked only for "table_property_model"; there are no shadow or view
        // tables.
        return new RoomTracker(this, shadowTables, viewTables, "table_property_model");
    }

    @Override
    public final OpenDelegate createOpenHelper() {
        return new BeatsDeviceOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        LinkedHashMap typeConverters = new LinkedHashMap<>();
        // Registers the DAO class with an empty converter list.
        typeConverters.put(Reflection.getOrCreateKotlinClass(PropertyRepository2.class), EmptyList.INSTANCE);
        return typeConverters;
    }

    @Override
    public final PropertyRepository2 propertyDao() {
        return (PropertyRepository2) _propertyDao.getValue();
    }
}
