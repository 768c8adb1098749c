/*
 * Lazily creates and caches the single connection manager object and returns it typed as
 * ConnectionManagerHandle. The first call builds a ConnectionManager2 and sets each of its fields.
 * It publishes that object in sInstance only after a store-store fence. Later calls return the
 * cached object and ignore their context argument.
 */
package com.apple.vienna.v4.application.managers;

import android.content.Context;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArrayDeque;

import unnamed.ConnectionManagerHandle;
import unnamed.FlowFactory;
import unnamed.LazyFactory;
import unnamed.LazyInitializer;
import unnamed.LazyMode;
import unnamed.TransferCallbacks;
import unnamed.ViewActionDispatcher;

public class ConnectionManager {
    private static final String TAG = "vienna_ConnectionManager";
    private static ConnectionManagerHandle sInstance;

    /**
     * The first caller's context is the one kept; a null context throws NullPointerException at
     * getClass() before anything is built.
     */
    public static ConnectionManagerHandle getInstance(final Context context) {
        if (sInstance == null) {
            context.getClass();

            ConnectionManager2 realManager = new ConnectionManager2();
            realManager.context = context;
            "vienna_".concat(ConnectionManager2.class.getSimpleName());
            realManager.bluetoothQueue = new ArrayDeque();
            // lastAddress starts as an empty string, not null.
            realManager.lastAddress = "";
            realManager.deviceFlow =
                    FlowFactory.create(0, 7, null);

            LazyMode initMode = LazyMode.SYNCHRONIZED;
            LazyInitializer initializer =
                    new LazyInitializer(10);
            VarHandle.storeStoreFence();
            realManager.storage = LazyFactory.lazy(initMode, initializer);

            TransferCallbacks listenerCallbacks =
                    new TransferCallbacks(16);
            // Each wrapper gets its back-reference to realManager before its fence, so it is
            // complete when stored on the manager.
            listenerCallbacks.target = realManager;
            VarHandle.storeStoreFence();
            realManager.listener = listenerCallbacks;

            ViewActionDispatcher sensorListenerWrapper =
                    new ViewActionDispatcher(3);
            sensorListenerWrapper.target = realManager;
            VarHandle.storeStoreFence();


            realManager.sensorState = sensorListenerWrapper;

            // Orders all field stores above before the store to sInstance, so no reader sees the
            // cached manager half filled.
            VarHandle.storeStoreFence();
            sInstance = realManager;
        }

        return sInstance;
    }
}
