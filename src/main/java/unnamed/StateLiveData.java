package unnamed;

/** A MutableLiveData (LiveDataSource) the view models create with or without a first value. */
public class StateLiveData<T> extends LiveDataSource<T> {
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

    /** setValue under the name VolumeConfigHeadFragment calls. */
    public final void j(T value) {
        setValue(value);
    }
}
