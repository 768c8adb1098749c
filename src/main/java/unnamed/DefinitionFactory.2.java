// Piece of DefinitionFactory: cases of its switch (kind) in invoke (Koin definitions and other roles): kinds other than 9, 11-20, 22, 23, 26 and the default (DevicePropertyViewModel) wait for their callers (TransformingFlowCollector 4, PagerState 7, the registrations parked in ModuleDispatcher.2.java)
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.app.Application;
import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice2;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceConnector;
import com.apple.vienna.v4.application.repository.local.db.LocalizedAssetsRoomDatabase;
import com.apple.vienna.v5.data.models.properties.DeviceProperty;
import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
            /**
             * Equality check for two DeviceProperty values, either of which may be null. It is
             * true only when the Bluetooth addresses are equal, the names are the same object and
             * the values are equal. A null side yields null for all three, so two nulls compare
             * true, as does a null against a property whose address, name and value are all null.
             */
            case 0: {
                DeviceProperty deviceProperty = (DeviceProperty) a;
                DeviceProperty deviceProperty2 = (DeviceProperty) b;
                Objects.toString(deviceProperty);
                Objects.toString(deviceProperty2);
                return Boolean.valueOf(Intrinsics.areEqual(deviceProperty != null ? deviceProperty.getDeviceBtAddress() : null, deviceProperty2 != null ? deviceProperty2.getDeviceBtAddress() : null) && (deviceProperty != null ? deviceProperty.getName() : null) == (deviceProperty2 != null ? deviceProperty2.getName() : null) && Intrinsics.areEqual(deviceProperty != null ? deviceProperty.getValue() : null, deviceProperty2 != null ? deviceProperty2.getValue() : null));
            }
            /**
             * Fold step that builds comma-separated text from context elements. An empty
             * accumulator gives just the element's text, so folding A then B from an empty string
             * gives "A" and then "A, B", with no leading separator.
             */
            case 1: {
                String str = (String) a;
                CoroutineContext.Element element = (CoroutineContext.Element) b;
                if (str.length() == 0) {
                    return element.toString();
                }
                return str + ", " + element;
            }
            /**
             * The call happens only when composer.O accepts bit 0 of flags together with whether
             * the low two bits differ from 2; flags of 2 passes false as the second argument. It
             * then passes the ic_close_card drawable read through kk.Q, the text "Close" and two
             * 36.0F sizes to e9.b. Otherwise composer.R is called, and Unit is returned in both
             * cases.
             */
            case 2: {
                qt1 composer = (qt1) a;
                int flags = (Integer) b;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    e9.b(kk.Q(R.drawable.ic_close_card, composer), "Close", ai4.f(ai4.b(ix2.a, 36.0F), 36.0F), null, null, 0.0F, composer, 440, 120);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            /**
             * Fold step that merges one element into an accumulated context. remaining is
             * accumulated.p applied to the element's key; when remaining equals
             * EmptyCoroutineContext, the element alone is the result.
             */
            case 3: {
                CoroutineContext accumulated = (CoroutineContext) a;
                CoroutineContext.Element element = (CoroutineContext.Element) b;
                CoroutineContext result = element;
                CoroutineContext remaining = accumulated.p(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (remaining != empty) {
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    // The entry under ContinuationInterceptor.Key is cast to cr0; a null result
                    // means remaining has no such entry.
                    cr0 interceptor = (cr0) remaining.E(interceptorKey);
                    // Without a ContinuationInterceptor.Key entry, the element is simply paired with what remains.
                    if (interceptor == null) {
                        result = new fg0(element, remaining);
                    } else {
                        // A ContinuationInterceptor.Key entry is taken out and rewrapped as the outer fg0. It stays
                        // outermost however many elements are folded in after it.
                        CoroutineContext withoutInterceptor = remaining.p(interceptorKey);
                        if (withoutInterceptor == empty) {
                            // Only the element and the ContinuationInterceptor.Key entry remain, so the two are paired
                            // directly.
                            result = new fg0(interceptor, result);
                        } else {
                            // Example: if remaining holds A, B and the ContinuationInterceptor.Key
                            // entry I, the result is fg0(I, fg0(element, withoutInterceptor)),
                            // where withoutInterceptor holds A and B.
                            fg0 combined = new fg0(element, withoutInterceptor);
                            result = new fg0(interceptor, combined);
                        }
                    }
                }
                return result;
            }
            case 4:
                /**
                 * b is ignored, and a must be a Boolean or the cast throws.
                 */
                return (Boolean) a;
            case 5:
                /**
                 * Cases 5 and 6 make the same call, a.D with b. a must be a CoroutineContext and b
                 * an Element.
                 */
                return ((CoroutineContext) a).D((CoroutineContext.Element) b);
            case 6:
                return ((CoroutineContext) a).D((CoroutineContext.Element) b);
            /**
             * Builds a three-entry list from the dy0 in b: state.k(), state.l() passed through
             * y92.q with -0.5F and 0.5F, and state.n(). a is not read.
             */
            case 7: {
                Object[] values = new Object[3];
                dy0 state = (dy0) b;
                values[0] = state.k();
                values[1] = y92.q(state.l(), -0.5F, 0.5F);
                values[2] = state.n();
                return CollectionsKt.listOf(values);
            }
            case 8:
                /**
                 * Null-safe equality: two nulls give true, one null gives false.
                 */
                return Intrinsics.areEqual(a, b);
            case 21:
                /**
                 * Each call returns a new FlagHost; a and b are unused.
                 */
                return new FlagHost();
            /**
             * Each call resolves the ConnectionManagerHandle from the Koin scope and builds a
             * fresh DeviceStatusViewModel around it.
             */
            case 24: {
                Scope scope = (Scope) a;
                ConnectionManagerHandle connectionHandle = (ConnectionManagerHandle) scope.get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
                DeviceStatusViewModel deviceStatusViewModel = new DeviceStatusViewModel();
                deviceStatusViewModel.connectionHandle = connectionHandle;
                // status and statusLive share one MutableLiveData, as do details and detailsLive,
                // so a value set through one name is what observers of the other receive.
                deviceStatusViewModel.status = deviceStatusViewModel.statusLive = new MutableLiveData();
                deviceStatusViewModel.details = deviceStatusViewModel.detailsLive = new MutableLiveData();
                return deviceStatusViewModel;
            }
            case 25: {
                Scope scope = (Scope) a;
                ConnectionManagerHandle connectionHandle = (ConnectionManagerHandle) scope.get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
                DeviceStateViewModel deviceStateViewModel = new DeviceStateViewModel();
                deviceStateViewModel.connectionHandle = connectionHandle;
                deviceStateViewModel.state = deviceStateViewModel.stateLive = new MutableLiveData();
                // The handler and the view model point at each other, so handler code reaches the
                // view model through target.
                ContentHandler contentHandler = new ContentHandler(13, false);
                contentHandler.target = deviceStateViewModel;
                deviceStateViewModel.handler = contentHandler;
                return deviceStateViewModel;
            }
            /**
             * Builds a new BeatsBatteryViewModel from the scope's Android context and the Koin
             * ConnectionManagerHandle. It wires the helpers, the paired LiveData fields and the
             * callbacks before returning it.
             */
            case 27: {
                Scope scope = (Scope) a;
                AppContainer settingsRepository = AppContainer.getInstance(ModuleExtKt.androidContext(scope));
                Context context = ModuleExtKt.androidContext(scope);
                // One BroadcastHelper instance serves as both the mapper's resources and the view
                // model's colorCatalog.
                BroadcastHelper broadcastHelper = new BroadcastHelper(context, 12);
                ResourceHelper resourceHelper = ResourceHelper.getInstance(ModuleExtKt.androidContext(scope));
                DeviceModelMapper deviceModelMapper = new DeviceModelMapper();
                deviceModelMapper.resources = broadcastHelper;
                Object instance = ScreenHolder.INSTANCE;
                DeviceRepository deviceRepository = DeviceCatalog.create(ModuleExtKt.androidContext(scope));
                // The ScreenHolder of kind 0 wraps the DeviceRepository that DeviceCatalog builds
                // from the context. It is handed to the view model as resolver.
                ScreenHolder screenHolder = new ScreenHolder(0);
                screenHolder.target = deviceRepository;
                ConnectionManagerHandle connectionHandle = (ConnectionManagerHandle) scope.get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
                BeatsBatteryViewModel beatsBatteryViewModel = new BeatsBatteryViewModel();
                // The AppContainer goes into the field named deviceRepository, and the
                // DeviceRepository reaches the view model only through the resolver.
                beatsBatteryViewModel.deviceRepository = settingsRepository;
                beatsBatteryViewModel.connectionHandle = connectionHandle;
                beatsBatteryViewModel.colorCatalog = broadcastHelper;
                beatsBatteryViewModel.colorTable = deviceModelMapper;
                beatsBatteryViewModel.colorState = resourceHelper;
                beatsBatteryViewModel.resolver = screenHolder;
                n4.m("vienna_", JvmClassMappingKt.getKotlinClass(BeatsBatteryViewModel.class).getSimpleName());
                // Each pair of names below shares one MutableLiveData, as in case 24, so a value
                // set through either name is what observers of the other receive.
                beatsBatteryViewModel.anc = beatsBatteryViewModel.ancLive = new MutableLiveData();
                beatsBatteryViewModel.transparency = beatsBatteryViewModel.transparencyLive = new MutableLiveData();
                beatsBatteryViewModel.eq = beatsBatteryViewModel.eqLive = new MutableLiveData();
                beatsBatteryViewModel.firmware = beatsBatteryViewModel.firmwareLive = new MutableLiveData();
                beatsBatteryViewModel.serial = beatsBatteryViewModel.serialLive = new MutableLiveData();
                beatsBatteryViewModel.sharing = beatsBatteryViewModel.sharingLive = new MutableLiveData();
                beatsBatteryViewModel.channel = beatsBatteryViewModel.channelLive = new MutableLiveData();
                beatsBatteryViewModel.rightLevel = beatsBatteryViewModel.rightLevelLive = new MutableLiveData();
                beatsBatteryViewModel.rightCharging = beatsBatteryViewModel.rightChargingLive = new MutableLiveData();
                beatsBatteryViewModel.chargingState = beatsBatteryViewModel.chargingStateLive = new MutableLiveData();
                beatsBatteryViewModel.connected = beatsBatteryViewModel.connectedLive = new MutableLiveData();
                beatsBatteryViewModel.color = beatsBatteryViewModel.colorLive = new MutableLiveData();
                // The coroutine is started only after every LiveData field is assigned, so
                // whatever it reads through those fields is non-null. It is tied to
                // viewModelScope, which is cancelled when the view model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(beatsBatteryViewModel), null, null, new SuspendLambdaDispatcher(beatsBatteryViewModel, null, 2), 3);
                // The three helpers below each take the view model as target, giving their
                // callbacks a way back to it. They are assigned after the launch, so the coroutine
                // may start before they are set.
                DelegatingCallback delegatingCallback = new DelegatingCallback(9);
                delegatingCallback.target = beatsBatteryViewModel;
                beatsBatteryViewModel.deviceCallback = delegatingCallback;
                AccessibilityNodeManager accessibilityNodeManager = new AccessibilityNodeManager(18, false);
                accessibilityNodeManager.target = beatsBatteryViewModel;
                beatsBatteryViewModel.accessibilityManager = accessibilityNodeManager;
                ScreenHolder screenObserver = new ScreenHolder(17);
                screenObserver.target = beatsBatteryViewModel;
                beatsBatteryViewModel.screenObserver = screenObserver;
                return beatsBatteryViewModel;
            }
