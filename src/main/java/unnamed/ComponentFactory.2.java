// Piece of ComponentFactory: cases of its switch (kind) in invoke (Koin definitions): kinds other than 5, 7, 9-18, 20-28 wait for the registrations parked in ModuleDispatcher.2.java and ServiceModuleInstaller.2.java (their classes are missing or not built yet)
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
            case 8:
                Scope savedStateOwner9 = (Scope) obj;
                ParametersHolder resolver9 = (ParametersHolder) obj2;
                savedStateOwner9.getClass();
                resolver9.getClass();
                ConnectionManagerHandle connectionManagerHandle = ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner9));
                connectionManagerHandle.getClass();
                AppContainer appContainer2 = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner9));
                appContainer2.getClass();
                // The debug menu view model gets its LiveDataSource fields first, then the 28
                // DebugTestCase3 entries, then actionList. Each binder or handler has its owner
                // set and fenced before it is passed to an entry.
                DebugMenuViewModel debugMenuViewModel = new DebugMenuViewModel();
                debugMenuViewModel.connectionHandle = connectionManagerHandle;
                debugMenuViewModel.container = appContainer2;
                "vienna_".concat(DebugMenuViewModel.class.getSimpleName());
                debugMenuViewModel.currentState = debugMenuViewModel.lastState = new LiveDataSource();
                debugMenuViewModel.eventSource = debugMenuViewModel.lastEvent = new LiveDataSource();
                Boolean bool = Boolean.FALSE;
                // loggingFlag, dialogState and visible start at Boolean.FALSE. titleSource starts
                // with an explicit null, and the remaining sources use the no-argument
                // constructor.
                debugMenuViewModel.loggingSource = debugMenuViewModel.loggingFlag = new LiveDataSource(bool);
                debugMenuViewModel.ready = true;
                debugMenuViewModel.dialogState = new LiveDataSource(bool);
                debugMenuViewModel.progress = new LiveDataSource();
                LiveDataSource liveDataSource = new LiveDataSource();
                debugMenuViewModel.actionsSource = debugMenuViewModel.actions = liveDataSource;
                debugMenuViewModel.selectionSource = debugMenuViewModel.selection = new LiveDataSource();
                debugMenuViewModel.visibleSource = debugMenuViewModel.visible = new LiveDataSource(bool);
                // One StatusSource, starting at "unknown", serves as both errorSource and
                // statusSource, so a change through one field is seen through the other.
                StatusSource statusSource = new StatusSource("unknown");
                statusSource.observers = new WeakIterableLinkedList();
                debugMenuViewModel.errorSource = statusSource;
                debugMenuViewModel.statusSource = statusSource;
                debugMenuViewModel.titleSource = debugMenuViewModel.title = new LiveDataSource(null);
                ActionBinder actionBinder = new ActionBinder(0);
                actionBinder.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                debugMenuViewModel.actionBinder = actionBinder;
                ValueBinder valueBinder = new ValueBinder(0);
                valueBinder.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DefaultsFactory defaultsFactory = new DefaultsFactory(0);
                ActionHandler actionHandler5 = new ActionHandler(5);
                actionHandler5.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                // Each entry takes its label, two provider objects, a ClickAction and a final
                // handler, in that order. Moving an argument between entries attaches behavior to
                // the wrong label.
                DebugTestCase3 debugTestCase3 = new DebugTestCase3("Acme DEBUG", valueBinder, defaultsFactory, ClickAction.REDIRECT, actionHandler5);
                ItemProvider itemProvider = new ItemProvider(6);
                DefaultsFactory defaultsFactory2 = new DefaultsFactory(0);
                ActionBinder actionBinder2 = new ActionBinder(9);
                actionBinder2.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase32 = new DebugTestCase3("Fake Device", itemProvider, defaultsFactory2, ClickAction.REDIRECT, actionBinder2);
                ItemProvider itemProvider2 = new ItemProvider(7);
                ValueBinder valueBinder2 = new ValueBinder(27);
                valueBinder2.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                // clickAction holds ClickAction.CHECK. It is reused by the Persist Fake Device,
                // Check App Update, Analytics on log only and Allow Landscape entries.
                ClickAction clickAction = ClickAction.CHECK;
                ActionBinder actionBinder3 = new ActionBinder(11);
                actionBinder3.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase33 = new DebugTestCase3("Persist Fake Device", itemProvider2, valueBinder2, clickAction, actionBinder3);
                DefaultsFactory defaultsFactory3 = new DefaultsFactory(5);
                DefaultsFactory defaultsFactory4 = new DefaultsFactory(0);
                ActionHandler actionHandler = new ActionHandler(0);
                actionHandler.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase34 = new DebugTestCase3("Gatt Test", defaultsFactory3, defaultsFactory4, ClickAction.REDIRECT, actionHandler);
                ValueBinder valueBinder3 = new ValueBinder(28);
                valueBinder3.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder4 = new ValueBinder(29);
                valueBinder4.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionBinder actionBinder4 = new ActionBinder(1);
                actionBinder4.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase35 = new DebugTestCase3("Check App Update", valueBinder3, valueBinder4, clickAction, actionBinder4);
                DefaultsFactory defaultsFactory5 = new DefaultsFactory(5);
                ValueBinder valueBinder5 = new ValueBinder(10);
                valueBinder5.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionHandler actionHandler6 = new ActionHandler(1);
                actionHandler6.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase36 = new DebugTestCase3("Check Tempo Access", defaultsFactory5, valueBinder5, ClickAction.CLICK, actionHandler6);
                ValueBinder valueBinder6 = new ValueBinder(21);
                valueBinder6.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                TargetBinder targetBinder = new TargetBinder(0);
                targetBinder.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionBinder actionBinder5 = new ActionBinder(2);
                actionBinder5.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase37 = new DebugTestCase3("Check Firmware Update", valueBinder6, targetBinder, ClickAction.CLICK, actionBinder5);
                DefaultsFactory defaultsFactory6 = new DefaultsFactory(5);
                TargetBinder targetBinder2 = new TargetBinder(1);
                targetBinder2.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionHandler actionHandler7 = new ActionHandler(2);
                actionHandler7.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase38 = new DebugTestCase3("Clear all data", defaultsFactory6, targetBinder2, ClickAction.CLICK, actionHandler7);
                TargetBinder targetBinder3 = new TargetBinder(2);
                targetBinder3.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DefaultsFactory defaultsFactory7 = new DefaultsFactory(0);
                ActionBinder actionBinder6 = new ActionBinder(3);
                actionBinder6.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase39 = new DebugTestCase3("Seal Test Setup", targetBinder3, defaultsFactory7, ClickAction.REDIRECT, actionBinder6);
                DefaultsFactory defaultsFactory8 = new DefaultsFactory(5);
                DefaultsFactory defaultsFactory9 = new DefaultsFactory(0);
                ActionHandler actionHandler2 = new ActionHandler(3);
                actionHandler2.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase310 = new DebugTestCase3("App Update Notification", defaultsFactory8, defaultsFactory9, ClickAction.CLICK, actionHandler2);
                TargetBinder targetBinder4 = new TargetBinder(3);
                targetBinder4.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DefaultsFactory defaultsFactory10 = new DefaultsFactory(0);
                ActionBinder actionBinder7 = new ActionBinder(4);
                actionBinder7.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase311 = new DebugTestCase3("DJ Mode B2p", targetBinder4, defaultsFactory10, ClickAction.CLICK, actionBinder7);
                TargetBinder targetBinder5 = new TargetBinder(4);
                targetBinder5.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DefaultsFactory defaultsFactory11 = new DefaultsFactory(0);
                ActionHandler actionHandler3 = new ActionHandler(4);
                actionHandler3.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase312 = new DebugTestCase3("Amplify Mode B2p", targetBinder5, defaultsFactory11, ClickAction.CLICK, actionHandler3);
                TargetBinder targetBinder6 = new TargetBinder(5);
                targetBinder6.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DefaultsFactory defaultsFactory12 = new DefaultsFactory(0);
                ActionBinder actionBinder8 = new ActionBinder(5);
                actionBinder8.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase313 = new DebugTestCase3("Stereo Mode B2p", targetBinder6, defaultsFactory12, ClickAction.CLICK, actionBinder8);
                DefaultsFactory defaultsFactory13 = new DefaultsFactory(5);
                TargetBinder targetBinder7 = new TargetBinder(6);
                targetBinder7.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionBinder actionBinder12 = new ActionBinder(6);
                actionBinder12.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                // This is the only entry using ClickAction.SEEKBAR.
                DebugTestCase3 debugTestCase314 = new DebugTestCase3("Seal Test Volume Setup", defaultsFactory13, targetBinder7, ClickAction.SEEKBAR, actionBinder12);
                ValueBinder valueBinder7 = new ValueBinder(1);
                valueBinder7.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder8 = new ValueBinder(2);
                valueBinder8.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                // DetailProvider, Codec, InvocationHandlerBase, SwitchableHandler, LabelProvider
                // and AnalyticsProvider get no owner. Unlike the binders around them, they hold no
                // reference to the view model.
                DetailProvider detailProvider = new DetailProvider(13);
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase315 = new DebugTestCase3("EndCall Test GET", valueBinder7, valueBinder8, ClickAction.CLICK, detailProvider);
                ValueBinder valueBinder9 = new ValueBinder(3);
                valueBinder9.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder10 = new ValueBinder(4);
                valueBinder10.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionHandler actionHandler8 = new ActionHandler(6);
                actionHandler8.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase316 = new DebugTestCase3("EndCall Test SET (SINGLE_TAP)", valueBinder9, valueBinder10, ClickAction.CLICK, actionHandler8);
                ValueBinder valueBinder11 = new ValueBinder(5);
                valueBinder11.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder12 = new ValueBinder(6);
                valueBinder12.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionBinder actionBinder9 = new ActionBinder(7);
                actionBinder9.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase317 = new DebugTestCase3("EndCall Test SET (DOUBLE_TAP)", valueBinder11, valueBinder12, ClickAction.CLICK, actionBinder9);
                ValueBinder valueBinder13 = new ValueBinder(7);
                valueBinder13.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder14 = new ValueBinder(8);
                valueBinder14.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionHandler actionHandler9 = new ActionHandler(7);
                actionHandler9.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase318 = new DebugTestCase3("Play MUTE tone", valueBinder13, valueBinder14, ClickAction.CLICK, actionHandler9);
                ValueBinder valueBinder15 = new ValueBinder(9);
                valueBinder15.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder16 = new ValueBinder(11);
                valueBinder16.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionBinder actionBinder10 = new ActionBinder(8);
                actionBinder10.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase319 = new DebugTestCase3("Play UNMUTE tone", valueBinder15, valueBinder16, ClickAction.CLICK, actionBinder10);
                ValueBinder valueBinder17 = new ValueBinder(12);
                valueBinder17.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder18 = new ValueBinder(13);
                valueBinder18.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                Codec codec = new Codec(14);
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase320 = new DebugTestCase3("Device Capabilities Test", valueBinder17, valueBinder18, ClickAction.CLICK, codec);
                ValueBinder valueBinder19 = new ValueBinder(14);
                valueBinder19.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder20 = new ValueBinder(15);
                valueBinder20.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                InvocationHandlerBase invocationHandlerBase = new InvocationHandlerBase(14);
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase321 = new DebugTestCase3("Device Capabilities+Features Test", valueBinder19, valueBinder20, ClickAction.CLICK, invocationHandlerBase);
                DefaultsFactory defaultsFactory14 = new DefaultsFactory(5);
                ValueBinder valueBinder21 = new ValueBinder(16);
                valueBinder21.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                AnalyticsProvider analyticsProvider = new AnalyticsProvider();
                DebugTestCase3 debugTestCase322 = new DebugTestCase3("new analytics", defaultsFactory14, valueBinder21, ClickAction.CLICK, analyticsProvider);
                DefaultsFactory defaultsFactory15 = new DefaultsFactory(5);
                ValueBinder valueBinder22 = new ValueBinder(17);
                valueBinder22.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionHandler actionHandler4 = new ActionHandler(8);
                actionHandler4.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase323 = new DebugTestCase3("Analytics on log only", defaultsFactory15, valueBinder22, clickAction, actionHandler4);
                ValueBinder valueBinder23 = new ValueBinder(18);
                valueBinder23.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder24 = new ValueBinder(19);
                valueBinder24.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase324 = new DebugTestCase3("GET CERTIFICATE", valueBinder23, valueBinder24, ClickAction.CLICK, new SwitchableHandler(14));
                ValueBinder valueBinder25 = new ValueBinder(20);
                valueBinder25.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder26 = new ValueBinder(22);
                valueBinder26.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                LabelProvider labelProvider = new LabelProvider(14);
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase325 = new DebugTestCase3("GET CHALLENGE", valueBinder25, valueBinder26, ClickAction.CLICK, labelProvider);
                ValueBinder valueBinder27 = new ValueBinder(23);
                valueBinder27.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder28 = new ValueBinder(24);
                valueBinder28.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionHandler actionHandler10 = new ActionHandler(9);
                actionHandler10.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase326 = new DebugTestCase3("Open educations cards with scroll", valueBinder27, valueBinder28, ClickAction.CLICK, actionHandler10);
                ValueBinder valueBinder29 = new ValueBinder(25);
                valueBinder29.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DefaultsFactory defaultsFactory16 = new DefaultsFactory(0);
                ActionBinder actionBinder11 = new ActionBinder(10);
                actionBinder11.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase327 = new DebugTestCase3("Limited Functionality Screen", valueBinder29, defaultsFactory16, ClickAction.REDIRECT, actionBinder11);
                ItemProvider itemProvider3 = new ItemProvider(8);
                ValueBinder valueBinder30 = new ValueBinder(26);
                valueBinder30.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ActionHandler actionHandler11 = new ActionHandler(10);
                actionHandler11.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                DebugTestCase3 debugTestCase328 = new DebugTestCase3("Allow Landscape (large screens only)", itemProvider3, valueBinder30, clickAction, actionHandler11);
                // Twenty-eight entries. The array order is the order given to va5.n0 for
                // actionList, so moving an entry here moves it there too.
                DebugTestCase3[] testCases = {debugTestCase3, debugTestCase32, debugTestCase33, debugTestCase34, debugTestCase35, debugTestCase36, debugTestCase37, debugTestCase38, debugTestCase39, debugTestCase310, debugTestCase311, debugTestCase312, debugTestCase313, debugTestCase314, debugTestCase315, debugTestCase316, debugTestCase317, debugTestCase318, debugTestCase319, debugTestCase320, debugTestCase321, debugTestCase322, debugTestCase323, debugTestCase324, debugTestCase325, debugTestCase326, debugTestCase327, debugTestCase328};
                debugMenuViewModel.actionList = va5.n0(testCases);
                VarHandle.storeStoreFence();
                return debugMenuViewModel;
            case 19:
                Scope savedStateOwner20 = (Scope) obj;
                ParametersHolder resolver20 = (ParametersHolder) obj2;
                savedStateOwner20.getClass();
                resolver20.getClass();
                // The container is looked up only to require it. Its value is discarded, and an
                // EmptyState is returned whenever the lookup is non-null.
                AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner20)).getClass();
                return new EmptyState();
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
