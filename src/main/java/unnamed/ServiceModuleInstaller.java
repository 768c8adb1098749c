/*
 * Function1 that either installs Koin bean definitions into a Module or evaluates a
 * connection-state test, depending on the int kind fixed at construction. Kinds 0, 1 and 2 each
 * take a Module and return Unit. Each registers a group of types under the root scope qualifier,
 * and each type is built by a ComponentFactory given its own int. Kind 13 takes a StateChangeEvent
 * and answers whether its state counts as disconnected. Any other kind throws when invoked, so
 * callers must pair each kind with the input type its branch casts to.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.Unit;

import com.apple.vienna.mapkit.MapKitView;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.DeviceConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ServiceModuleInstaller implements Function1 {
    /**
     * Chooses the branch in invoke; being final, one instance always does the same job for its
     * whole life.
     */
    public final int kind;

    public ServiceModuleInstaller(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Each branch casts input without checking, so a StateChangeEvent given to kinds 0 to 2,
        // or a Module given to kind 13, throws ClassCastException.
        switch (this.kind) {
            case 0: {
                Module module = (Module) input;
                ComponentFactory featureServiceFactory = new ComponentFactory(21);
                Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind factoryKind = Kind.Factory;
                // No explicit qualifier (null), an empty secondary-type list and Kind.Factory:
                // every lookup of SessionStore runs ComponentFactory 21 again instead of reusing
                // an earlier instance.
                BeanDefinition featureServiceDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(SessionStore.class), null, featureServiceFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory featureServiceBinding = new FactoryInstanceFactory(featureServiceDefinition);
                // Registers the binding in the module under its primary class; the next six types
                // repeat this build-define-wrap-register sequence with factory ids 22 to 27.
                module.indexPrimaryType(featureServiceBinding);
                ComponentFactory featureRepositoryFactory = new ComponentFactory(22);
                BeanDefinition featureRepositoryDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(DeviceStore.class), null, featureRepositoryFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory featureRepositoryBinding = new FactoryInstanceFactory(featureRepositoryDefinition);
                module.indexPrimaryType(featureRepositoryBinding);
                ComponentFactory controllerFactory = new ComponentFactory(23);
                BeanDefinition controllerDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(CallEndController.class), null, controllerFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory controllerBinding = new FactoryInstanceFactory(controllerDefinition);
                module.indexPrimaryType(controllerBinding);
                ComponentFactory presenterFactory = new ComponentFactory(24);
                BeanDefinition presenterDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(AlertStore.class), null, presenterFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory presenterBinding = new FactoryInstanceFactory(presenterDefinition);
                module.indexPrimaryType(presenterBinding);
                ComponentFactory bundleFactory = new ComponentFactory(25);
                BeanDefinition bundleDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(ProviderBundle.class), null, bundleFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory bundleBinding = new FactoryInstanceFactory(bundleDefinition);
                module.indexPrimaryType(bundleBinding);
                ComponentFactory storeFactory = new ComponentFactory(26);
                BeanDefinition storeDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(RouteStore.class), null, storeFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory storeBinding = new FactoryInstanceFactory(storeDefinition);
                module.indexPrimaryType(storeBinding);
                ComponentFactory trackerFactory = new ComponentFactory(27);
                BeanDefinition trackerDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(SessionRouter.class), null, trackerFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory trackerBinding = new FactoryInstanceFactory(trackerDefinition);
                module.indexPrimaryType(trackerBinding);
                // Unit.INSTANCE is the Kotlin no-value result a Function1 used as a module body
                // must return.
                return Unit.INSTANCE;
            }
            case 1: {
                Module module = (Module) input;
                ComponentFactory idProviderFactory = new ComponentFactory(17);
                Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                // Singleton kind makes the container build UniqueIdProvider and
                // ConnectionManagerHandle once and hand that same instance to every consumer.
                Kind singletonKind = Kind.Singleton;
                // The first two bindings use Singleton with SingleInstanceFactory while the Factory ones use FactoryInstanceFactory;
                // keep the binding class matched to its kind.
                BeanDefinition idProviderDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(UniqueIdProvider.class), null, idProviderFactory, singletonKind, CollectionsKt.emptyList());
                // SingleInstanceFactory keeps the first instance it creates, which is what gives
                // the Singleton kind its effect; wrapping a Singleton definition in
                // FactoryInstanceFactory would build a new one on each lookup.
                InstanceFactory idProviderBinding = new SingleInstanceFactory(idProviderDefinition);
                module.indexPrimaryType(idProviderBinding);
                ComponentFactory handleFactory = new ComponentFactory(18);
                BeanDefinition handleDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, handleFactory, singletonKind, CollectionsKt.emptyList());
                InstanceFactory handleBinding = new SingleInstanceFactory(handleDefinition);
                module.indexPrimaryType(handleBinding);
                // MapKitView goes back to Factory, so each request gets a fresh instance from
                // ComponentFactory 20 rather than a shared one.
                Kind factoryKind = Kind.Factory;
                ComponentFactory mapViewFactory = new ComponentFactory(20);
                BeanDefinition mapViewDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(MapKitView.class), null, mapViewFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory mapViewBinding = new FactoryInstanceFactory(mapViewDefinition);
                module.indexPrimaryType(mapViewBinding);
                return Unit.INSTANCE;
            }
            // Six types, all Factory-scoped, registered in order with factory ids 11 to 16; the
            // same root qualifier and empty secondary-type list apply to each.
            case 2: {
                Module module = (Module) input;
                ComponentFactory scanManagerFactory = new ComponentFactory(11);
                Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind factoryKind = Kind.Factory;
                BeanDefinition scanManagerDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(BleScanManager.class), null, scanManagerFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory scanManagerBinding = new FactoryInstanceFactory(scanManagerDefinition);
                module.indexPrimaryType(scanManagerBinding);
                ComponentFactory notificationFactory = new ComponentFactory(12);
                BeanDefinition notificationDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(BeatsNotificationManager.class), null, notificationFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory notificationBinding = new FactoryInstanceFactory(notificationDefinition);
                module.indexPrimaryType(notificationBinding);
                ComponentFactory connectorFactory = new ComponentFactory(13);
                BeanDefinition connectorDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(BeatsBudConnector.class), null, connectorFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory connectorBinding = new FactoryInstanceFactory(connectorDefinition);
                module.indexPrimaryType(connectorBinding);
                ComponentFactory scanHelperFactory = new ComponentFactory(14);
                BeanDefinition scanHelperDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(ViewContext.class), null, scanHelperFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory scanHelperBinding = new FactoryInstanceFactory(scanHelperDefinition);
                module.indexPrimaryType(scanHelperBinding);
                ComponentFactory cardSettingsFactory = new ComponentFactory(15);
                BeanDefinition cardSettingsDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(CardSettings.class), null, cardSettingsFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory cardSettingsBinding = new FactoryInstanceFactory(cardSettingsDefinition);
                module.indexPrimaryType(cardSettingsBinding);
                ComponentFactory deviceConnectorFactory = new ComponentFactory(16);
                BeanDefinition deviceConnectorDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(DeviceConnector.class), null, deviceConnectorFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory deviceConnectorBinding = new FactoryInstanceFactory(deviceConnectorDefinition);
                module.indexPrimaryType(deviceConnectorBinding);
                return Unit.INSTANCE;
            }
            // Test branch: the result is a boxed Boolean rather than Unit, so callers must treat
            // the return value according to kind.
            case 13: {
                ConnectionState state = ((StateChangeEvent) input).state;
                // NOT_CONNECTED and INACTIVE give true; every other state, including a null state,
                // gives false because the comparisons are by reference.
                return state == ConnectionState.NOT_CONNECTED || state == ConnectionState.INACTIVE;
            }
            // Kinds 3 to 12, negatives and anything above 13 reach this branch and fail only when
            // invoke is called, not when the object is constructed.
            default: {
                throw new IllegalStateException("kind " + kind + " of ServiceModuleInstaller is parked in ServiceModuleInstaller.2.java");
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred type parameter is unchecked, so a checked exception leaves
        // without a throws clause; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e) so the compiler sees the path end.
        throw (T) thrown;
    }
}
