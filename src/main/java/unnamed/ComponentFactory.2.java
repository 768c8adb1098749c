// Piece of ComponentFactory: cases of its switch (kind) in invoke (Koin definitions): kinds other than 5, 7-18 and 20-28 wait for the registrations parked in ModuleDispatcher.2.java and ServiceModuleInstaller.2.java (their classes are missing or not built yet)
import androidx.lifecycle.MutableLiveData;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceApi;
            /**
             * Each case receives the Koin scope and the call's parameters as Objects and casts
             * them. Calling getClass() on each is a null check that throws NullPointerException
             * before anything is built.
             */
            case 0:
                Scope savedStateOwner = (Scope) obj;
                ParametersHolder resolver = (ParametersHolder) obj2;
                savedStateOwner.getClass();
                resolver.getClass();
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
                /**
                 * The container comes from the Android context Koin was started with. The
                 * getClass() below makes a null instance fail here rather than later.
                 */
                AppContainer appContainer = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner3));
                appContainer.getClass();
                ContainerStateHolder containerStateHolder = new ContainerStateHolder();
                containerStateHolder.container = appContainer;
                /**
                 * The store-store fence orders the field writes before the reference is returned,
                 * so a thread that receives the holder sees container already set.
                 */
                VarHandle.storeStoreFence();
                return containerStateHolder;
            case 3:
                Scope savedStateOwner4 = (Scope) obj;
                ParametersHolder resolver4 = (ParametersHolder) obj2;
                savedStateOwner4.getClass();
                resolver4.getClass();
                /**
                 * Both sources are resolved from the scope with no qualifier and no parameters, so
                 * each must be registered as a definition.
                 */
                DeviceSource deviceSource = (DeviceSource) savedStateOwner4.get(JvmClassMappingKt.getKotlinClass(DeviceSource.class), null, null);
                ConfigSource configSource = (ConfigSource) savedStateOwner4.get(JvmClassMappingKt.getKotlinClass(ConfigSource.class), null, null);
                SessionBinder sessionBinder = new SessionBinder();
                sessionBinder.deviceSource = deviceSource;
                sessionBinder.configSource = configSource;
                // The chained assignment puts one MutableLiveData instance in both fields, so
                // currentState and lastEvent start as the same object. The other chained
                // assignments in this method share one instance the same way.
                sessionBinder.currentState = sessionBinder.lastEvent = new MutableLiveData();
                VarHandle.storeStoreFence();
                return sessionBinder;
            case 4:
                Scope savedStateOwner5 = (Scope) obj;
                ParametersHolder resolver5 = (ParametersHolder) obj2;
                savedStateOwner5.getClass();
                resolver5.getClass();
                /**
                 * DeviceApi comes from the parameters of the get call, not from the scope, so
                 * whoever asks for a DeviceMonitor must pass one. The getClass() below rejects a
                 * null.
                 */
                DeviceApi deviceApi = (DeviceApi) resolver5.get(JvmClassMappingKt.getKotlinClass(DeviceApi.class));
                StateHolder4 stateHolder4 = (StateHolder4) savedStateOwner5.get(JvmClassMappingKt.getKotlinClass(StateHolder4.class), null, null);
                EventSource eventSource = (EventSource) savedStateOwner5.get(JvmClassMappingKt.getKotlinClass(EventSource.class), null, null);
                deviceApi.getClass();
                DeviceMonitor deviceMonitor = new DeviceMonitor();
                deviceMonitor.deviceApi = deviceApi;
                deviceMonitor.stateHolder = stateHolder4;
                deviceMonitor.eventSource = eventSource;
                deviceMonitor.lastEvent = deviceMonitor.lastState = new MutableLiveData();
                VarHandle.storeStoreFence();
                return deviceMonitor;
            case 6:
                Scope savedStateOwner7 = (Scope) obj;
                ParametersHolder resolver7 = (ParametersHolder) obj2;
                savedStateOwner7.getClass();
                resolver7.getClass();
                ScanConfig scanConfig = (ScanConfig) savedStateOwner7.get(JvmClassMappingKt.getKotlinClass(ScanConfig.class), null, null);
                /**
                 * The Bluetooth system service is looked up by name. Where the service does not
                 * exist the lookup yields null, and getClass() turns that into a
                 * NullPointerException before the cast.
                 */
                Object systemService2 = ModuleExtKt.androidContext(savedStateOwner7).getSystemService("bluetooth");
                systemService2.getClass();
                BluetoothManager bluetoothManager2 = (BluetoothManager) systemService2;
                BluetoothController bluetoothController = new BluetoothController();
                bluetoothController.source = scanConfig;
                bluetoothController.manager = bluetoothManager2;
                bluetoothController.connectionSource = bluetoothController.connectionState = new MutableLiveData();
                /**
                 * lastIndex starts at -1 rather than the default 0.
                 */
                bluetoothController.lastIndex = -1;
                bluetoothController.scanState = bluetoothController.scanSource = new MutableLiveData();
                /**
                 * The wrapper (kind 19) points back at the controller, so once the wrapper is
                 * stored below, the controller and the wrapper reference each other.
                 */
                CallbackWrapper callbackWrapper = new CallbackWrapper(19, false);
                callbackWrapper.controller = bluetoothController;
                /**
                 * This fence orders the wrapper's field write before the wrapper is stored into
                 * the controller. The second fence then covers the controller's own fields before
                 * the controller is returned.
                 */
                VarHandle.storeStoreFence();
                bluetoothController.callbackWrapper = callbackWrapper;
                VarHandle.storeStoreFence();
                return bluetoothController;
            case 19:
                Scope savedStateOwner20 = (Scope) obj;
                ParametersHolder resolver20 = (ParametersHolder) obj2;
                savedStateOwner20.getClass();
                resolver20.getClass();
                /**
                 * The container instance is fetched only for its null check; the EmptyState
                 * returned holds no reference to it.
                 */
                AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner20)).getClass();
                return new EmptyState();
            // the default branch (the highest kind):
            default:
                /**
                 * Every kind without its own case lands here and gets a TrackerHandler, so an
                 * unlisted kind does not fail but builds this definition.
                 */
                Scope savedStateOwner30 = (Scope) obj;
                ParametersHolder resolver30 = (ParametersHolder) obj2;
                savedStateOwner30.getClass();
                resolver30.getClass();
                /**
                 * TrackerSource is resolved from the scope like the other dependencies; if no
                 * definition is registered, Koin throws.
                 */
                TrackerSource trackerSource = (TrackerSource) savedStateOwner30.get(JvmClassMappingKt.getKotlinClass(TrackerSource.class), null, null);
                TrackerHandler trackerHandler = new TrackerHandler();
                trackerHandler.source = trackerSource;
                "vienna_".concat(TrackerHandler.class.getSimpleName());
                /**
                 * As in the other cases, the fence makes source visible to any thread that is
                 * given the handler.
                 */
                VarHandle.storeStoreFence();
                return trackerHandler;
