package unnamed;

import androidx.lifecycle.MutableLiveData;

/** androidx.lifecycle.MutableLiveData under the name the view models and screens use. */
public class LiveDataSource<T> extends MutableLiveData<T> {
    /** postValue under the name ActionDispatcher2 calls. */
    public void post(T value) {
        postValue(value);
    }
}
