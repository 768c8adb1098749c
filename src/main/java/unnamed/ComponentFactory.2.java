// Piece of ComponentFactory: cases of its switch (kind) in invoke (Koin definitions): kinds other than 5, 7-18, 20 and 28 wait for the registrations parked in ModuleDispatcher.2.java and ServiceModuleInstaller.2.java (their classes are missing or not built yet)
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceApi;
            case 0:
                Scope savedStateOwner = (Scope) obj;
                ParametersHolder resolver = (ParametersHolder) obj2;
                savedStateOwner.getClass();
                resolver.getClass();
                // Both arguments are only null-checked; StateStore is built with no dependencies.
                // Case 1 does the same for SyncScopeInitializer.
                return new StateStore();
            case 1:
                Scope savedStateOwner2 = (Scope) obj;
                ParametersHolder resolver2 = (ParametersHolder) obj2;
                savedStateOwner2.getClass();
                resolver2.getClass();
                return new SyncScopeInitializer();
            case 2:
                Scope savedStateOwner3 = (Scope) obj;
                ParametersHolder resolver3 = (ParametersHolder) obj2;
                savedStateOwner3.getClass();
                resolver3.getClass();
                // Fails with NullPointerException when no AppContainer is found, before the holder
                // exists.
                AppContainer appContainer = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner3));
                appContainer.getClass();
                ContainerStateHolder containerStateHolder = new ContainerStateHolder();
                containerStateHolder.container = appContainer;
                // Stores made before this fence cannot be reordered after stores made after it,
                // including the one that hands the new object to another thread. Without it,
                // another thread could see containerStateHolder before container is set. The same
                // fence follows field setup in the other cases for the same reason.
                VarHandle.storeStoreFence();
                return containerStateHolder;
            case 3:
                Scope savedStateOwner4 = (Scope) obj;
                ParametersHolder resolver4 = (ParametersHolder) obj2;
                savedStateOwner4.getClass();
                resolver4.getClass();
                DeviceSource deviceSource = (DeviceSource) savedStateOwner4.get(JvmClassMappingKt.getKotlinClass(DeviceSource.class), null, null);
                ConfigSource configSource = (ConfigSource) savedStateOwner4.get(JvmClassMappingKt.getKotlinClass(ConfigSource.class), null, null);
                SessionBinder sessionBinder = new SessionBinder();
                sessionBinder.deviceSource = deviceSource;
                sessionBinder.configSource = configSource;
                // The chained assignment puts one LiveDataSource instance in both fields, so
                // currentState and lastEvent start as the same object. The other chained
                // assignments in this method share one instance the same way.
                sessionBinder.currentState = sessionBinder.lastEvent = new LiveDataSource();
                VarHandle.storeStoreFence();
                return sessionBinder;
            case 4:
                Scope savedStateOwner5 = (Scope) obj;
                ParametersHolder resolver5 = (ParametersHolder) obj2;
                savedStateOwner5.getClass();
                resolver5.getClass();
                // DeviceApi comes from resolver5, while the other two dependencies come from
                // savedStateOwner5. Because deviceApi is null-checked only after both resolve
                // calls, those calls still run when it is missing. stateHolder4 and eventSource
                // are not null-checked.
                DeviceApi deviceApi = (DeviceApi) resolver5.get(JvmClassMappingKt.getKotlinClass(DeviceApi.class));
                StateHolder4 stateHolder4 = (StateHolder4) savedStateOwner5.get(JvmClassMappingKt.getKotlinClass(StateHolder4.class), null, null);
                EventSource eventSource = (EventSource) savedStateOwner5.get(JvmClassMappingKt.getKotlinClass(EventSource.class), null, null);
                deviceApi.getClass();
                DeviceMonitor deviceMonitor = new DeviceMonitor();
                deviceMonitor.deviceApi = deviceApi;
                deviceMonitor.stateHolder = stateHolder4;
                deviceMonitor.eventSource = eventSource;
                deviceMonitor.lastEvent = deviceMonitor.lastState = new LiveDataSource();
                VarHandle.storeStoreFence();
                return deviceMonitor;
            case 6:
                Scope savedStateOwner7 = (Scope) obj;
                ParametersHolder resolver7 = (ParametersHolder) obj2;
                savedStateOwner7.getClass();
                resolver7.getClass();
                ScanConfig scanConfig = (ScanConfig) savedStateOwner7.get(JvmClassMappingKt.getKotlinClass(ScanConfig.class), null, null);
                // Same null check as case 5: a missing Bluetooth service fails here. scanConfig is
                // resolved before that check and is not itself null-checked.
                Object systemService2 = ModuleExtKt.androidContext(savedStateOwner7).getSystemService("bluetooth");
                systemService2.getClass();
                BluetoothManager bluetoothManager2 = (BluetoothManager) systemService2;
                BluetoothController bluetoothController = new BluetoothController();
                bluetoothController.source = scanConfig;
                bluetoothController.manager = bluetoothManager2;
                bluetoothController.connectionSource = bluetoothController.connectionState = new LiveDataSource();
                // lastIndex starts at -1, not the field default of 0.
                bluetoothController.lastIndex = -1;
                bluetoothController.scanState = bluetoothController.scanSource = new LiveDataSource();
                // The wrapper holds the controller and the controller holds the wrapper. The first
                // fence orders the wrapper's controller field before the wrapper is stored into
                // the controller, so the cycle is never seen half-built.
                CallbackWrapper callbackWrapper = new CallbackWrapper(19, false);
                callbackWrapper.controller = bluetoothController;
                VarHandle.storeStoreFence();
                bluetoothController.callbackWrapper = callbackWrapper;
                VarHandle.storeStoreFence();
                return bluetoothController;
            case 19:
                Scope savedStateOwner20 = (Scope) obj;
                ParametersHolder resolver20 = (ParametersHolder) obj2;
                savedStateOwner20.getClass();
                resolver20.getClass();
                // The container is looked up only to require it. Its value is discarded, and an
                // EmptyState is returned whenever the lookup is non-null.
                AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner20)).getClass();
                return new EmptyState();
            case 21:
                Scope savedStateOwner22 = (Scope) obj;
                ParametersHolder resolver22 = (ParametersHolder) obj2;
                savedStateOwner22.getClass();
                resolver22.getClass();
                DeviceApi connectedDevice4 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner22))).getConnectedDevice();
                connectedDevice4.getClass();
                AppContainer appContainer3 = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner22));
                appContainer3.getClass();
                SessionStore sessionStore = new SessionStore();
                sessionStore.deviceApi = connectedDevice4;
                sessionStore.container = appContainer3;
                VarHandle.storeStoreFence();
                return sessionStore;
            case 22:
                Scope savedStateOwner23 = (Scope) obj;
                ParametersHolder resolver23 = (ParametersHolder) obj2;
                savedStateOwner23.getClass();
                resolver23.getClass();
                DeviceApi connectedDevice5 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner23))).getConnectedDevice();
                connectedDevice5.getClass();
                AppContainer appContainer4 = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner23));
                appContainer4.getClass();
                DeviceStore deviceStore = new DeviceStore();
                deviceStore.deviceApi = connectedDevice5;
                deviceStore.container = appContainer4;
                VarHandle.storeStoreFence();
                return deviceStore;
            case 23:
                Scope savedStateOwner24 = (Scope) obj;
                ParametersHolder resolver24 = (ParametersHolder) obj2;
                savedStateOwner24.getClass();
                resolver24.getClass();
                DeviceApi connectedDevice6 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner24))).getConnectedDevice();
                connectedDevice6.getClass();
                AppContainer appContainer5 = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner24));
                appContainer5.getClass();
                CallEndController callEndController = new CallEndController();
                callEndController.callManager = connectedDevice6;
                // The device is stored as callManager and the container as callListener.
                callEndController.callListener = appContainer5;
                VarHandle.storeStoreFence();
                return callEndController;
            case 24:
                Scope savedStateOwner25 = (Scope) obj;
                ParametersHolder resolver25 = (ParametersHolder) obj2;
                savedStateOwner25.getClass();
                resolver25.getClass();
                DeviceApi connectedDevice7 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner25))).getConnectedDevice();
                connectedDevice7.getClass();
                AppContainer appContainer6 = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner25));
                appContainer6.getClass();
                AlertStore alertStore = new AlertStore();
                alertStore.deviceApi = connectedDevice7;
                alertStore.container = appContainer6;
                VarHandle.storeStoreFence();
                return alertStore;
            case 25:
                Scope savedStateOwner26 = (Scope) obj;
                ParametersHolder resolver26 = (ParametersHolder) obj2;
                savedStateOwner26.getClass();
                resolver26.getClass();
                ProviderBundle providerBundle = new ProviderBundle();
                // Every dependency here is looked up in the scope read from ((h04) zd2.i().j).d,
                // not in savedStateOwner26. The arguments are only null-checked. The scope is
                // re-read before each lookup, and the cast throws ClassCastException if j is not
                // an h04.
                SavedStateOwner rootScope = ((h04) zd2.i().j).d;
                yc0 sessionStoreClass = JvmClassMappingKt.getKotlinClass(SessionStore.class);
                rootScope.getClass();
                providerBundle.sessionStore = (SessionStore) rootScope.resolve(sessionStoreClass, null, null);
                SavedStateOwner rootScope2 = ((h04) zd2.i().j).d;
                yc0 deviceStoreClass = JvmClassMappingKt.getKotlinClass(DeviceStore.class);
                rootScope2.getClass();
                providerBundle.deviceStore = (DeviceStore) rootScope2.resolve(deviceStoreClass, null, null);
                SavedStateOwner rootScope3 = ((h04) zd2.i().j).d;
                yc0 callEndControllerClass = JvmClassMappingKt.getKotlinClass(CallEndController.class);
                rootScope3.getClass();
                // The CallEndController instance is stored in the field named pairingStore.
                providerBundle.pairingStore = (CallEndController) rootScope3.resolve(callEndControllerClass, null, null);
                SavedStateOwner rootScope4 = ((h04) zd2.i().j).d;
                yc0 alertStoreClass = JvmClassMappingKt.getKotlinClass(AlertStore.class);
                rootScope4.getClass();
                providerBundle.alertStore = (AlertStore) rootScope4.resolve(alertStoreClass, null, null);
                SavedStateOwner rootScope5 = ((h04) zd2.i().j).d;
                yc0 routeStoreClass = JvmClassMappingKt.getKotlinClass(RouteStore.class);
                rootScope5.getClass();
                providerBundle.routeStore = (RouteStore) rootScope5.resolve(routeStoreClass, null, null);
                SavedStateOwner rootScope6 = ((h04) zd2.i().j).d;
                yc0 sessionRouterClass = JvmClassMappingKt.getKotlinClass(SessionRouter.class);
                rootScope6.getClass();
                providerBundle.sessionRouter = (SessionRouter) rootScope6.resolve(sessionRouterClass, null, null);
                // connectionTracker is the only field built here rather than resolved.
                providerBundle.connectionTracker = new Codec(23);
                VarHandle.storeStoreFence();
                return providerBundle;
            case 26:
                Scope savedStateOwner27 = (Scope) obj;
                ParametersHolder resolver27 = (ParametersHolder) obj2;
                savedStateOwner27.getClass();
                resolver27.getClass();
                DeviceApi connectedDevice8 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner27))).getConnectedDevice();
                connectedDevice8.getClass();
                RouteStore routeStore = new RouteStore();
                routeStore.deviceApi = connectedDevice8;
                VarHandle.storeStoreFence();
                return routeStore;
            case 27:
                Scope savedStateOwner28 = (Scope) obj;
                ParametersHolder resolver28 = (ParametersHolder) obj2;
                savedStateOwner28.getClass();
                resolver28.getClass();
                DeviceApi connectedDevice9 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner28))).getConnectedDevice();
                connectedDevice9.getClass();
                SessionRouter sessionRouter = new SessionRouter();
                sessionRouter.deviceApi = connectedDevice9;
                VarHandle.storeStoreFence();
                return sessionRouter;
            // the default branch (the highest kind):
                Scope savedStateOwner30 = (Scope) obj;
                ParametersHolder resolver30 = (ParametersHolder) obj2;
                savedStateOwner30.getClass();
                resolver30.getClass();
                // trackerSource is not null-checked, so a null is stored as it is.
                TrackerSource trackerSource = (TrackerSource) savedStateOwner30.get(JvmClassMappingKt.getKotlinClass(TrackerSource.class), null, null);
                TrackerHandler trackerHandler = new TrackerHandler();
                trackerHandler.source = trackerSource;
                "vienna_".concat(TrackerHandler.class.getSimpleName());
                VarHandle.storeStoreFence();
                return trackerHandler;
