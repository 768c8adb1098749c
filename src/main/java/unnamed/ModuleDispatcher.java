/*
 * A single Function1 acts as one of many small callbacks, chosen by the number fixed when it is
 * built: invoke switches on classId and treats its argument to match. Some cases test a
 * connection-state event's state, return an Integer unchanged or format an auth token or battery
 * info; several take a Throwable or Boolean and return Unit without using it. Cases 27, 28 and the
 * default instead take a Koin Module and fill it with bean definitions, each pairing a type with a
 * definition lambda and a lifetime. Those Module cases must run before anything asks Koin for the
 * types they register.
 */
package unnamed;

import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken;
import com.apple.vienna.v5.data.database.Converter;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import com.google.android.play.agesignals.AgeSignalsManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.registry.ScopeRegistry;
import kotlin.Unit;
import android.bluetooth.BluetoothManager;
import android.companion.CompanionDeviceManager;
import android.content.res.Resources;
import android.location.LocationManager;

import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.interaction.system.services.AutomaticallyAddJobIntentService;

import java.io.File;
import java.util.List;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.SharingModeViewModel;
import org.koin.android.ext.koin.ModuleExtKt;

/**
 * Implements the raw Function1, so invoke takes and returns Object; every case casts its argument,
 * and passing the wrong type for the classId throws ClassCastException at that cast.
 */
public final class ModuleDispatcher implements Function1 {
    /**
     * Set once in the constructor and never changed, so one instance always takes the same branch
     * of invoke; a value with no case of its own, such as 2, 3, 9 or 40, falls to the default
     * branch and registers its module entries.
     */
    public final int classId;

