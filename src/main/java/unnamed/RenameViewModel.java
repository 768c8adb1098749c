package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;

import java.util.List;
import java.util.Random;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * State of the rename screen (ServiceFactory kind 15 builds it): the connected device's name, the
 * name being typed and how it stands against the name rules, a generated name from the product's
 * suggested names, and the outcome of a rename. It starts when the screen's lifecycle is created.
 */
public final class RenameViewModel extends ViewModel implements DefaultLifecycleObserver {
    public SessionGroup sessionGroup;
    public ConfigurationHelper configurationHelper;
    public ProductResolver productResolver;
    /** The name in the field. */
    public String name;
    public StateLiveData nameLiveData;
    public StateLiveData errorLiveData;
    public StateLiveData pendingLiveData;
    public StateLiveData statusLiveData;
    public StateLiveData enabledLiveData;
    public StateLiveData validationLiveData;
    /** The device's name when the screen opens. */
    public MutableLiveData deviceName;
    /** A message id when a rename fails. */
    public MutableLiveData renameError;
    /** A suggested name for the field. */
    public MutableLiveData generatedName;
    /** TRUE once the device has the new name. */
    public MutableLiveData renameCompleted;
    /** Whether the product has suggested names to generate from. */
    public MutableLiveData generateEnabled;
    /** The ValidationState of the name in the field; only a VALID name can be saved. */
    public MutableLiveData saveEnabled;
    private final Random random = new Random();

    @Override
    public void onCreate(LifecycleOwner owner) {
        BeatsDeviceApi device = sessionGroup.getConnectedDevice();
        String current = device != null ? device.getDeviceName() : "";
        deviceName.setValue(current);
        generateEnabled.setValue(device != null && !productResolver.getSuggestedNames(device.getProductId()).isEmpty());
        onNameChanged(current);
    }

    public void onNameChanged(String text) {
        name = text;
        BeatsDeviceApi device = sessionGroup.getConnectedDevice();
        saveEnabled.setValue(configurationHelper.validate(text, device != null ? device.getDeviceName() : null));
    }

    /** Renames the device to the name in the field. */
    public void submit() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, new CoroutineBlock(this, name, null, 17), 2);
    }

    /**
     * Renames the connected device through the v5 use case (DeviceNameUseCase: the name is stored
     * as the device's NAME, which the home card shows, and the device takes it); runs off the main
     * thread.
     */
    public void rename(String newName) {
        BeatsDeviceApi device = sessionGroup.getConnectedDevice();
        if (device == null) {
            renameError.postValue(R.string.rename_error_no_device);
            return;
        }
        DeviceNameParams params = new DeviceNameParams(device.getBluetoothAddress(), newName);
        // The use case's invoke only builds the flow; first waits for its one result.
        Object result = CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first((Flow) new DeviceNameUseCase().invoke(params, (Continuation) continuation), (Continuation) continuation));
        if (result instanceof UseCaseResult.Success) {
            renameCompleted.postValue(Boolean.TRUE);
        } else {
            renameError.postValue(R.string.rename_error_no_device);
        }
    }

    /** Picks one of the product's suggested names, a different one than in the field when it can. */
    public void generateName() {
        BeatsDeviceApi device = sessionGroup.getConnectedDevice();
        if (device == null) {
            return;
        }
        List<String> names = productResolver.getSuggestedNames(device.getProductId());
        names.remove(name);
        if (!names.isEmpty()) {
            generatedName.postValue(names.get(random.nextInt(names.size())));
        }
    }
}
