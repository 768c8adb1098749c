/*
 * Builds the objects for a set of Koin definitions: each instance is a two-argument function of a
 * Koin Scope and a ParametersHolder, and $r8$classId picks which object invoke returns. Most
 * branches get the Android context or application from the scope, fetch shared collaborators such
 * as the connected device from ConnectionManager.getInstance or the AppContainer from
 * AppContainer.getInstance, store them in a new object, and issue a store-store fence before
 * returning it. The branch for id 25 instead reads six components back out of the global Koin root
 * scope, so those definitions must be registered and resolvable when it runs. Ids without a case
 * throw IllegalStateException.
 */
package unnamed;

import android.bluetooth.BluetoothManager;
import androidx.lifecycle.MutableLiveData;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.koin.core.context.GlobalContext;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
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
 * One Function2 implementation whose behavior is chosen by $r8$classId. Ids 0 to 28 each build one kind
 * of object. Every other id, negative ones included, falls through to the default case and builds
 * a TrackerHandler, so an unknown id never fails here.
 */
public final class ComponentFactory implements Function2 {
    /**
     * Selects the branch that invoke runs. It is set once in the constructor and never reassigned,
     * so a given instance always builds the same kind of object.
     */
    public final int $r8$classId;

    /**
     * Any int is accepted here. An id without a case is only detected when invoke is first called,
     * not at construction.
     */
    public ComponentFactory(int i) {
        this.$r8$classId = i;
    }

