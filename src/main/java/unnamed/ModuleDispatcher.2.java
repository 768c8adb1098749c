// Piece of ModuleDispatcher (case 3 is PropertyListBlock): cases of its switch (classId) in invoke, and registrations of cases 27 and 28 (Koin modules): cases 2, 9-14, 17, 18, 20 and 22-26 wait for their callers (PagerState 20, Room and Compose internals); the registrations wait for the classes their factories build (missing or not built yet)
            // local of invoke, before the switch:
        // This stays null unless case 17 finds a Resolved instance.
        Resolved resolved = null;
import android.content.Context;
import com.apple.vienna.v5.data.models.properties.BaseProperty;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
            /**
             * Case 2 passes the argument, cast to yc0, straight to id2.a and returns whatever that
             * gives.
             */
            case 2:
                yc0 key = (yc0) obj;
                return id2.a(key);
            /**
             * Case 9 calls b on the of2 argument for its effect and returns the shared unit
             * result.
             */
            case 9:
                ((of2) obj).b();
                return unit;
            /**
             * Case 10 gets a Context from c55.M with the scope and the g9.b local, then returns
             * one of two fixed values depending on the package manager's answer.
             */
            case 10:
                pf3 scope = (pf3) obj;
                qo4 local = g9.b;
                Object result;
                // Leanback marks a TV device
                if (!((Context) c55.M(scope, local)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    // Without the feature the result is r30.c, with it u30.b; both are existing
                    // static values, so no new object is made.
                    result = r30.c;
                } else {
                    result = u30.b;
                }
                return result;
            /**
             * Case 11 calls z34.a with the argument and 0, then returns unit.
             */
            case 11:
                z34.a((c44) obj, 0);
                return unit;
            /**
             * Cases 12 and 26 only cast their argument and return unit; an argument of another
             * type fails the cast with ClassCastException.
             */
            case 12:
                c44 noContext = (c44) obj;
                return unit;
            /**
             * Cases 13 and 14 never return: an argument that passes the i25 cast still ends in a
             * new ClassCastException, and one that fails the cast throws the same type.
             */
            case 13:
                i25 readOnly = (i25) obj;
                throw new ClassCastException();
            case 14:
                i25 readOnly2 = (i25) obj;
                throw new ClassCastException();
            /**
             * A Resolved instance comes back as it is; a null argument also gives null, since
             * instanceof is false for null.
             */
            case 17:
                Resolvable resolvable = (Resolvable) obj;
                if (resolvable instanceof Resolved) {
                    resolved = (Resolved) resolvable;
                }
                return resolved;
            /**
             * Case 18 renders a map entry as key, space, colon, space, value: key "mode" with
             * value 3 gives "mode : 3", and key "ids" with value new Object[]{1, 2} gives "ids :
             * [1, 2]".
             */
            case 18:
                Map.Entry entry = (Map.Entry) obj;
                /**
                 * The key is cast to String, so an entry whose key is another type fails here with
                 * ClassCastException.
                 */
                String str3 = (String) entry.getKey();
                Object value = entry.getValue();
                StringBuilder sb = new StringBuilder();
                sb.append(str3);
                sb.append(" : ");
                /**
                 * Only object arrays are expanded; an int[] or byte[] is not an Object[] and goes
                 * through append as it is, and a null key or value appears as the text null.
                 */
                if (value instanceof Object[]) {
                    String arrays = Arrays.toString((Object[]) value);
                    value = arrays;
                }
                sb.append(value);
                return sb.toString();
            /**
             * Case 20 rebuilds a dy0 from a saved list holding an Integer at index 0 and a Float
             * at index 1: for [2, 0.25f] it returns dy0(2, 0.25f, provider). A shorter list throws
             * IndexOutOfBoundsException, and other element types throw ClassCastException.
             */
            case 20:
                List savedStateHandles = (List) obj;
                Object saver = dy0.M;
                Object first = savedStateHandles.get(0);
                int intValue = ((Integer) first).intValue();
                Object second = savedStateHandles.get(1);
                float floatValue = ((Float) second).floatValue();
                /**
                 * The provider is built with kind 0 and then given the whole saved list through
                 * its h field.
                 */
                cy0 valueProvider = new cy0(0);
                valueProvider.h = savedStateHandles;
                /**
                 * The fence keeps the store to h from being reordered after the stores that follow
                 * it, so the list is in place before the provider can be reached through the
                 * returned dy0.
                 */
                VarHandle.storeStoreFence();
                return new dy0(intValue, floatValue, valueProvider);
            /**
             * Case 22 sets the y34.a key to Boolean.TRUE on the c44 argument and returns unit.
             */
            case 22:
                c44 reflecting = (c44) obj;
                int carouselDefault = EducationCardsCarouselActivity.DEFAULT_VALUE;
                qd2[] properties = a44.a;
                b44 semanticsKey = y34.a;
                /**
                 * a44.a[0] is read before the set, so an empty a44.a throws
                 * ArrayIndexOutOfBoundsException and the key is not set.
                 */
                qd2 property = a44.a[0];
                reflecting.a(semanticsKey, Boolean.TRUE);
                return unit;
            /**
             * Cases 23 and 24 format one byte as two hex digits, lowercase here and uppercase in
             * case 24: 10 gives 0a or 0A, and a negative byte is shown unsigned, so -1 gives ff or
             * FF.
             */
            case 23:
                Object[] args = new Object[1];
                Byte boxed = (Byte) obj;
                args[0] = boxed;
                /**
                 * Unboxing makes a null argument throw NullPointerException before any formatting;
                 * the one-element copy is the argument array String.format receives.
                 */
                byte byteValue = boxed.byteValue();
                return String.format("%02x", Arrays.copyOf(args, 1));
            case 24:
                Object[] args2 = new Object[1];
                Byte boxed2 = (Byte) obj;
                args2[0] = boxed2;
                byte byteValue2 = boxed2.byteValue();
                return String.format("%02X", Arrays.copyOf(args2, 1));
            case 25:
                /**
                 * Case 25 calls each observer in rj4.i with the argument, in list order, while
                 * holding the lock on rj4.c, so other code synchronizing on that object waits
                 * until the whole pass ends.
                 */
                synchronized (rj4.c) {
                    List observers = rj4.i;
                    // The size is read once before the loop, so an observer appended during the
                    // pass, which the lock still allows from the same thread, is not called in it.
                    int size = observers.size();
                    for (int i = 0; i < size; i++) {
                        ((Function1) observers.get(i)).invoke(obj);
                    }
                }
                return unit;
            case 26:
                lg3 wrapRenderer = (lg3) obj;
                return unit;
            // registrations of case 27
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(PermissionChecker.class), null, new ServiceFactory(21), singleton, CollectionsKt.emptyList());
                /**
                 * The first registration of case 27 uses the singleton kind with a
                 * SingleInstanceFactory, so ServiceFactory(21) builds PermissionChecker once and
                 * later lookups share that instance.
                 */
                factory = new SingleInstanceFactory(definition);
                /**
                 * indexPrimaryType files the factory under its definition's primary type, so a
                 * lookup of that class with no qualifier reaches it; each registration below
                 * repeats the same three steps.
                 */
                module.indexPrimaryType(factory);
                /**
                 * Every later registration in this block uses factoryKind with a
                 * FactoryInstanceFactory, so each lookup runs its factory again and gets a new
                 * instance; List itself is the registered type, so a List lookup gets what
                 * ComponentFactory2(3) builds.
                 */
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(List.class), null, new ComponentFactory2(3), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                /**
                 * With a null qualifier and an empty secondary-type list, each instance is found
                 * only by its exact registered class, not through a supertype or interface.
                 */
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(DeviceListController.class), null, new ComponentFactory2(16), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ConfigStore.class), null, new ComponentFactory(29), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(TabIndicatorHelper.class), null, new ServiceFactory(3), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(AudioRouter.class), null, new ServiceFactory(10), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ScreenHolder.class), null, new ServiceFactory(14), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(StateHolder4.class), null, new ServiceFactory(16), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ThemeProvider.class), null, new ServiceFactory(17), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ResourceCache.class), null, new ServiceFactory(22), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BatteryMonitor.class), null, new ServiceFactory(27), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ConnectionPolicy.class), null, new ServiceFactory(28), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                /**
                 * Each class appears once in this block, so no registration here replaces another.
                 */
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(PairingRegistry.class), null, new ServiceFactory(29), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ProfileSource.class), null, new ComponentFactory2(2), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(FeatureToggle.class), null, new ComponentFactory2(10), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BatteryCache.class), null, new ComponentFactory2(11), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(TransportProber.class), null, new ComponentFactory2(12), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(SessionRegistry.class), null, new ComponentFactory2(13), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BeatsConnector.class), null, new ComponentFactory2(14), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module.indexPrimaryType(factory);
            // registrations of case 28
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(AncStateProvider.class), null, new ComponentFactory(3), factoryKind, CollectionsKt.emptyList());
                /**
                 * Case 28 fills module2 the same way, all with factoryKind, so every lookup of
                 * these types, the view models included, gets a fresh instance from its
                 * ComponentFactory or DefinitionFactory.
                 */
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(NoiseControlSource.class), null, new ComponentFactory(4), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(ControlSource.class), null, new ComponentFactory(6), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(FlagHost.class), null, new DefinitionFactory(21), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(AnalyticsTracker.class), null, new DefinitionFactory(24), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                /**
                 * AnalyticsTracker and TrackingViewModel are separate registrations with separate
                 * factories, so getting one never builds or reuses the other through this module.
                 */
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(TrackingViewModel.class), null, new DefinitionFactory(25), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(BeatsBatteryViewModel.class), null, new DefinitionFactory(27), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(SpatialAudioViewModel.class), null, new ComponentFactory(0), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(SyncScopeInitializer.class), null, new ComponentFactory(1), factoryKind, CollectionsKt.emptyList());
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
                definition = new BeanDefinition(defaultQualifier, JvmClassMappingKt.getKotlinClass(StateHolder.class), null, new ComponentFactory(2), factoryKind, CollectionsKt.emptyList());
                /**
                 * definition and factory are reused for every registration, so each factory has to
                 * be indexed before the next assignment overwrites the local, or that registration
                 * would not be indexed.
                 */
                factory = new FactoryInstanceFactory(definition);
                module2.indexPrimaryType(factory);
