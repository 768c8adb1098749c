package unnamed;

import androidx.lifecycle.MutableLiveData;

/** androidx.lifecycle.MutableLiveData under the name the view models and screens use. */
public class LiveDataSource<T> extends MutableLiveData<T> {
    public LiveDataSource() {
    }

    /** Starts with the value. */
    public LiveDataSource(T value) {
        super(value);
    }

    /** Publishes the value to the observers (setValue). */
    public void send(T value) {
        setValue(value);
    }

    /** postValue under the name ActionDispatcher2 calls. */
    public void post(T value) {
        postValue(value);
    }

    /** setValue under the name the fake-device product loading (ProductListLoadCoroutine) calls. */
    public void update(T value) {
        setValue(value);
    }

    /** The value now held (getValue), null before the first. */
    public T currentValue() {
        return getValue();
    }
}
