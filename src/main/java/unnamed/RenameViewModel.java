package unnamed;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlinx.coroutines.Dispatchers;

import org.koin.java.KoinJavaComponent;

/**
 * State of the rename screen: the connected device's name, the name being typed, a generated
 * name from the product's suggested names, and the outcome of a rename. It starts when the
 * screen's lifecycle is created.
 */
public final class RenameViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final LiveDataSource<String> deviceName = new LiveDataSource<>();
    public final LiveDataSource<String> generatedName = new LiveDataSource<>();
    public final LiveDataSource<Boolean> saveEnabled = new LiveDataSource<>();
    public final LiveDataSource<Boolean> generateEnabled = new LiveDataSource<>();
    public final LiveDataSource<Integer> renameError = new LiveDataSource<>();
    public final LiveDataSource<Boolean> renameCompleted = new LiveDataSource<>();
    /** The name in the field. */
    public String name = "";
    private final Random random = new Random();

    private static Context context() {
        return KoinJavaComponent.get(Context.class);
    }

    private static BeatsDeviceApi device() {
        return ((ConnectionManager2) ConnectionManager.getInstance(context())).getConnectedDevice();
    }

    /** The product's suggested names, with the names for every product. */
    private static List<String> suggestedNames(int productId) {
        ArrayList<String> names = new ArrayList<>();
        ProductCatalog catalog = DeviceCatalog.create(context()).catalog;
        for (Object id : new Object[] {0, productId}) {
            List forProduct = (List) catalog.suggestedNamesById.get(id);
            if (forProduct != null) {
                names.addAll(forProduct);
            }
        }
        return names;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        BeatsDeviceApi device = device();
        String current = device != null ? device.getDeviceName() : "";
        deviceName.setValue(current);
        generateEnabled.setValue(device != null && !suggestedNames(device.getProductId()).isEmpty());
        onNameChanged(current);
    }

    /** Save is offered for a name that is not blank and differs from the device's. */
    public void onNameChanged(String text) {
        name = text;
        BeatsDeviceApi device = device();
        saveEnabled.setValue(device != null && !text.trim().isEmpty() && !text.equals(device.getDeviceName()));
    }

    /** Renames the device to the name in the field. */
    public void submit() {
        CoroutineLauncher.launch(ScopeKt.viewModelScope(this), Dispatchers.getIO(), null, new CoroutineBlock(this, name, null, 17), 2);
    }

    /** Writes the name to the connected device; runs off the main thread. */
    public void rename(String newName) {
        BeatsDeviceApi device = device();
        if (device == null) {
            renameError.postValue(R.string.rename_error_no_device);
            return;
        }
        device.setDeviceName(newName.trim());
        renameCompleted.postValue(Boolean.TRUE);
    }

    /** Picks one of the product's suggested names, a different one than in the field when it can. */
    public void generateName() {
        BeatsDeviceApi device = device();
        if (device == null) {
            return;
        }
        List<String> names = suggestedNames(device.getProductId());
        names.remove(name);
        if (!names.isEmpty()) {
            generatedName.postValue(names.get(random.nextInt(names.size())));
        }
    }
}
