package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.managers.SingleDevice;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds one object per call, with the branch fixed by kind: kinds 0 to 18 take a QueuePriority
 * and a ScopeHandle, kinds 19 and up map a saved value, and any other kind takes the default
 * branch.
 */
public final class ComponentFactory2 implements Function2 {
    public final int kind;

    public ComponentFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object raw0, Object raw1) {
        switch (this.kind) {
            case 0: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                // These calls throw NullPointerException on a null argument, so a null never
                // reaches a constructor.
                extrasBase.getClass();
                scope.getClass();
                return new GetDeviceWithPropertiesUseCase();
            }
            case 1: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                return new ViennaTaggedUseCase();
            }
            case 4: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                Object tag = BluetoothGattTransport.logTag;
                Context context = ModuleExtKt.androidContext(extrasBase);
                BluetoothGattTransport transport = new BluetoothGattTransport(context);
                // Cases 4 and 5 build the same transport and differ only in the transfer type
                // stored in deviceId.
                transport.deviceId = TransferType.B2P_COMMUNICATION;
                return transport;
            }
            case 5: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                Object tag = BluetoothGattTransport.logTag;
                Context context = ModuleExtKt.androidContext(extrasBase);
                BluetoothGattTransport transport = new BluetoothGattTransport(context);
                transport.deviceId = TransferType.FIRMWARE_TRANSFER;
                return transport;
            }
            case 6: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                Qualifier name = QualifierKt.named("firmware");
                // Resolves the Transport registered under the qualifier "firmware", with no
                // parameters.
                Transport transport = (Transport) extrasBase.get(Reflection.classOf(Transport.class), name, null);
                PairingController controller = new PairingController();
                controller.transport = transport;
                Job rootScope = SupervisorKt.SupervisorJob(null);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The controller's coroutines run on the IO dispatcher inside a scope under a new
                // root.
                controller.scope = Utils.newScope(rootScope.plus(Dispatchers.getIO()));
                // The fence makes the field writes above visible to any thread that later sees the
                // returned reference.
                VarHandle.storeStoreFence();
                return controller;
            }
            case 7: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(extrasBase)))
                        .getConnectedDevice();
                VolumeConfigViewModel viewModel = new VolumeConfigViewModel();
                viewModel.device = device;
                viewModel.pending = null;
                VarHandle.storeStoreFence();
                // Both fields point to the same LiveDataSource, and the side starts as Left.
                viewModel.selectionState = viewModel.uiState = new StateLiveData();
                viewModel.budSide = BudSide.Left;
                VarHandle.storeStoreFence();
                return viewModel;
            }
            case 8: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extrasBase);
                ServiceHolder holder = new ServiceHolder();
                Handler handler = new Handler(Looper.getMainLooper());
                holder.context = context;
                Logger4 logger = VerificationLog.LOG;
                // The age signals client is only created for an enabled Play Store signed with a known certificate
                try {
                    if (!context.getPackageManager().getApplicationInfo("com.android.vending", 0).enabled) {
                        logger.warn("Play Store package is disabled.");
                    } else {
                        // Flag 64 is PackageManager.GET_SIGNATURES; without it the signatures
                        // array is not filled in.
                        Signature[] signatures = context.getPackageManager().getPackageInfo("com.android.vending", 64).signatures;
                        if (signatures != null && signatures.length != 0) {
                            ArrayList sha256Certs = new ArrayList<>();
                            for (Signature signature : signatures) {
                                byte[] bytes = signature.toByteArray();
                                String sha256 = "";
                                try {
                                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                                    messageDigest.update(bytes);
                                    // Flags 11 are NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8),
                                    // giving URL-safe text with no padding or line breaks, the
                                    // same form as the constants compared below.
                                    sha256 = Base64.encodeToString(messageDigest.digest(), 11);
                                } catch (NoSuchAlgorithmException e) {
                                    // the hash stays empty when SHA-256 is unavailable
                                }
                                // Every hash is recorded, including an empty one, so the warning
                                // below lists all certificates seen.
                                sha256Certs.add(sha256);
                                // This certificate hash is accepted on any build.
                                String cert = "8P1sW0EPJcslw7UzRsiXL64w-O50Ed-RBICtay1g24M";
                                if (!cert.equals(sha256)) {
                                    String buildTags = Build.TAGS;
                                    // a second certificate is accepted only on dev-keys or test-keys builds
                                    if (!buildTags.contains("dev-keys") && !buildTags.contains("test-keys")
                                            || !"GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA".equals(sha256)) {
                                        // A rejected signature moves on to the next one; if none
                                        // match, the loop ends at the warning below.
                                        continue;
                                    }
                                }
                                Object sharedState = AgeSignalsClient.sharedState;
                                Logger4 clientLogger = ServiceHolder.serviceLogger;
                                Intent intent = IntentFactory.serviceIntent;
                                // The first matching signature builds the client and returns, so
                                // later signatures are not examined.
                                AgeSignalsClient client = new AgeSignalsClient();
                                client.results = new ArrayList<>();
                                client.seen = new HashSet<>();
                                client.lock = new Object();
                                TaskQueue queue = new TaskQueue(0);
                                queue.owner = client;
                                VarHandle.storeStoreFence();
                                client.queue = queue;
                                client.attempts = new AtomicInteger(0);
                                client.context = context;
                                client.logger = clientLogger;
                                client.name = "AgeSignalsService";
                                client.intent = intent;
                                // The callback reference starts out empty.
                                client.callback = new WeakReference<>(null);
                                VarHandle.storeStoreFence();
                                holder.client = client;
                                VarHandle.storeStoreFence();
                                AgeSignalsRepository repository;
                                repository = new AgeSignalsRepository();
                                repository.holder = holder;
                                VarHandle.storeStoreFence();
                                return repository;
                            }
                            // Joins the hashes with ", ", for example "[a, b]" for two
                            // certificates.
                            StringBuilder certsMsg = new StringBuilder();
                            Iterator it = sha256Certs.iterator();
                            if (it.hasNext()) {
                                while (true) {
                                    certsMsg.append((CharSequence) it.next());
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    certsMsg.append((CharSequence) ", ");
                                }
                            }
                            logger.warn(StringUtils.format("Play Store package certs are not valid. Found these sha256 certs: [", certsMsg.toString(), "]."));
                        } else {
                            logger.warn("Play Store package is not signed -- possibly self-built package. Could not verify.");
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    logger.warn("Play Store package is not found.");
                }
                // The disabled, unsigned, mismatched and not-found paths all end here with a
                // repository whose holder has no client.
                holder.client = null;
                VarHandle.storeStoreFence();
                AgeSignalsRepository repository;
                repository = new AgeSignalsRepository();
                repository.holder = holder;
                VarHandle.storeStoreFence();
                return repository;
            }
            case 9: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                AgeSignalsRepository repository = (AgeSignalsRepository) extrasBase.get(Reflection.classOf(AgeSignalsRepository.class), null, null);
                AgeSignalsProvider result = new AgeSignalsProvider();
                result.repository = repository;
                // The key is "vienna_" followed by the class's simple name.
                result.key = StringUtils.concatKey("vienna_", Reflection.classOf(AgeSignalsProvider.class).getSimpleName());
                VarHandle.storeStoreFence();
                return result;
            }
            case 15: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                return ResourceHelper.getInstance(ModuleExtKt.androidContext(extrasBase));
            }
            case 17: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                return FirmwareUpdateManager.getInstance(ModuleExtKt.androidContext(extrasBase));
            }
            case 18: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(extrasBase)))
                        .getConnectedDevice();
                DeviceStateSource value;
                // The state source depends on the connected device type at creation time and does
                // not change afterward.
                if (device instanceof SingleDevice) {
                    MediaPlayerToggle toggle = new MediaPlayerToggle();
                    value = toggle;
                    toggle.toggleState = 1;
                } else {
                    value = new SwitchableHandler(0x19);
                    VarHandle.storeStoreFence();
                }
                AppContainer appContainer = AppContainer.getInstance(ModuleExtKt.androidContext(extrasBase));
                ConnectionStatePresenter presenter = new ConnectionStatePresenter();
                presenter.device = device;
                presenter.settings = appContainer;
                presenter.stateSource = value;
                String name = ConnectionStatePresenter.class.getSimpleName();
                String key = "vienna_".concat(name);
                presenter.tag = key;
                LazyMode mode = LazyMode.SYNCHRONIZED;
                onClickListener3 initializer = new onClickListener3(14);
                VarHandle.storeStoreFence();
                // In SYNCHRONIZED mode the initializer runs at most once, even when threads read
                // the value concurrently.
                presenter.lazyValue = LazyFactory.lazy(mode, initializer);
                // Both flow fields share one StateFlow, which starts in the idle state.
                presenter.statusFlow = presenter.stateFlow = StateFlows.of(IdleState2.INSTANCE);
                // The worker is launched in the presenter's own scope before the LiveData fields
                // below are assigned.
                CoroutineLauncher.launch(ScopeKt.scopeOf(presenter), null, null, new PairingWorker(presenter, null, 2), 3);
                LiveDataSource live = presenter.statusLiveData = new LiveDataSource();
                LiveDataSource batteryLive = presenter.batteryLiveData = new LiveDataSource();
                LiveDataSource modeLive = presenter.modeLiveData = new LiveDataSource();
                LiveDataSource settingsLive = presenter.settingsLiveData = new LiveDataSource();
                presenter.statusSource = live;
                presenter.batterySource = batteryLive;
                presenter.modeSource = modeLive;
                presenter.settingsSource = settingsLive;
                VarHandle.storeStoreFence();
                return presenter;
            }
            default: {
                throw new IllegalStateException("kind " + kind + " of ComponentFactory2 is parked in ComponentFactory2.2.java");
            }
        }
    }
}
