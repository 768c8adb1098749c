package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A value the debug screens observe: AndroidX MutableLiveData. */
public class ObservableValue<T> extends MutableLiveData<T> {
    public ObservableValue() {
    }

    public ObservableValue(T value) {
        super(value);
    }
}
