/*
 * Builds objects for Koin definitions: each instance holds a kind number, and invoke, called with
 * the resolving Scope and the ParametersHolder, switches on that kind to construct and return one
 * component. Some kinds pull other components from the same scope, such as a firmware-named
 * Transport or an AgeSignalsManager. Others use the app Context through androidContext, or return
 * app-wide singletons. Objects with several fields are filled in before a store-store fence, which
 * orders those writes ahead of the reference being returned. A kind with no case here throws.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;

import java.lang.invoke.VarHandle;

public final class ComponentFactory2 implements Function2 {
    /**
     * Picks the branch taken in invoke. It is fixed at construction, so one instance always builds
     * the same kind of component.
     */
    public final int kind;

    public ComponentFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object raw0, Object raw1) {
        // Every branch casts raw0 to Scope and raw1 to ParametersHolder, so arguments of another
        // type fail with ClassCastException.
        switch (this.kind) {
            case 0: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                // These getClass() calls act as null checks: a null scope or parameters holder
                // throws NullPointerException before anything is built.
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
                // The two transport kinds differ only in this value. Kind 4 sets B2P_COMMUNICATION
                // and kind 5 sets FIRMWARE_TRANSFER, each on its own new transport built from the
                // application context.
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
                // Resolves the Transport registered under the "firmware" qualifier from the same
                // scope. If nothing is registered under that qualifier, Koin's get fails rather
                // than returning null.
                Transport transport = (Transport) extrasBase.get(Reflection.getOrCreateKotlinClass(Transport.class), name, null);
                PairingController controller = new PairingController();
                controller.transport = transport;
                Job rootScope = SupervisorKt.SupervisorJob(null);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // With a SupervisorJob as parent, a failed child coroutine does not cancel its
                // siblings or the scope itself. The controller's coroutines run on the IO
                // dispatcher.
                controller.scope = Utils.newScope(rootScope.plus(Dispatchers.getIO()));
                // Orders the writes to transport and scope before the controller reference is
                // handed back.
                VarHandle.storeStoreFence();
                return controller;
            }
            case 7: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                // Reads the currently connected device once, at construction, from the
                // ConnectionManager singleton. That singleton must be a ConnectionManager2, or the
                // cast throws.
                BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(ModuleExtKt.androidContext(extrasBase)))
                        .getConnectedDevice();
                VolumeConfigViewModel viewModel = new VolumeConfigViewModel();
                viewModel.device = device;
                viewModel.pending = null;
                VarHandle.storeStoreFence();
                // Both fields point to the same MutableLiveData, and the side starts as Left.
                viewModel.selectionState = viewModel.uiState = new StateLiveData();
                viewModel.budSide = BudSide.Left;
                // Covers the LiveData and side writes that follow the first fence.
                VarHandle.storeStoreFence();
                return viewModel;
            }
            case 8: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                // The library's manager: its factory checks the Play Store package and its
                // certificate and leaves the manager without a service client when they fail.
                return AgeSignalsManagerFactory.create(ModuleExtKt.androidContext(extrasBase));
            }
            case 9: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                // Unqualified lookup of AgeSignalsManager in the same scope, the type that kind 8
                // returns.
                AgeSignalsManager repository = (AgeSignalsManager) extrasBase.get(Reflection.getOrCreateKotlinClass(AgeSignalsManager.class), null, null);
                AgeSignalsProvider result = new AgeSignalsProvider();
                result.repository = repository;
                // The key comes from concatKey applied to the "vienna_" prefix and the provider's
                // simple class name.
                result.key = StringUtils.concatKey("vienna_", Reflection.getOrCreateKotlinClass(AgeSignalsProvider.class).getSimpleName());
                VarHandle.storeStoreFence();
                return result;
            }
            case 15: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                // Returns whatever the getInstance singleton accessor gives for the application
                // context, not a new object.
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
                // A SingleDevice gets a MediaPlayerToggle with toggleState 1 as its state source.
                // Any other device, including a null one, gets a SwitchableHandler.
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
                // The tag becomes "vienna_ConnectionStatePresenter".
                String key = "vienna_".concat(name);
                presenter.tag = key;
                LazyMode mode = LazyMode.SYNCHRONIZED;
                onClickListener3 initializer = new onClickListener3(14);
                VarHandle.storeStoreFence();
                // The lazy value is created on first access by the initializer, using synchronized
                // mode.
                presenter.lazyValue = LazyFactory.lazy(mode, initializer);
                // statusFlow and stateFlow share one MutableStateFlow that starts at
                // IdleState2.INSTANCE, so a change made through either field is seen through the
                // other.
                presenter.statusFlow = presenter.stateFlow = StateFlowKt.MutableStateFlow(IdleState2.INSTANCE);
                // The worker is launched in the presenter's viewModelScope, which ties its
                // lifetime to the presenter. It starts while the LiveData fields below are still
                // unset.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(presenter), null, null, new PairingWorker(presenter, null, 2), 3);
                // Each LiveData is stored in two fields, the data field and its source field, and
                // both refer to the same object.
                MutableLiveData live = presenter.statusLiveData = new MutableLiveData();
                MutableLiveData batteryLive = presenter.batteryLiveData = new MutableLiveData();
                MutableLiveData modeLive = presenter.modeLiveData = new MutableLiveData();
                MutableLiveData settingsLive = presenter.settingsLiveData = new MutableLiveData();
                presenter.statusSource = live;
                presenter.batterySource = batteryLive;
                presenter.modeSource = modeLive;
                presenter.settingsSource = settingsLive;
                VarHandle.storeStoreFence();
                return presenter;
            }
            default: {
                // Reached by every kind that has no case above; the message names that kind.
                throw new IllegalStateException("kind " + kind + " of ComponentFactory2 is parked in ComponentFactory2.2.java");
            }
        }
    }
}
