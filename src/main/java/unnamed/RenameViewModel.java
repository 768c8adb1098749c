package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.util.List;
import java.util.Random;

import kotlinx.coroutines.Dispatchers;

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
    public LiveDataSource deviceName;
    /** A message id when a rename fails. */
    public LiveDataSource renameError;
    /** A suggested name for the field. */
    public LiveDataSource generatedName;
    /** TRUE once the device has the new name. */
    public LiveDataSource renameCompleted;
    /** Whether the product has suggested names to generate from. */
    public LiveDataSource generateEnabled;
    /** The ValidationState of the name in the field; only a VALID name can be saved. */
    public LiveDataSource saveEnabled;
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
        CoroutineLauncher.launch(ScopeKt.viewModelScope(this), Dispatchers.getIO(), null, new CoroutineBlock(this, name, null, 17), 2);
    }

    /** Writes the name to the connected device; runs off the main thread. */
    public void rename(String newName) {
        BeatsDeviceApi device = sessionGroup.getConnectedDevice();
        if (device == null) {
            renameError.postValue(R.string.rename_error_no_device);
            return;
        }
        device.setDeviceName(newName.trim());
        renameCompleted.postValue(Boolean.TRUE);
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
