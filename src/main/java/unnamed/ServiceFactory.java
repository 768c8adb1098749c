/*
 * Koin definition body: invoke receives the Scope and ParametersHolder, null-checks both, and
 * builds the object chosen by kind, mostly from the Android Context that
 * ModuleExtKt.androidContext reads from the Scope. Several kinds call singleton getInstance
 * methods or DeviceCatalog.getRepository, wire the results into fresh objects and end with a
 * store-store fence before returning. Kinds 15 and 25 also resolve other definitions from the same
 * Scope, so those must be registered in it. Any kind without a case throws IllegalStateException.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.companion.CompanionDeviceManager;
import android.location.LocationManager;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.lang.invoke.VarHandle;


/*
 * Creates the service or object provided for each kind.
 */
public final class ServiceFactory implements Function2 {

    /**
     * Fixed per instance; handled values are 0, 1, 2, 4, 5, 6, 7, 8, 9, 11, 12, 13, 15, 18, 19,
     * 20, 23, 24, 25 and 26.
     */
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                // getClass serves as a null check: either argument being null throws
                // NullPointerException before anything is built, and every case repeats it.
                extras.getClass();
                scope.getClass();
                // getSystemService returns Object and may be null; the getClass on the next line
                // turns null into a NullPointerException before the cast.
                Object service = ModuleExtKt.androidContext(extras).getSystemService("location");
                service.getClass();
                return (LocationManager) service;
            }
            case 1: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                // Returns the app's private files directory from Context.getFilesDir.
                return ModuleExtKt.androidContext(extras).getFilesDir();
            }
            case 2: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                return ModuleExtKt.androidContext(extras).getResources();
            }
            case 4: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                // The singleton is null-checked with getClass before use; androidContext is read
                // again for each call rather than cached.
                ConnectionManagerHandle connMgr = ConnectionManager.getInstance(ModuleExtKt.androidContext(extras));
                connMgr.getClass();
                ResourceHelper resourceHelper = ResourceHelper.getInstance(ModuleExtKt.androidContext(extras));
                resourceHelper.getClass();
                Context appContext = ModuleExtKt.androidContext(extras);
                // A new BroadcastHelper per call, so each SessionGroup gets its own, while the
                // connection and resource helpers come from getInstance.
                BroadcastHelper broadcastHelper = new BroadcastHelper(appContext, 12);
                SessionGroup sessionGroup = new SessionGroup();
                sessionGroup.connectionManager = connMgr;
                sessionGroup.resourceHelper = resourceHelper;
                sessionGroup.broadcastHelper = broadcastHelper;
                // Keeps the three field stores from being reordered after later stores, such as
                // one that publishes sessionGroup to another thread.
                VarHandle.storeStoreFence();
                return sessionGroup;
            }
            case 5: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                ResourceHelper resourceHelper = ResourceHelper.getInstance(ModuleExtKt.androidContext(extras));
                resourceHelper.getClass();
                // Kinds 5 and 6 each wrap the ResourceHelper singleton in a new object; getClass
                // above throws if getInstance returned null.
                ConfigurationHelper configHelper = new ConfigurationHelper();
                configHelper.resourceHelper = resourceHelper;
                VarHandle.storeStoreFence();
                return configHelper;
            }
            case 6: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                ResourceHelper resourceHelper = ResourceHelper.getInstance(ModuleExtKt.androidContext(extras));
                resourceHelper.getClass();
                ProductResolver resolver = new ProductResolver();
                resolver.resourceHelper = resourceHelper;
                VarHandle.storeStoreFence();
                return resolver;
            }
            case 7: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                // Kind 7 passes the same Context to getRepository, while kind 8 below reads
                // androidContext a second time for it.
                DeviceRepository repository = DeviceCatalog.getRepository(context);
                ProductSource productSource = new ProductSource();
                productSource.repository = repository;
                VarHandle.storeStoreFence();
                return productSource;
            }
            case 8: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                DeviceRepository repository = DeviceCatalog.getRepository(ModuleExtKt.androidContext(extras));
                BeatsDeviceConfigurator configurator = new BeatsDeviceConfigurator();
                configurator.context = context;
                configurator.firmwareRepository = repository;
                VarHandle.storeStoreFence();
                return configurator;
            }
            case 9: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                // Same null-check-then-cast pattern as kind 0, here for the Bluetooth system
                // service.
                Object service = ModuleExtKt.androidContext(extras).getSystemService("bluetooth");
                service.getClass();
                return (BluetoothManager) service;
            }
            case 11: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                DeviceRepository repository = DeviceCatalog.getRepository(context);
                ConnectionManagerHandle connMgr = ConnectionManager.getInstance(ModuleExtKt.androidContext(extras));
                connMgr.getClass();
                // Only connMgr is null-checked; the repository is passed on as getRepository
                // returned it.
                return new PairedDevicesLoader(repository, connMgr);
            }
            case 12: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                // A new DrawableProvider per call; kinds 12 and 13 never share one.
                DrawableProvider drawableProvider = new DrawableProvider(context);
                DeviceRepository repository = DeviceCatalog.getRepository(ModuleExtKt.androidContext(extras));
                DeviceIconResolver iconHelper = new DeviceIconResolver();
                iconHelper.drawableProvider = drawableProvider;
                iconHelper.repository = repository;
                VarHandle.storeStoreFence();
                return iconHelper;
            }
            case 13: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                DrawableProvider drawableProvider = new DrawableProvider(context);
                DeviceProductResolver productHelper = new DeviceProductResolver();
                productHelper.drawableProvider = drawableProvider;
                VarHandle.storeStoreFence();
                return productHelper;
            }
            case 15: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();

                // Resolved by class with no qualifier and no parameters from the same Scope; if no
                // definition matches, Koin's get throws and no view model is built.
                SessionGroup sg = (SessionGroup) extras.get(JvmClassMappingKt.getKotlinClass(SessionGroup.class), null, null);

                ConfigurationHelper configHelper = (ConfigurationHelper) extras.get(JvmClassMappingKt.getKotlinClass(ConfigurationHelper.class), null, null);

                ProductResolver productResolver = (ProductResolver) extras.get(JvmClassMappingKt.getKotlinClass(ProductResolver.class), null, null);

                String defaultName = "";

                // RenameViewModel is built by field assignment, so its dependencies, name and
                // LiveData are all set here rather than by a constructor.
                RenameViewModel viewModel = new RenameViewModel();
                viewModel.sessionGroup = sg;
                viewModel.configurationHelper = configHelper;
                viewModel.productResolver = productResolver;
                viewModel.name = defaultName;
                // These four use the no-argument constructor, while the last two start with FALSE
                // and VALID.
                viewModel.nameLiveData = new StateLiveData();
                viewModel.errorLiveData = new StateLiveData();
                viewModel.pendingLiveData = new StateLiveData();
                viewModel.statusLiveData = new StateLiveData();
                viewModel.enabledLiveData = new StateLiveData(Boolean.FALSE);
                viewModel.validationLiveData = new StateLiveData(ValidationState.VALID);

                // Each public field is the same object as its backing field, so a value set on
                // nameLiveData is seen through deviceName, and likewise for the other five pairs.
                viewModel.deviceName = viewModel.nameLiveData;
                viewModel.renameError = viewModel.errorLiveData;
                viewModel.generatedName = viewModel.pendingLiveData;
                viewModel.renameCompleted = viewModel.statusLiveData;
                viewModel.generateEnabled = viewModel.enabledLiveData;
                viewModel.saveEnabled = viewModel.validationLiveData;

                // Orders every field store above before any later store of the returned reference.
                VarHandle.storeStoreFence();
                return viewModel;
            }
            case 18: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                ConnectionManagerHandle connMgr = ConnectionManager.getInstance(ModuleExtKt.androidContext(extras));
                connMgr.getClass();
                DeviceRepository repository = DeviceCatalog.getRepository(ModuleExtKt.androidContext(extras));
                // Built through its constructor, so no fence is applied after it, as with kind 11.
                return new DeviceConnector(context, connMgr, repository);
            }
            case 19: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                ConnectionManagerHandle connMgr = ConnectionManager.getInstance(ModuleExtKt.androidContext(extras));
                connMgr.getClass();
                DeviceCatalog.getRepository(ModuleExtKt.androidContext(extras));
                AppContainer settingsRepo = AppContainer.getInstance(ModuleExtKt.androidContext(extras));
                settingsRepo.getClass();
                DeviceStateUpdater updater = new DeviceStateUpdater();
                updater.deviceManager = connMgr;
                updater.statusNotifier = settingsRepo;
                VarHandle.storeStoreFence();
                return updater;
            }
            case 20: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                // Same null-check-then-cast pattern, for the companion device service.
                Object service = ModuleExtKt.androidContext(extras).getSystemService("companiondevice");
                service.getClass();
                return (CompanionDeviceManager) service;
            }
            case 23: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                // Returns the singleton as is, without the getClass check the other kinds apply to
                // it.
                return ConnectionManager.getInstance(ModuleExtKt.androidContext(extras));
            }
            case 24: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                // Uses DeviceCatalog.create, not the getRepository call the other kinds use.
                return DeviceCatalog.create(ModuleExtKt.androidContext(extras));
            }
            case 25: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                BroadcastHelper broadcastHelper = new BroadcastHelper(context, 12);
                // Casting the shared instance to ConnectionManager2 throws ClassCastException if
                // it is another implementation; deviceApi is not null-checked here, unlike kind
                // 26.
                BeatsDeviceApi deviceApi = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(extras)))
                        .getConnectedDevice();
                // Taken from the Scope rather than from ResourceHelper.getInstance, so a
                // ResourceHelper definition must be resolvable there.
                ResourceHelper resourceHelper = (ResourceHelper) extras.get(JvmClassMappingKt.getKotlinClass(ResourceHelper.class), null, null);
                DeviceModelMapper wrapper = new DeviceModelMapper();
                // The DeviceModelMapper and the presenter receive the same BroadcastHelper object.
                wrapper.resources = broadcastHelper;
                VarHandle.storeStoreFence();
                // Also resolved from the Scope, so the presenter gets whatever DeviceCatalog
                // definition the Scope holds.
                DeviceCatalog catalog = (DeviceCatalog) extras.get(JvmClassMappingKt.getKotlinClass(DeviceCatalog.class), null, null);
                return new BeatsDeviceCardPresenter(deviceApi, resourceHelper, broadcastHelper, wrapper, catalog);
            }
            case 26: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                BeatsDeviceApi deviceApi = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(extras)))
                        .getConnectedDevice();
                // A null connected device throws NullPointerException here, before any
                // AncModeController is built.
                deviceApi.getClass();
                AncModeController viewModel = new AncModeController();
                viewModel.deviceApi = deviceApi;
                // current starts null and config starts at BudSide.Left.
                viewModel.current = null;
                VarHandle.storeStoreFence();
                // primaryDriver and secondaryDriver point to one MutableLiveData. A second fence
                // follows so that these stores and config are also ordered before publication.
                viewModel.primaryDriver = viewModel.secondaryDriver = new MutableLiveData();
                viewModel.config = BudSide.Left;
                VarHandle.storeStoreFence();
                return viewModel;
            }
            default: {
                // Kinds without a case, such as 3, 10 or 14, end here, and the message carries the
                // kind.
                throw new IllegalStateException("kind " + kind + " of ServiceFactory is parked in ServiceFactory.2.java");
            }
        }
    }
}