    /**
     * No range check is made here; any int is accepted and only invoke decides what it means.
     */
    public ModuleDispatcher(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Copying the field into a local and taking Unit.INSTANCE once lets every case that yields
        // nothing return the same Unit object.
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 21:
                // Case 21 unboxes the argument, so a null Integer throws NullPointerException
                // here; otherwise the very same Integer object comes back, e.g. 7 in gives 7 out,
                // and the unboxed value and the static default read beside it do not change the
                // result.
                Integer num = (Integer) obj;
                int intValue2 = num.intValue();
                int defaultValue = EducationCardsCarouselActivity.DEFAULT_VALUE;
                return num;
            case 0:
                StateChangeEvent it = (StateChangeEvent) obj;
                // NOT_CONNECTED and INACTIVE count as the down states: an event in either yields
                // TRUE, and any other state, such as CONNECTED, yields FALSE; a null event throws
                // NullPointerException on the field read.
                return Boolean.valueOf(it.state == ConnectionState.NOT_CONNECTED || it.state == ConnectionState.INACTIVE);
            case 1:
                StateChangeEvent it2 = (StateChangeEvent) obj;
                int defaultFlags = AutomaticallyAddJobIntentService.defaultFlags;
                // Mirror of case 0 for the up side: ACTIVE or CONNECTED gives TRUE, so a state
                // that sits in neither pair gives FALSE from both case 0 and case 1.
                return Boolean.valueOf(it2.state == ConnectionState.ACTIVE || it2.state == ConnectionState.CONNECTED);
            // Cases 4 through 8 accept a Throwable and drop it, returning Unit; the cast still
            // runs, so a non-Throwable argument throws ClassCastException while null passes
            // through.
            case 4:
                Throwable it3 = (Throwable) obj;
                return unit;
            case 5:
                Throwable it4 = (Throwable) obj;
                return unit;
            case 6:
                Throwable it5 = (Throwable) obj;
                return unit;
            case 7:
                Throwable it6 = (Throwable) obj;
                return unit;
            case 8:
                Throwable it7 = (Throwable) obj;
                return unit;
            case 15:
                // Hands the token to Converter and returns its result unchanged; how a null token
                // is handled is left to Converter.formatAuthToken.
                return Converter.formatAuthToken((ProductAuthToken) obj);
            case 16:
                // Same pass-through for a BatteryInfo, via Converter.formatBatteryInfo.
                return Converter.formatBatteryInfo((BatteryInfo) obj);
            case 19:
                // The Boolean is cast but not used; the case always returns Unit.
                Boolean bool = (Boolean) obj;
                return unit;
            case 27: {
                // Case 27 registers definitions into the module. Every Singleton definition is
                // wrapped in SingleInstanceFactory and every Factory definition in FactoryInstanceFactory, and that pairing must be
                // kept when adding or moving an entry.
                Module module = (Module) obj;
                // Every definition in this module is placed under the root scope qualifier, so
                // each one resolves from the global Koin scope rather than from a custom scope.
                Qualifier defaultQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                // Singleton-kind entries are built once on first resolution and then reused;
                // Factory-kind entries run their definition lambda again on every resolution.
                Kind singleton = Kind.Singleton;
                Kind factoryKind = Kind.Factory;
                BeanDefinition definition;
                InstanceFactory factory;
                // Each BeanDefinition takes the scope qualifier, the primary class, an optional
                // name qualifier (null here), the lambda that builds the instance, its kind and an
                // empty list of secondary types, so the bean is found only by asking for
                // AppContainer itself, not a supertype.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(AppContainer.class), null, new ComponentFactory(28), singleton, CollectionsKt.emptyList());
                factory = new SingleInstanceFactory(definition);
                // indexPrimaryType stores the factory under a key built from the type, the name
                // qualifier and the scope, so the definition can be looked up later; the
                // definition lambda is not run at this point.
                module.indexPrimaryType(factory);
                // BluetoothManager is a Factory, so every injection calls ServiceFactory(9) again
                // instead of sharing one instance; the number is handed to ServiceFactory's
                // constructor as given.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BluetoothManager.class), null, new ServiceFactory(9), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                // FirmwareUpdateManager is kept as a single instance, so any state it holds is
                // shared by every class that injects it.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(FirmwareUpdateManager.class), null, new ComponentFactory2(17), singleton, CollectionsKt.emptyList());
                factory = new SingleInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DeviceUpdateManager.class), null, new DefinitionFactory(9), singleton, CollectionsKt.emptyList());
                factory = new SingleInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(PropertyRepository.class), null, new DefinitionFactory(11), singleton, CollectionsKt.emptyList());
                factory = new SingleInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(LocalizedAssetsSource.class), null, new DefinitionFactory(10), singleton, CollectionsKt.emptyList());
                factory = new SingleInstanceFactory(definition);
                module.indexPrimaryType(factory);
                // LocationManager, File and Resources are all Factory entries built by
                // ServiceFactory objects with different numbers, so each type has its own
                // definition object even though they share one lambda class.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(LocationManager.class), null, new ServiceFactory(0), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(File.class), null, new ServiceFactory(1), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(Resources.class), null, new ServiceFactory(2), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(CompanionDeviceManager.class), null, new ServiceFactory(20), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, new ServiceFactory(23), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DeviceCatalog.class), null, new ServiceFactory(24), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(AgeSignalsManager.class), null, new ComponentFactory2(8), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(AgeSignalsProvider.class), null, new ComponentFactory2(9), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ResourceHelper.class), null, new ComponentFactory2(15), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(GetDeviceWithPropertiesUseCase.class), null, new ComponentFactory2(0), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ViennaTaggedUseCase.class), null, new ComponentFactory2(1), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BeatsDeviceCardPresenter.class), null, new ServiceFactory(25), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(SessionGroup.class), null, new ServiceFactory(4), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ConfigurationHelper.class), null, new ServiceFactory(5), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ProductResolver.class), null, new ServiceFactory(6), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(PairedDevicesLoader.class), null, new ServiceFactory(11), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DeviceIconResolver.class), null, new ServiceFactory(12), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DeviceProductResolver.class), null, new ServiceFactory(13), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ProductSource.class), null, new ServiceFactory(7), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BeatsDeviceConfigurator.class), null, new ServiceFactory(8), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DeviceConnector.class), null, new ServiceFactory(18), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DeviceStateUpdater.class), null, new ServiceFactory(19), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                // Two Transport beans share one primary type, so the names "b2p" and "firmware"
                // are what keep their registration keys apart; without them the second would land
                // on the first one's key, and callers must ask with the same name to get the
                // matching instance.
                Qualifier b2pQualifier = QualifierKt.named("b2p");
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(Transport.class), b2pQualifier, new ComponentFactory2(4), singleton, CollectionsKt.emptyList());
                factory = new SingleInstanceFactory(definition);
                module.indexPrimaryType(factory);
                Qualifier firmwareQualifier = QualifierKt.named("firmware");
                // The firmware Transport is a separate Singleton from the b2p one, built by a
                // different ComponentFactory2 number, so Koin never hands one out in place of the
                // other.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(Transport.class), firmwareQualifier, new ComponentFactory2(5), singleton, CollectionsKt.emptyList());
                factory = new SingleInstanceFactory(definition);
                module.indexPrimaryType(factory);
                // ConnectionController is a Singleton, so it takes the SingleInstanceFactory wrapper.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ConnectionController.class), null, new ComponentFactory2(6), singleton, CollectionsKt.emptyList());
                factory = new SingleInstanceFactory(definition);
                module.indexPrimaryType(factory);
                // Returning Unit matches the Module-in, Unit-out shape of a Koin module
                // declaration.
                return unit;
            }
            case 28: {
                // Case 28 registers only Factory definitions, so every entry uses the FactoryInstanceFactory wrapper.
                Module module2 = (Module) obj;
                // Same root-scope placement as case 27; with no Singleton kind here, every view
                // model and presenter in this case is rebuilt on each resolution.
                Qualifier defaultQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind factoryKind = Kind.Factory;
                BeanDefinition definition;
                InstanceFactory factory;
                // Each entry has a null name qualifier, so only one definition per type fits in
                // this module; registering the same class twice would target the same key.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(WelcomeViewModel.class), null, new DefinitionFactory(23), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ViennaViewModel.class), null, new DefinitionFactory(18), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(EducationCardProvider.class), null, new DefinitionFactory(17), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ReconnectViewModel.class), null, new DefinitionFactory(26), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(MicrophoneViewModel.class), null, new ComponentFactory(7), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(EndCallViewModel.class), null, new DefinitionFactory(15), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(MuteViewModel.class), null, new DefinitionFactory(16), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(AncModeController.class), null, new ServiceFactory(26), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ButtonConfigurationViewModel.class), null, new ComponentFactory(9), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(RenameViewModel.class), null, new ServiceFactory(15), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(CustomConfigurationViewModel.class), null, new ComponentFactory(10), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(VolumeConfigViewModel.class), null, new ComponentFactory2(7), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DeviceMapperViewModel.class), null, new DefinitionFactory(19), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                // CreateSharingModeActivity's view model asks the device connected when it is made.
                kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Object> sharingModeFactory = (scope, parameters) -> {
                    // The lambda ignores the parameters holder, builds the view model with its
                    // no-argument constructor and then sets the device field directly.
                    SharingModeViewModel sharingModeViewModel = new SharingModeViewModel();
                    // androidContext reads the Android Context given to Koin at start-up and fails
                    // if none was given; the result of ConnectionManager.getInstance is cast to
                    // ConnectionManager2, which throws ClassCastException for another
                    // implementation, and the device is read once, so the view model keeps the
                    // device connected at creation even if the connection changes later.
                    sharingModeViewModel.device = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(scope))).getConnectedDevice();
                    return sharingModeViewModel;
                };
                // The lambda itself is the definition, so Koin calls it with the resolving scope
                // and any parameters each time a SharingModeViewModel is requested.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(SharingModeViewModel.class), null, sharingModeFactory, factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                // GrabSpeakerModeFragment's view model hears the device connected when it is made.
                kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Object> grabSpeakerFactory = (scope, parameters) -> {
                    GrabSpeakerViewModel grabSpeakerViewModel = new GrabSpeakerViewModel();
                    // Same steps as the sharing-mode lambda; as a Factory entry, each resolution
                    // takes a fresh reading of the connected device.
                    grabSpeakerViewModel.device = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(scope))).getConnectedDevice();
                    return grabSpeakerViewModel;
                };
                // Being a Function2 over Scope and ParametersHolder, the lambda plugs into
                // BeanDefinition exactly as the numbered lambda classes do.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(GrabSpeakerViewModel.class), null, grabSpeakerFactory, factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                // The sharing card's view model (its first-commit registration, DefinitionFactory kind 27,
                // stays parked: it names the fields differently). It reads the device connected when
                // it is made.
                kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Object> batteryFactory = (scope, parameters) -> {
                    // The context is fetched once and reused for every collaborator built below.
                    android.content.Context context = ModuleExtKt.androidContext(scope);
                    BeatsBatteryViewModel batteryViewModel = new BeatsBatteryViewModel();
                    // Fields are set one by one, so their order matters wherever a later step
                    // reads a field set earlier.
                    batteryViewModel.deviceRepository = AppContainer.getInstance(context);
                    batteryViewModel.colorCatalog = ConnectionManager.getInstance(context);
                    // deviceManager must be set before stateProvider is wired below, since
                    // stateProvider.resources copies this reference.
                    batteryViewModel.deviceManager = new BroadcastHelper(context, 12);
                    batteryViewModel.uiState = ResourceHelper.getInstance(context);
                    batteryViewModel.stateProvider = new DeviceModelMapper();
                    // Copies the reference assigned to deviceManager above; done any earlier, it
                    // would copy whatever deviceManager held before that assignment.
                    batteryViewModel.stateProvider.resources = batteryViewModel.deviceManager;
                    batteryViewModel.colorTable = new ScreenHolder(0);
                    // The ScreenHolder is created first and only then given its target from
                    // DeviceCatalog.create, so the holder exists before the catalog it points to.
                    batteryViewModel.colorTable.target = DeviceCatalog.create(context);
                    batteryViewModel.preferences = new AccessibilityNodeManager(18, false);
                    // preferences points back at the view model being built, so the two refer to
                    // each other from the start.
                    batteryViewModel.preferences.target = batteryViewModel;
                    // Reuses the ConnectionManager stored in colorCatalog rather than calling
                    // getInstance again; the cast to ConnectionManager2 throws ClassCastException
                    // if that instance is another type.
                    batteryViewModel.beatsDevice = ((ConnectionManager2) batteryViewModel.colorCatalog).getConnectedDevice();
                    return batteryViewModel;
                };
                // Registered as a Factory, so each request runs the whole lambda and builds a new
                // set of collaborators (BroadcastHelper, DeviceModelMapper, ScreenHolder,
                // AccessibilityNodeManager) every time.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BeatsBatteryViewModel.class), null, batteryFactory, factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                // The same number in two lambda classes, such as 9 in ServiceFactory and in
                // DefinitionFactory, gives two separate objects of separate classes, so numbers
                // need to be unique only within one class.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DevicePropertyViewModel.class), null, new DefinitionFactory(29), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BluetoothDeviceViewModel.class), null, new ComponentFactory(5), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(CommandViewModel.class), null, new DefinitionFactory(20), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ConnectionStatePresenter.class), null, new ComponentFactory2(18), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(HeartRateViewModel.class), null, new DefinitionFactory(28), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(FakeDeviceViewModel.class), null, new DefinitionFactory(22), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DebugMenuViewModel.class), null, new ComponentFactory(8), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                // Unit again closes the module block; nothing from the registrations is returned
                // to the caller.
                return unit;
            }
            default: {
                // This case is reached for every classId outside 0 to 28. It registers three
                // Factory definitions, each wrapped in FactoryInstanceFactory.
                Module module3 = (Module) obj;
                // These entries also live in the root scope, and all of them are Factory kind.
                Qualifier defaultQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind factoryKind = Kind.Factory;
                BeanDefinition definition;
                InstanceFactory factory;
                // SettingsViewModel and the two migration classes are rebuilt on each resolution,
                // so state one of them holds is not shared between requests.
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(SettingsViewModel.class), null, new DefinitionFactory(12), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module3.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(SharedPrefsMigration.class), null, new DefinitionFactory(13), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module3.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(FirmwareMigration.class), null, new DefinitionFactory(14), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module3.indexPrimaryType(factory);
                // As in the other module cases, only registration happens here; the
                // DefinitionFactory lambdas run later, when Koin resolves each type.
                return unit;
            }
        }
    }
}
