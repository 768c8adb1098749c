package unnamed;

/** A MutableLiveData (LiveDataSource) the view models create with or without a first value. */
public class StateLiveData<T> extends LiveDataSource<T> {
    public StateLiveData() {
    }

    public StateLiveData(T value) {
        setValue(value);
    }

    /** postValue: the settings screen's firmware check emits from the web API's callback thread. */
    public final void emit(T value) {
        postValue(value);
    }

    /** setValue under the name VolumeConfigHeadFragment calls. */
    public final void j(T value) {
        setValue(value);
    }
}
