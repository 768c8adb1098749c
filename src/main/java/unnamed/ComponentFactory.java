package unnamed;

import android.bluetooth.BluetoothManager;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.koin.core.context.GlobalContext;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.HandlerThread;
import android.os.Looper;

import com.apple.vienna.mapkit.MapKitView;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceConnector;

import java.lang.invoke.VarHandle;
import java.util.Locale;

/**
 * One vs1 implementation whose behavior is chosen by $r8$classId. Ids 0 to 28 each build one kind
 * of object. Every other id, negative ones included, falls through to the default case and builds
 * a TrackerHandler, so an unknown id never fails here.
 */
public final class ComponentFactory implements Function2 {
    public final int $r8$classId;

    public ComponentFactory(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 5:
                Scope savedStateOwner6 = (Scope) obj;
                ParametersHolder resolver6 = (ParametersHolder) obj2;
                savedStateOwner6.getClass();
                resolver6.getClass();
                // getSystemService returns null when the service is unavailable. getClass() turns
                // that into a NullPointerException here, before the cast and before any holder is
                // built.
                Object systemService = ModuleExtKt.androidContext(savedStateOwner6).getSystemService("bluetooth");
                systemService.getClass();
                BluetoothManager bluetoothManager = (BluetoothManager) systemService;
                BluetoothDeviceViewModel bluetoothHolder = new BluetoothDeviceViewModel();
                bluetoothHolder.bluetoothManager = bluetoothManager;
                bluetoothHolder.deviceItem = bluetoothHolder.connectionState = new LiveDataSource();
                VarHandle.storeStoreFence();
                return bluetoothHolder;
            case 7:
                Scope savedStateOwner8 = (Scope) obj;
                ParametersHolder resolver8 = (ParametersHolder) obj2;
                savedStateOwner8.getClass();
                resolver8.getClass();
                // Requires a connected device. The cast throws ClassCastException if the instance
                // is not a ConnectionManager2, and getClass() throws NullPointerException when
                // getConnectedDevice() returns null. Cases 9, 10, 21 to 24, 26 and 27 obtain the
                // device the same way with the same failures.
                BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner8))).getConnectedDevice();
                connectedDevice.getClass();
                MicrophoneViewModel microphoneViewModel = new MicrophoneViewModel();
                microphoneViewModel.deviceApi = connectedDevice;
                // lastDevice starts as null. The first fence orders deviceApi and lastDevice
                // before state is assigned.
                microphoneViewModel.lastDevice = null;
                VarHandle.storeStoreFence();
                microphoneViewModel.modeState = new LiveDataSource();
                VarHandle.storeStoreFence();
                return microphoneViewModel;
            case 9:
                Scope savedStateOwner10 = (Scope) obj;
                ParametersHolder resolver10 = (ParametersHolder) obj2;
                savedStateOwner10.getClass();
                resolver10.getClass();
                BeatsDeviceApi connectedDevice2 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner10))).getConnectedDevice();
                connectedDevice2.getClass();
                ButtonConfigurationViewModel deviceCounter = new ButtonConfigurationViewModel();
                deviceCounter.device = connectedDevice2;
                deviceCounter.lastDevice = null;
                VarHandle.storeStoreFence();
                // selectedMode and modeChanges share one LiveDataSource whose value starts at 0.
                // statusChanges gets its own instance.
                Integer initialCount = 0;
                deviceCounter.modeChanges = deviceCounter.selectedMode = new LiveDataSource(initialCount);
                deviceCounter.statusChanges = new LiveDataSource();
                VarHandle.storeStoreFence();
                return deviceCounter;
            case 10:
                Scope savedStateOwner11 = (Scope) obj;
                ParametersHolder resolver11 = (ParametersHolder) obj2;
                savedStateOwner11.getClass();
                resolver11.getClass();
                BeatsDeviceApi connectedDevice3 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner11))).getConnectedDevice();
                connectedDevice3.getClass();
                CustomConfigurationViewModel customConfigurationViewModel = new CustomConfigurationViewModel();
                customConfigurationViewModel.deviceApi = connectedDevice3;
                customConfigurationViewModel.lastDevice = null;
                VarHandle.storeStoreFence();
                customConfigurationViewModel.stateSource = customConfigurationViewModel.state = customConfigurationViewModel.configState = customConfigurationViewModel.settings = new LiveDataSource();
                // This is the only case that registers the new object with the device. stateSource
                // and state are assigned first, so they are already set when the device receives
                // the reference.
                connectedDevice3.setStateUpdateListener(customConfigurationViewModel);
                VarHandle.storeStoreFence();
                return customConfigurationViewModel;
            case 11:
                Scope savedStateOwner12 = (Scope) obj;
                ParametersHolder resolver12 = (ParametersHolder) obj2;
                savedStateOwner12.getClass();
                resolver12.getClass();
                Object scanner = BleScanManager.scanner;
                Application application = ModuleExtKt.androidApplication(savedStateOwner12);
                AdvertDataParser advertDataParser = new AdvertDataParser();
                advertDataParser.application = application;
                VarHandle.storeStoreFence();
                Application application2 = ModuleExtKt.androidApplication(savedStateOwner12);
                BleScanManager bleScanManager = new BleScanManager();
                bleScanManager.callback = advertDataParser;
                // application, retryHandler and productFilterId are static, so every creation overwrites
                // them for all BleScanManager instances. The most recently built instance is the
                // one bound to retryHandler.
                BleScanManager.application = application2;
                String threadName = BleScanManager.class.getName();
                // Each call starts a new HandlerThread named after the class. Work posted to
                // retryHandler runs on that thread, while scanHandler runs on the main looper.
                HandlerThread handlerThread = new HandlerThread(threadName);
                // start() must come before getLooper(). On a thread that is not alive getLooper()
                // returns null; once the thread is started it blocks until the thread's looper
                // exists.
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                BleScanManager.retryHandler = new BeatsScanHandler(bleScanManager, looper);
                // productFilterId starts at -1 (no filter) and is reset to it on every creation.
                BleScanManager.productFilterId = -1;
                Looper mainLooper = Looper.getMainLooper();
                bleScanManager.scanHandler = new ScanTimeoutHandler(bleScanManager, mainLooper);
                VarHandle.storeStoreFence();
                return bleScanManager;
            case 12:
                Scope savedStateOwner13 = (Scope) obj;
                ParametersHolder resolver13 = (ParametersHolder) obj2;
                savedStateOwner13.getClass();
                resolver13.getClass();
                Object notificationManager = BeatsNotificationManager.pendingTag;
                Context context = ModuleExtKt.androidContext(savedStateOwner13);
                return new BeatsNotificationManager(context);
            case 13:
                Scope savedStateOwner14 = (Scope) obj;
                ParametersHolder resolver14 = (ParametersHolder) obj2;
                savedStateOwner14.getClass();
                resolver14.getClass();
                Context context2 = ModuleExtKt.androidContext(savedStateOwner14);
                BeatsBudConnector budConnector = new BeatsBudConnector();
                budConnector.context = context2;
                LazyThreadSafetyMode threadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
                LazyFactory lazyFactory = new LazyFactory(15);
                VarHandle.storeStoreFence();
                // beatsManager is built from LazyFactory(15) under LazyThreadSafetyMode.SYNCHRONIZED. The fence above
                // orders the factory's construction before this store.
                budConnector.beatsManager = LazyKt.lazy(threadSafetyMode, lazyFactory);
                JvmClassMappingKt.getKotlinClass(BeatsBudConnector.class).getSimpleName();
                VarHandle.storeStoreFence();
                return budConnector;
            case 14:
                Scope savedStateOwner15 = (Scope) obj;
                ParametersHolder resolver15 = (ParametersHolder) obj2;
                savedStateOwner15.getClass();
                resolver15.getClass();
                Context context3 = ModuleExtKt.androidContext(savedStateOwner15);
                ViewContext sessionContext = new ViewContext();
                sessionContext.context = context3;
                VarHandle.storeStoreFence();
                return sessionContext;
            case 15:
                Scope savedStateOwner16 = (Scope) obj;
                ParametersHolder resolver16 = (ParametersHolder) obj2;
                savedStateOwner16.getClass();
                resolver16.getClass();
                // The value is unused. Reading this static field runs CardSettings' class
                // initialization before getInstance is called.
                CardSettings cardSettings = CardSettings.settings;
                CardSettings colorFilter3 = ColorFilter3.getInstance(ModuleExtKt.androidApplication(savedStateOwner16));
                return colorFilter3;
            case 16:
                Scope savedStateOwner17 = (Scope) obj;
                ParametersHolder resolver17 = (ParametersHolder) obj2;
                savedStateOwner17.getClass();
                resolver17.getClass();
                Application application3 = ModuleExtKt.androidApplication(savedStateOwner17);
                return new DeviceConnector(application3);
            case 17:
                Scope savedStateOwner18 = (Scope) obj;
                ParametersHolder resolver18 = (ParametersHolder) obj2;
                savedStateOwner18.getClass();
                resolver18.getClass();
                Context context4 = ModuleExtKt.androidContext(savedStateOwner18);
                UniqueIdProvider uniqueIdProvider = new UniqueIdProvider();
                uniqueIdProvider.context = context4;
                // A copy of the context that always resolves resources in English
                Configuration configuration = context4.getResources().getConfiguration();
                // The Configuration is copied so that setLocale changes only the new
                // configuration. context4 and its resources keep the user's locale.
                Configuration englishConfiguration = new Configuration(configuration);
                englishConfiguration.setLocale(new Locale("en"));
                Context englishContext = context4.createConfigurationContext(englishConfiguration);
                // createConfigurationContext's result is null-checked before it is stored.
                englishContext.getClass();
                uniqueIdProvider.englishContext = englishContext;
                VarHandle.storeStoreFence();
                return uniqueIdProvider;
            case 18:
                Scope savedStateOwner19 = (Scope) obj;
                ParametersHolder resolver19 = (ParametersHolder) obj2;
                savedStateOwner19.getClass();
                resolver19.getClass();
                ConnectionManagerHandle connectionManagerHandle2 = ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner19));
                // Returned without a null check, unlike the cases that store this handle inside
                // another object.
                return connectionManagerHandle2;
            case 20:
                Scope savedStateOwner21 = (Scope) obj;
                ParametersHolder resolver21 = (ParametersHolder) obj2;
                savedStateOwner21.getClass();
                resolver21.getClass();
                Context context5 = ModuleExtKt.androidContext(savedStateOwner21);
                // A new MapKitView is built on each call, bound to the owner's context.
                MapKitView mapKitView = new MapKitView(context5);
                return mapKitView;
            case 21:
                Scope savedStateOwner22 = (Scope) obj;
                ParametersHolder resolver22 = (ParametersHolder) obj2;
                savedStateOwner22.getClass();
                resolver22.getClass();
                BeatsDeviceApi connectedDevice4 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner22))).getConnectedDevice();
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
                BeatsDeviceApi connectedDevice5 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner23))).getConnectedDevice();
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
                BeatsDeviceApi connectedDevice6 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner24))).getConnectedDevice();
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
                BeatsDeviceApi connectedDevice7 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner25))).getConnectedDevice();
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
                Scope rootScope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass sessionStoreClass = JvmClassMappingKt.getKotlinClass(SessionStore.class);
                rootScope.getClass();
                providerBundle.sessionStore = (SessionStore) rootScope.get(sessionStoreClass, null, null);
                Scope rootScope2 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass deviceStoreClass = JvmClassMappingKt.getKotlinClass(DeviceStore.class);
                rootScope2.getClass();
                providerBundle.deviceStore = (DeviceStore) rootScope2.get(deviceStoreClass, null, null);
                Scope rootScope3 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass callEndControllerClass = JvmClassMappingKt.getKotlinClass(CallEndController.class);
                rootScope3.getClass();
                // The CallEndController instance is stored in the field named pairingStore.
                providerBundle.pairingStore = (CallEndController) rootScope3.get(callEndControllerClass, null, null);
                Scope rootScope4 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass alertStoreClass = JvmClassMappingKt.getKotlinClass(AlertStore.class);
                rootScope4.getClass();
                providerBundle.alertStore = (AlertStore) rootScope4.get(alertStoreClass, null, null);
                Scope rootScope5 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass routeStoreClass = JvmClassMappingKt.getKotlinClass(RouteStore.class);
                rootScope5.getClass();
                providerBundle.routeStore = (RouteStore) rootScope5.get(routeStoreClass, null, null);
                Scope rootScope6 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass sessionRouterClass = JvmClassMappingKt.getKotlinClass(SessionRouter.class);
                rootScope6.getClass();
                providerBundle.sessionRouter = (SessionRouter) rootScope6.get(sessionRouterClass, null, null);
                // connectionTracker is the only field built here rather than resolved.
                providerBundle.connectionTracker = new Codec(23);
                VarHandle.storeStoreFence();
                return providerBundle;
            case 26:
                Scope savedStateOwner27 = (Scope) obj;
                ParametersHolder resolver27 = (ParametersHolder) obj2;
                savedStateOwner27.getClass();
                resolver27.getClass();
                BeatsDeviceApi connectedDevice8 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner27))).getConnectedDevice();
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
                BeatsDeviceApi connectedDevice9 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner28))).getConnectedDevice();
                connectedDevice9.getClass();
                SessionRouter sessionRouter = new SessionRouter();
                sessionRouter.deviceApi = connectedDevice9;
                VarHandle.storeStoreFence();
                return sessionRouter;
            case 28:
                Scope savedStateOwner29 = (Scope) obj;
                ParametersHolder resolver29 = (ParametersHolder) obj2;
                savedStateOwner29.getClass();
                resolver29.getClass();
                AppContainer appContainer7 = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner29));
                // No null check here, so a null from AppContainer.from is returned as it is.
                return appContainer7;
            default:
                throw new IllegalStateException("kind " + $r8$classId + " of ComponentFactory is parked in ComponentFactory.2.java");
        }
    }
}
