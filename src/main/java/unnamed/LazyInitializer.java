package unnamed;

import android.companion.CompanionDeviceManager;
import com.apple.vienna.v4.application.managers.DeviceConnector;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.File;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.context.GlobalContext;

/**
 * R8 merged the app's Koin inject lambdas (`by inject<T>()`) into this one class; kind says which
 * type it fetches from the container when its lazy is first read. Kinds join as their callers do:
 * 1 to 4 are GapaCertificateManager's cache folder, resources, context and device catalog, 10 is
 * ConnectionManager2's companion device manager; 8, 9, 11, 12, 14, 22 and 23 are BeatsBudService's
 * scan manager, connection manager, app settings, network state, screen context, found-device
 * connector and device connector (9 is HeartRateViewModel's connection manager too); 19 is
 * BeatsRemoteViewModel's remote service client; 13 is ViennaViewModel's network status (on kind 12's
 * network state) for the no-network card; 28 and 29 are the education cards' unattended-update
 * enable answer (DeviceAdapter): the companion device manager and the connection manager. Kind 5 is the limited-functionality screen's view
 * model (by viewModel(): it lives in the owner screen's store).
 */
public final class LazyInitializer implements Function0<Object> {
    public final int kind;
    /** The screen a view-model lazy belongs to (kind 5: the limited-functionality screen). */
    public Object owner;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(File.class), null, null);
            case 2:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Resources.class), null, null);
            case 3:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null);
            case 4:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(DeviceCatalog.class), null, null);
            case 5:
                return new ViewModelProvider((ViewModelStoreOwner) owner).get(LimitedFunctionalityViewModel.class);
            case 8:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BleScanManager.class), null, null);
            case 9:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
            case 11:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AppContainer.class), null, null);
            case 12:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(CardSettings.class), null, null);
            case 13:
                return new NetworkStatusUseCase((CardSettings) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(CardSettings.class), null, null));
            case 14:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(ViewContext.class), null, null);
            case 17:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BeatsDeviceCardPresenter.class), null, null);
            case 19:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(RemoteServiceClient.class), null, null);
            case 22:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BeatsBudConnector.class), null, null);
            case 10:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(CompanionDeviceManager.class), null, null);
            case 23:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(DeviceConnector.class), null, null);
            case 28:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(CompanionDeviceManager.class), null, null);
            case 29:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
            default:
                throw new IllegalStateException("inject kind " + kind + " has not joined yet");
        }
    }
}