    /**
     * Every branch casts obj to Scope and obj2 to ParametersHolder, so other argument types fail
     * with ClassCastException. The parameters are null-checked but never read, so no definition
     * built here uses runtime arguments. Most branches create a new object on each call; ids 15,
     * 18 and 28 instead return whatever their getInstance call returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Handled ids are 5, 7 through 18, and 20 through 28. Any other value, including 0 to 4,
        // 6, 19 and negatives, reaches default and throws.
        switch (this.$r8$classId) {
            case 5:
                Scope savedStateOwner6 = (Scope) obj;
                ParametersHolder resolver6 = (ParametersHolder) obj2;
                // Calling getClass on each argument is a null check: a null scope or parameter
                // holder throws NullPointerException before anything is built. Every branch begins
                // with this same pair of checks.
                savedStateOwner6.getClass();
                resolver6.getClass();
                // The Bluetooth service is looked up by name. If the lookup returns null, the
                // getClass below throws NullPointerException, and the cast assumes the service is
                // a BluetoothManager.
                Object systemService = ModuleExtKt.androidContext(savedStateOwner6).getSystemService("bluetooth");
                systemService.getClass();
                BluetoothManager bluetoothManager = (BluetoothManager) systemService;
                BluetoothDeviceViewModel bluetoothHolder = new BluetoothDeviceViewModel();
                bluetoothHolder.bluetoothManager = bluetoothManager;
                // Chained assignment gives deviceItem, connectionState and selectedItem one shared
                // MutableLiveData with no initial value. A value posted through any of the three
                // is seen through all of them.
                bluetoothHolder.deviceItem = bluetoothHolder.connectionState = bluetoothHolder.selectedItem = new MutableLiveData();
                // Orders the field stores above before any later store that publishes the view
                // model reference. Another thread that obtains the reference therefore sees
                // bluetoothManager and the LiveData already set.
                VarHandle.storeStoreFence();
                return bluetoothHolder;
            case 7:
                Scope savedStateOwner8 = (Scope) obj;
                ParametersHolder resolver8 = (ParametersHolder) obj2;
                savedStateOwner8.getClass();
                resolver8.getClass();
                // The connected device is read once, at build time, and kept by the view model. If
                // getConnectedDevice returns null, the getClass below throws, so this definition
                // can only be resolved while a device is connected.
                BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner8))).getConnectedDevice();
                connectedDevice.getClass();
                MicrophoneViewModel microphoneViewModel = new MicrophoneViewModel();
                microphoneViewModel.deviceApi = connectedDevice;
                // lastDevice starts empty and is fenced before modeState is created, so the two
                // groups of stores are published in order.
                microphoneViewModel.lastDevice = null;
                VarHandle.storeStoreFence();
                // modeState is its own LiveData with no initial value, so observers receive
                // nothing until a value is set.
                microphoneViewModel.modeState = new MutableLiveData();
                VarHandle.storeStoreFence();
                return microphoneViewModel;
            case 8:
                Scope savedStateOwner9 = (Scope) obj;
                ParametersHolder resolver9 = (ParametersHolder) obj2;
                savedStateOwner9.getClass();
                resolver9.getClass();
                // Both collaborators come from getInstance with the scope's Android context. A
                // null from either call stops construction at the next getClass, before the view
                // model exists.
                ConnectionManagerHandle connectionManagerHandle = ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner9));
                connectionManagerHandle.getClass();
                AppContainer appContainer2 = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner9));
                appContainer2.getClass();
                // The debug menu view model gets its MutableLiveData fields first, then the 28
                // DebugTestCase3 entries, then actionList. Each binder or handler has its owner
                // set and fenced before it is passed to an entry.
                DebugMenuViewModel debugMenuViewModel = new DebugMenuViewModel();
                debugMenuViewModel.connectionHandle = connectionManagerHandle;
                debugMenuViewModel.container = appContainer2;
                "vienna_".concat(DebugMenuViewModel.class.getSimpleName());
                debugMenuViewModel.currentState = debugMenuViewModel.lastState = new MutableLiveData();
                debugMenuViewModel.eventSource = debugMenuViewModel.lastEvent = new MutableLiveData();
                Boolean bool = Boolean.FALSE;
                // loggingSource and loggingFlag share one LiveData whose value starts at false.
                // dialogState below is a separate instance that also starts at false, so the two
                // flags change independently.
                debugMenuViewModel.loggingSource = debugMenuViewModel.loggingFlag = new MutableLiveData(bool);
                // ready is a plain boolean, not LiveData. It is set true before any binder or test
                // case exists.
                debugMenuViewModel.ready = true;
                debugMenuViewModel.dialogState = new MutableLiveData(bool);
                debugMenuViewModel.progress = new MutableLiveData();
                MutableLiveData liveDataSource = new MutableLiveData();
                // actions and actionsSource point to the same LiveData held in liveDataSource.
                // selection/selectionSource and visible/visibleSource below are pairs of the same
                // kind.
                debugMenuViewModel.actionsSource = debugMenuViewModel.actions = liveDataSource;
                debugMenuViewModel.selectionSource = debugMenuViewModel.selection = new MutableLiveData();
                debugMenuViewModel.visibleSource = debugMenuViewModel.visible = new MutableLiveData(bool);
                // errorSource and statusSource hold one StatusSource created with "unknown", so a
                // change made through either field is seen through both.
                StatusSource statusSource = new StatusSource("unknown");
                debugMenuViewModel.errorSource = statusSource;
                debugMenuViewModel.statusSource = statusSource;
                // MutableLiveData(null) marks a value as set even though it is null, so observers
                // of title get null at once. The no-argument instances above deliver nothing until
                // a value is set.
                debugMenuViewModel.titleSource = debugMenuViewModel.title = new MutableLiveData(null);
                // This binder goes onto the view model itself rather than into a test case. It is
                // the only ActionBinder that is not passed to a DebugTestCase3.
                ActionBinder actionBinder = new ActionBinder(0);
                actionBinder.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                debugMenuViewModel.actionBinder = actionBinder;
                ValueBinder valueBinder = new ValueBinder(0);
                valueBinder.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                // DefaultsFactory is built without an owner or a fence. Separate
                // DefaultsFactory(0) and DefaultsFactory(5) instances are created for each entry
                // that uses them; none is shared between entries.
                DefaultsFactory defaultsFactory = new DefaultsFactory(0);
                ActionHandler actionHandler5 = new ActionHandler(5);
                actionHandler5.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                // Each DebugTestCase3 takes a label, two providers, a ClickAction and a final
                // handler. Across this branch, ValueBinder is constructed with each number from 0
                // to 29 once, ActionBinder with 0 to 11 once, ActionHandler with 0 to 10 once, and
                // TargetBinder with 0 to 6 once. A new entry therefore needs numbers that are not
                // yet used, or it will duplicate another entry's binder kind.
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
                // clickAction (CHECK) is reused for four entries: "Persist Fake Device", "Check
                // App Update", "Analytics on log only" and "Allow Landscape". Of the other
                // entries, five use REDIRECT, one uses SEEKBAR and eighteen use CLICK.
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
                // ValueBinder(10) is taken here. The later EndCall and tone entries skip 10 and
                // use 9 and then 11 so that no number repeats.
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
                // This is the only entry built with ClickAction.SEEKBAR.
                DebugTestCase3 debugTestCase314 = new DebugTestCase3("Seal Test Volume Setup", defaultsFactory13, targetBinder7, ClickAction.SEEKBAR, actionBinder12);
                ValueBinder valueBinder7 = new ValueBinder(1);
                valueBinder7.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                ValueBinder valueBinder8 = new ValueBinder(2);
                valueBinder8.owner = debugMenuViewModel;
                VarHandle.storeStoreFence();
                // DetailProvider gets no owner, so this entry's final handler is not tied to the
                // view model. The fence still orders its construction before it is stored in the
                // entry.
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
                // Codec, InvocationHandlerBase, LabelProvider, SwitchableHandler and
                // AnalyticsProvider serve as final handlers without an owner being set. Only the
                // ValueBinders in those entries refer back to the view model.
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
                // AnalyticsProvider is built with no argument and no fence before the entry that
                // uses it is created.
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
                // SwitchableHandler is created inline as an argument, so no fence separates its
                // construction from the entry's.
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
                // Twenty-eight entries. The array order is the order given to listOf for
                // actionList, so moving an entry here moves it there too.
                DebugTestCase3[] testCases = {debugTestCase3, debugTestCase32, debugTestCase33, debugTestCase34, debugTestCase35, debugTestCase36, debugTestCase37, debugTestCase38, debugTestCase39, debugTestCase310, debugTestCase311, debugTestCase312, debugTestCase313, debugTestCase314, debugTestCase315, debugTestCase316, debugTestCase317, debugTestCase318, debugTestCase319, debugTestCase320, debugTestCase321, debugTestCase322, debugTestCase323, debugTestCase324, debugTestCase325, debugTestCase326, debugTestCase327, debugTestCase328};
                // actionList is assigned last, after all twenty-eight entries and their binders
                // exist. The fence that follows publishes it together with every earlier field
                // store.
                debugMenuViewModel.actionList = CollectionsKt.listOf(testCases);
                VarHandle.storeStoreFence();
                return debugMenuViewModel;
            case 9:
                Scope savedStateOwner10 = (Scope) obj;
                ParametersHolder resolver10 = (ParametersHolder) obj2;
                savedStateOwner10.getClass();
                resolver10.getClass();
                // This uses the same device lookup as id 7: the device read at build time is
                // stored, and a null device stops construction at getClass.
                BeatsDeviceApi connectedDevice2 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner10))).getConnectedDevice();
                connectedDevice2.getClass();
                ButtonConfigurationViewModel deviceCounter = new ButtonConfigurationViewModel();
                deviceCounter.device = connectedDevice2;
                deviceCounter.lastDevice = null;
                VarHandle.storeStoreFence();
                // selectedMode and modeChanges share one MutableLiveData whose value starts at 0.
                // statusChanges gets its own instance.
                Integer initialCount = 0;
                deviceCounter.modeChanges = deviceCounter.selectedMode = new MutableLiveData(initialCount);
                // Unlike selectedMode, statusChanges starts with no value, so its observers get
                // nothing until a value is set.
                deviceCounter.statusChanges = new MutableLiveData();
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
                // All four fields share one MutableLiveData with no initial value, so a state set
                // through any of them is seen through all four.
                customConfigurationViewModel.stateSource = customConfigurationViewModel.state = customConfigurationViewModel.configState = customConfigurationViewModel.settings = new MutableLiveData();
                // The view model is passed to the device's setStateUpdateListener during
                // construction, after its fields are set but before the final fence and before it
                // is returned.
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
                // The parser keeps the application and becomes this instance's callback. Every
                // call creates a new parser; none is shared.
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
                // start must run before getLooper. HandlerThread.getLooper returns null on a
                // thread that has not been started and blocks until the looper is ready. A thread
                // is started on every call and is not stopped here, so each resolution adds one
                // more running thread.
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                // The static retryHandler is bound to this new instance and to the background
                // looper. Handlers created by earlier calls are replaced for every instance.
                BleScanManager.retryHandler = new BeatsScanHandler(bleScanManager, looper);
                // productFilterId starts at -1 (no filter) and is reset to it on every creation.
                BleScanManager.productFilterId = -1;
                Looper mainLooper = Looper.getMainLooper();
                // scanHandler is per instance and runs on the main looper, unlike the static
                // retryHandler, which runs on the background thread.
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
                // A new notification manager is built from the Android context on every call, with
                // no fence and no null check on the result.
                return new BeatsNotificationManager(context);
            case 13:
                Scope savedStateOwner14 = (Scope) obj;
                ParametersHolder resolver14 = (ParametersHolder) obj2;
                savedStateOwner14.getClass();
                resolver14.getClass();
                Context context2 = ModuleExtKt.androidContext(savedStateOwner14);
                BeatsBudConnector budConnector = new BeatsBudConnector();
                // The connector keeps the context directly; beatsManager is only set up below, so
                // the order of these two stores does not matter to the lazy value.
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
                // ViewContext keeps the scope's Android context as its only field set here.
                sessionContext.context = context3;
                VarHandle.storeStoreFence();
                return sessionContext;
            case 15:
                Scope savedStateOwner16 = (Scope) obj;
                ParametersHolder resolver16 = (ParametersHolder) obj2;
                savedStateOwner16.getClass();
                resolver16.getClass();
                CardSettings cardSettings = CardSettings.settings;
                // This uses the Android application rather than the context, and returns the
                // result of getInstance without a null check.
                return ColorFilter3.getInstance(ModuleExtKt.androidApplication(savedStateOwner16));
            case 16:
                Scope savedStateOwner17 = (Scope) obj;
                ParametersHolder resolver17 = (ParametersHolder) obj2;
                savedStateOwner17.getClass();
                resolver17.getClass();
                Application application3 = ModuleExtKt.androidApplication(savedStateOwner17);
                // DeviceConnector is created from the application on every call with no further
                // setup here.
                return new DeviceConnector(application3);
            case 17:
                Scope savedStateOwner18 = (Scope) obj;
                ParametersHolder resolver18 = (ParametersHolder) obj2;
                savedStateOwner18.getClass();
                resolver18.getClass();
                Context context4 = ModuleExtKt.androidContext(savedStateOwner18);
                UniqueIdProvider uniqueIdProvider = new UniqueIdProvider();
                // The provider keeps both the original context and the English copy made below.
                uniqueIdProvider.context = context4;
                // A copy of the context that always resolves resources in English
                Configuration configuration = context4.getResources().getConfiguration();
                // The original configuration is copied before the locale changes, so the context's
                // own resources keep the device locale. For example, with a device set to fr-FR,
                // the copy takes the locale en and keeps every other setting, such as density and
                // orientation, from the original.
                Configuration englishConfiguration = new Configuration(configuration);
                englishConfiguration.setLocale(new Locale("en"));
                // createConfigurationContext returns a new Context whose resources use the copied
                // configuration. If it returns null, the getClass below throws
                // NullPointerException.
                Context englishContext = context4.createConfigurationContext(englishConfiguration);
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
                // The handle is returned as it is, without the getClass null check used in id 8.
                return connectionManagerHandle2;
            case 20:
                Scope savedStateOwner21 = (Scope) obj;
                ParametersHolder resolver21 = (ParametersHolder) obj2;
                savedStateOwner21.getClass();
                resolver21.getClass();
                Context context5 = ModuleExtKt.androidContext(savedStateOwner21);
                // A new MapKitView is created from the scope's Android context on every call.
                return new MapKitView(context5);
            case 21:
                Scope savedStateOwner22 = (Scope) obj;
                ParametersHolder resolver22 = (ParametersHolder) obj2;
                savedStateOwner22.getClass();
                resolver22.getClass();
                BeatsDeviceApi connectedDevice4 = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(savedStateOwner22))).getConnectedDevice();
                connectedDevice4.getClass();
                AppContainer appContainer3 = AppContainer.getInstance(ModuleExtKt.androidContext(savedStateOwner22));
                appContainer3.getClass();
                // Ids 21, 22 and 24 share one shape: the connected device and the AppContainer are
                // looked up, null-checked, and stored in deviceApi and container of a new store.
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
                // The device goes into callManager and the AppContainer into callListener. The
                // sources are the same as in ids 21, 22 and 24; only the field names differ.
                callEndController.callManager = connectedDevice6;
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
                // Each component below is resolved from the global Koin root scope by class, with
                // no qualifier and no parameters, rather than from savedStateOwner26.
                // GlobalContext.get throws if Koin has not been started, and Scope.get throws if a
                // class has no definition.
                ProviderBundle providerBundle = new ProviderBundle();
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
                // pairingStore receives the CallEndController built by id 23 whenever that is the
                // definition registered for that class.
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
                // connectionTracker is a new Codec created here and not looked up from Koin, so it
                // is never shared with other resolutions.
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
                // RouteStore and SessionRouter (id 27) keep only the connected device, with no
                // AppContainer.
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
                // The AppContainer is returned without a null check, unlike the branches that
                // store it in a field.
                return appContainer7;
            default:
                // This is reached for every id without a case. The message includes the id, so a
                // definition created with an unsupported id can be identified from the exception.
                throw new IllegalStateException("kind " + $r8$classId + " of ComponentFactory is parked in ComponentFactory.2.java");
        }
    }
}
