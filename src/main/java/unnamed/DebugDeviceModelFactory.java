package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import org.koin.core.context.GlobalContext;

/**
 * The Find My debug screen's view models (FindMyDebugDeviceFragment's lazy holders); kind says
 * which: 0 the device list loader, 1 the view model whose devices the location dialog edits. Both
 * read the app's kept devices through PairedDevicesLoader.
 */
public final class DebugDeviceModelFactory implements Function0 {
    public final int kind;
    public FindMyDebugDeviceFragment fragment;

    public DebugDeviceModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        PairedDevicesLoader devices = (PairedDevicesLoader) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(PairedDevicesLoader.class), null, null);
        if (kind == 0) {
            DeviceListLoader loader = new DeviceListLoader();
            loader.deviceRepository = devices;
            loader.deviceMapper = (DeviceIconResolver) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(DeviceIconResolver.class), null, null);
            loader.resultObserver = loader.loadObserver = new MutableLiveData();
            return loader;
        }
        FindMyDebugDeviceViewModel viewModel = new FindMyDebugDeviceViewModel();
        viewModel.state = devices::loadPairedDevices;
        return viewModel;
    }
}
