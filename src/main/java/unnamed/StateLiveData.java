package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A MutableLiveData the view models create with or without a first value. */
public class StateLiveData<T> extends MutableLiveData<T> {
    public StateLiveData() {
    }

    public StateLiveData(T value) {
        setValue(value);
    }

    /** The web API's answers call it from their own threads: those values are posted to the main thread. */
    public final void emit(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
