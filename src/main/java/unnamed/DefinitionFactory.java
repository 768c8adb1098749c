/*
 * Builds one dependency object per call, chosen by the integer id fixed when the factory is
 * created, for a Koin module to use as its definition lambda. invoke treats its first argument as
 * the Koin Scope and never reads the second. Dependencies come from three places: lookups in that
 * scope, process-wide getInstance holders, and Room databases built inline. Several branches also
 * start coroutines on the new view model's viewModelScope before returning it. Those coroutines
 * therefore begin working as soon as the object is resolved, not when a screen first uses it.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.MapsKt;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import android.content.Context;
import android.app.Application;
import androidx.lifecycle.ViewModelKt;

import com.apple.vienna.v4.application.managers.DeviceConnector;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v5.data.database.BeatsDeviceRoomDB;
import com.apple.vienna.v4.application.repository.local.db.LocalizedAssetsRoomDatabase;

import java.util.LinkedHashMap;
import java.util.Locale;
import com.apple.beats.BeatsBase;

/**
 * Implements the raw Function2, so invoke takes and returns Object. Every branch that reads its
 * first argument casts it to Scope, and passing anything else throws ClassCastException.
 */
public final class DefinitionFactory implements Function2 {
    /**
     * Set once in the constructor, so each factory instance always builds the same kind of object.
     */
    public final int id;

    public DefinitionFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Ids without their own case fall to default, including 0 to 8, 21, 24, 25, 27, anything
        // above 28 and negative ids.
        switch (this.id) {
            case 9: {
                Scope scope = (Scope) a;
                Context context = ModuleExtKt.androidContext(scope);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                // The manager receives the IO dispatcher for its own work, and its coroutine scope
                // below is built on that same dispatcher.
                DeviceUpdateManager deviceUpdateManager = new DeviceUpdateManager(context);
                deviceUpdateManager.dispatcher = ioDispatcher;
                // The scope's context is derived from a SupervisorJob and the IO dispatcher, so a
                // child coroutine that fails does not cancel its siblings or the scope.
                deviceUpdateManager.scope = CoroutineScopeKt.CoroutineScope(ay1.V(SupervisorKt.SupervisorJob(null), ioDispatcher));
                deviceUpdateManager.activeJobs = new LinkedHashMap<>();
                // This lookup goes through the global Koin context rather than the scope argument,
                // so PropertyRepository must already be registered there when this branch runs.
                deviceUpdateManager.repository = (PropertyRepository) KoinJavaComponent.get(PropertyRepository.class, null);
                return deviceUpdateManager;
            }
            case 10: {
                Scope scope = (Scope) a;
                // Each run of this branch builds a new Room database object for the file name
                // "localized_assets_db" and takes its DAO from it.
                StyleHolder propertyDao = Room.databaseBuilder(ModuleExtKt.androidApplication(scope), LocalizedAssetsRoomDatabase.class, "localized_assets_db").build().styleHolder();
                LocalizedAssetsSource localizedAssetsSource = new LocalizedAssetsSource();
                localizedAssetsSource.dao = propertyDao;
                // The tag is a fixed prefix followed by the class's simple name, so renaming the
                // class changes the tag.
                localizedAssetsSource.tag = "vienna_".concat(LocalizedAssetsSource.class.getSimpleName());
                return localizedAssetsSource;
            }
            case 11: {
                Scope scope = (Scope) a;
                // Same pattern as branch 10, against the "device_database" file; only the DAO is
                // kept and the database object is not stored.
                PropertyRepository2 propertyDao = Room.databaseBuilder(ModuleExtKt.androidApplication(scope), BeatsDeviceRoomDB.class, "device_database").build().propertyDao();
                DevicePropertyRepository repository = new DevicePropertyRepository();
                repository.database = propertyDao;
                repository.tag = "vienna_" + JvmClassMappingKt.getKotlinClass(DevicePropertyRepository.class).getSimpleName();
                // Audio settings start as an empty map until a value is set.
                repository.audioSettingsState = new MutableValueFlow(MapsKt.emptyMap());
                repository.setJobMap(new LinkedHashMap<>());
                // All four event streams are built with the same MutableSharedFlow(1, 5, null) arguments, and
                // each is exposed through its own read-only view.
                MutableSharedFlow inserted = repository.deviceStateSink = SharedFlowKt.MutableSharedFlow(1, 5, null);
                // Callers only get the read-only view; emitting requires the matching sink field.
                repository.deviceStateFlow = FlowKt.asSharedFlow(inserted);
                MutableSharedFlow updated = repository.batterySink = SharedFlowKt.MutableSharedFlow(1, 5, null);
                repository.batteryFlow = FlowKt.asSharedFlow(updated);
                MutableSharedFlow deleted = repository.settingsSink = SharedFlowKt.MutableSharedFlow(1, 5, null);
                repository.settingsFlow = FlowKt.asSharedFlow(deleted);
                MutableSharedFlow cleared = repository.eventSink = SharedFlowKt.MutableSharedFlow(1, 5, null);
                repository.eventFlow = FlowKt.asSharedFlow(cleared);
                // The command channel starts as null, and eventChannel is its read-only StateFlow
                // view, so readers see null until the first value is set.
                MutableStateFlow selected = repository.commandChannel = new MutableValueFlow(null);
                repository.eventChannel = FlowKt.asStateFlow(selected);
                return repository;
            }
            case 12: {
                Scope scope = (Scope) a;
                // Both repositories come from the context: one from a shared getInstance holder,
                // the other from DeviceCatalog.create.
                AppContainer settingsRepository = AppContainer.getInstance(ModuleExtKt.androidContext(scope));
                DeviceRepository deviceRepository = DeviceCatalog.create(ModuleExtKt.androidContext(scope));
                SettingsViewModel settingsViewModel = new SettingsViewModel();
                settingsViewModel.settingsRepository = settingsRepository;
                settingsViewModel.deviceRepository = deviceRepository;
                JvmClassMappingKt.getKotlinClass(SettingsViewModel.class).getSimpleName();
                return settingsViewModel;
            }
            case 13: {
                Scope scope = (Scope) a;
                AppContainer settingsRepository = AppContainer.getInstance(ModuleExtKt.androidContext(scope));
                // Unlike branch 12, this branch builds DeviceCatalog directly, from the
                // application context.
                Context applicationContext = ModuleExtKt.androidContext(scope).getApplicationContext();
                DeviceCatalog deviceCatalog = new DeviceCatalog(applicationContext);
                SharedPrefsMigration sharedPrefsMigration = new SharedPrefsMigration();
                sharedPrefsMigration.prefsHolder = settingsRepository;
                sharedPrefsMigration.deviceSource = deviceCatalog;
                JvmClassMappingKt.getKotlinClass(SharedPrefsMigration.class).getSimpleName();
                return sharedPrefsMigration;
            }
            case 14: {
                Scope scope = (Scope) a;
                AppContainer settingsRepository = AppContainer.getInstance(ModuleExtKt.androidContext(scope));
                Context applicationContext = ModuleExtKt.androidContext(scope).getApplicationContext();
                // Same wiring as branch 13, plus a property repository taken from the scope.
                DeviceCatalog deviceCatalog = new DeviceCatalog(applicationContext);
                // This resolves PropertyRepository through the scope, while branch 9 uses KoinJavaComponent.get.
                // Keep both registrations consistent if either lookup changes.
                PropertyRepository propertyRepository = (PropertyRepository) scope.get(JvmClassMappingKt.getKotlinClass(PropertyRepository.class), null, null);
                FirmwareMigration firmwareMigration = new FirmwareMigration();
                firmwareMigration.firmwareStore = settingsRepository;
                firmwareMigration.deviceSource = deviceCatalog;
                firmwareMigration.propertyRepository = propertyRepository;
                "vienna_".concat(FirmwareMigration.class.getSimpleName());
                return firmwareMigration;
            }
            case 15: {
                Scope scope = (Scope) a;
                // The connected device is read once, when the view model is built, and the
                // reference stays in the field afterwards.
                BeatsDeviceApi beatsDevice = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(scope))).getConnectedDevice();
                AppContainer settingsRepository = AppContainer.getInstance(ModuleExtKt.androidContext(scope));
                EndCallViewModel endCallViewModel = new EndCallViewModel();
                endCallViewModel.beatsDevice = beatsDevice;
                endCallViewModel.appContainer = settingsRepository;
                // The LiveData starts with no value, so observers receive nothing until the view
                // model posts one.
                endCallViewModel.endCallState = new MutableLiveData();
                return endCallViewModel;
            }
            case 16: {
                Scope scope = (Scope) a;
                BeatsDeviceApi beatsDevice = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(scope))).getConnectedDevice();
                AppContainer settingsRepository = AppContainer.getInstance(ModuleExtKt.androidContext(scope));
                MuteViewModel muteViewModel = new MuteViewModel();
                // Built exactly like branch 15; the mute model's state field carries the same
                // name, endCallState.
                muteViewModel.device = beatsDevice;
                muteViewModel.appProvider = settingsRepository;
                muteViewModel.endCallState = new MutableLiveData();
                return muteViewModel;
            }
            case 17: {
                Scope scope = (Scope) a;
                Context context = ModuleExtKt.androidContext(scope);
                // The helper is given the context directly, and it becomes the provider's card
                // text source.
                BroadcastHelper broadcastHelper = new BroadcastHelper(context, 12);
                EducationCardProvider provider = new EducationCardProvider();
                provider.cardTextProvider = broadcastHelper;
                "vienna_".concat(EducationCardProvider.class.getSimpleName());
                LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
                // All three lazy holders use SYNCHRONIZED mode: the connected device's properties,
                // the app's settings and the use case of the cards' enabled states.
                provider.deviceLazy = LazyKt.lazy(mode, () -> new GetDeviceWithPropertiesUseCase());
                // The lambdas capture the scope's context and run on first access of each holder,
                // not here.
                provider.preferencesLazy = LazyKt.lazy(mode, () -> AppContainer.getInstance(context));
                provider.featureLazy = LazyKt.lazy(mode, () -> new EducationCardLinksUseCase((ConnectionManager2) ConnectionManager.getInstance(context)));
                // state and mutableState hold the same flow object, which starts at
                // IdleState2.INSTANCE.
                provider.state = provider.mutableState = StateFlowKt.MutableStateFlow(IdleState2.INSTANCE);
                // Card visibility starts as an empty map; cardSettingsFlow exposes it read-only.
                MutableStateFlow cards = provider.cardVisibility = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
                provider.cardSettingsFlow = FlowKt.asStateFlow(cards);
                // The launch comes after every field is assigned, so the coroutine never starts on
                // a half-built provider. It runs in viewModelScope, which is cancelled when the
                // view model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(provider), null, null, new SuspendLambdaDispatcher(provider, null, 11), 3);
                return provider;
            }
            // Needs nothing from the scope, so the first argument is never cast.
            case 18:
                return new ViennaViewModel();
            case 19: {
                Scope scope = (Scope) a;
                // Each of the four scope lookups fails if its type has no definition in the
                // scope's reach.
                PairedDevicesLoader pairedDevicesLoader = (PairedDevicesLoader) scope.get(JvmClassMappingKt.getKotlinClass(PairedDevicesLoader.class), null, null);
                DeviceIconResolver deviceIconResolver = (DeviceIconResolver) scope.get(JvmClassMappingKt.getKotlinClass(DeviceIconResolver.class), null, null);
                DeviceProductResolver deviceProductResolver = (DeviceProductResolver) scope.get(JvmClassMappingKt.getKotlinClass(DeviceProductResolver.class), null, null);
                CardSettings cardSettings = (CardSettings) scope.get(JvmClassMappingKt.getKotlinClass(CardSettings.class), null, null);
                DeviceMapperViewModel deviceMapperViewModel = new DeviceMapperViewModel();
                // Field names differ from the types stored in them: deviceMapper holds the
                // paired-devices loader and deviceRepository holds the card settings.
                deviceMapperViewModel.deviceMapper = pairedDevicesLoader;
                deviceMapperViewModel.propertyMapper = deviceIconResolver;
                deviceMapperViewModel.shapeMapper = deviceProductResolver;
                deviceMapperViewModel.deviceRepository = cardSettings;
                deviceMapperViewModel.tag = "vienna_".concat(DeviceMapperViewModel.class.getSimpleName());
                MutableLiveData devicesLive = deviceMapperViewModel.devicesLive = new MutableLiveData();
                // Only the properties LiveData starts with a value (TRUE); the other three start
                // empty.
                MutableLiveData propertiesLive = deviceMapperViewModel.propertiesLive = new MutableLiveData(Boolean.TRUE);
                MutableLiveData shapeLive = deviceMapperViewModel.shapeLive = new MutableLiveData();
                MutableLiveData loadLive = deviceMapperViewModel.loadLive = new MutableLiveData();
                // The cache is built by CacheFactory on first access, under a lock.
                deviceMapperViewModel.cacheLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CacheFactory(0));
                // Each public field shares its object with the mutable field of the same stem, so
                // posting to one is visible through the other.
                deviceMapperViewModel.devices = devicesLive;
                deviceMapperViewModel.properties = propertiesLive;
                deviceMapperViewModel.shape = shapeLive;
                deviceMapperViewModel.load = loadLive;
                return deviceMapperViewModel;
            }
            case 20: {
                Scope scope = (Scope) a;
                ConnectionManagerHandle connectionHandle = (ConnectionManagerHandle) scope.get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
                CommandViewModel commandViewModel = new CommandViewModel();
                commandViewModel.connectionManager = connectionHandle;
                // loading and mutableLoading are the same flow, starting at FALSE.
                commandViewModel.loading = commandViewModel.mutableLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                // The coroutine is launched before returning, after connectionManager and the
                // loading flow are set.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(commandViewModel), null, null, new SuspendLambdaDispatcher(commandViewModel, null, 3), 3);
                return commandViewModel;
            }
            case 22: {
                Scope scope = (Scope) a;
                ProductSource productSource = (ProductSource) scope.get(JvmClassMappingKt.getKotlinClass(ProductSource.class), null, null);
                BeatsDeviceConfigurator configurator = (BeatsDeviceConfigurator) scope.get(JvmClassMappingKt.getKotlinClass(BeatsDeviceConfigurator.class), null, null);
                // Fully qualified because the imported DeviceConnector from the managers package,
                // used in branch 26, claims the simple name.
                unnamed.DeviceConnector poster = (unnamed.DeviceConnector) scope.get(JvmClassMappingKt.getKotlinClass(unnamed.DeviceConnector.class), null, null);
                DeviceStateUpdater stateUpdater = (DeviceStateUpdater) scope.get(JvmClassMappingKt.getKotlinClass(DeviceStateUpdater.class), null, null);
                FakeDeviceViewModel fakeDeviceViewModel = new FakeDeviceViewModel();
                fakeDeviceViewModel.productSource = productSource;
                fakeDeviceViewModel.configurator = configurator;
                fakeDeviceViewModel.poster = poster;
                fakeDeviceViewModel.stateUpdater = stateUpdater;
                MutableLiveData deviceLive = fakeDeviceViewModel.deviceLive = new MutableLiveData();
                MutableLiveData batteryLive = fakeDeviceViewModel.batteryLive = new MutableLiveData();
                MutableLiveData sharingLive = fakeDeviceViewModel.sharingLive = new MutableLiveData();
                MutableLiveData modeLive = fakeDeviceViewModel.modeLive = new MutableLiveData();
                MutableLiveData volumeLive = fakeDeviceViewModel.volumeLive = new MutableLiveData();
                MutableLiveData eqLive = fakeDeviceViewModel.eqLive = new MutableLiveData();
                // The public fields are paired with the mutable ones by position, not by name. For
                // example, productOptionsLiveData is batteryLive and batteryLevelLiveData is
                // modeLive.
                fakeDeviceViewModel.deviceLiveData = deviceLive;
                fakeDeviceViewModel.productOptionsLiveData = batteryLive;
                fakeDeviceViewModel.connectionModeLiveData = sharingLive;
                fakeDeviceViewModel.batteryLevelLiveData = modeLive;
                fakeDeviceViewModel.deviceNameLiveData = volumeLive;
                fakeDeviceViewModel.navigationLiveData = eqLive;
                // Six random colon-separated hex parts form the fake device address
                String str2 = "";
                // The separator goes before every part except the first, so six parts give five
                // colons, as in "A:FF:3:0:1C:7".
                for (int i2 = 0; i2 < 6; i2++) {
                    if (i2 > 0) {
                        str2 = str2.concat(":");
                    }
                    // Parts are not zero-padded, so their length varies. For example, values 10
                    // and 255 give "A:FF". Each part is one byte, from 0 to 255.
                    String hex = Integer.toHexString(kotlin.random.Random.Default.nextInt(256));
                    // Locale.US makes the uppercase result the same on every device locale.
                    String upperCase = hex.toUpperCase(Locale.US);
                    str2 = str2.concat(upperCase);
                }
                // A new random address is generated each time this branch runs, so two fake view
                // models almost never share one.
                fakeDeviceViewModel.deviceInfo = new ActionEvent(str2, 8195, "Beats", -1, "7.0.2", false, null, -1, BeatsBase.AdapterType.BCD, 50, "Beats");
                return fakeDeviceViewModel;
            }
            case 23:
                // Needs nothing from the scope.
                return new WelcomeViewModel();
            case 26: {
                Scope scope = (Scope) a;
                AppContainer settingsRepository = AppContainer.getInstance(ModuleExtKt.androidContext(scope));
                Context context = ModuleExtKt.androidContext(scope);
                BroadcastHelper broadcastHelper = new BroadcastHelper(context, 12);
                // The resources field gets the getInstance helper, while the mapper gets its own
                // BroadcastHelper built from the same context.
                ResourceHelper resourceHelper = ResourceHelper.getInstance(ModuleExtKt.androidContext(scope));
                DeviceModelMapper deviceModelMapper = new DeviceModelMapper();
                deviceModelMapper.resources = broadcastHelper;
                Application application = ModuleExtKt.androidApplication(scope);
                // This is the imported managers-package DeviceConnector, built from the
                // Application, not the scope-resolved class used in branch 22.
                DeviceConnector deviceConnector = new DeviceConnector(application);
                ConnectionManagerHandle connectionHandle = (ConnectionManagerHandle) scope.get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
                // Same DeviceCatalog.create call as branch 12, giving a catalog from the scope's
                // context.
                DeviceRepository deviceRepository = DeviceCatalog.create(ModuleExtKt.androidContext(scope));
                ReconnectViewModel reconnectViewModel = new ReconnectViewModel();
                reconnectViewModel.settings = settingsRepository;
                reconnectViewModel.connector = deviceConnector;
                reconnectViewModel.resources = resourceHelper;
                reconnectViewModel.deviceModelMapper = deviceModelMapper;
                reconnectViewModel.connectionManager = connectionHandle;
                reconnectViewModel.deviceRepository = deviceRepository;
                // Each public field shares its LiveData object with the live field beside it; all
                // four start with no value.
                reconnectViewModel.status = reconnectViewModel.statusLive = new MutableLiveData();
                reconnectViewModel.connectionState = reconnectViewModel.connectionLive = new MutableLiveData();
                reconnectViewModel.progressState = reconnectViewModel.progressLive = new MutableLiveData();
                reconnectViewModel.failedState = reconnectViewModel.failedLive = new MutableLiveData();
                // Two coroutines start in viewModelScope. Launch order does not fix the order in
                // which they run, and both are cancelled when the view model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(reconnectViewModel), null, null, new SuspendLambdaDispatcher(reconnectViewModel, null, 26), 3);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(reconnectViewModel), null, null, new ReconnectWorker(reconnectViewModel, null, 0), 3);
                // The adapter and the view model point at each other: the adapter's target is the
                // view model and the view model's adapter field is the adapter.
                ServiceAdapter serviceAdapter = new ServiceAdapter(6);
                serviceAdapter.target = reconnectViewModel;
                reconnectViewModel.adapter = serviceAdapter;
                return reconnectViewModel;
            }
            case 28:
                // Needs nothing from the scope.
                return new HeartRateViewModel();
            default:
                // Any id without a case above, including negative ones, returns a new
                // DevicePropertyViewModel, so an unknown id yields this object rather than an
                // error.
                return new DevicePropertyViewModel();
        }
    }
}
