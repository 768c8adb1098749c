/*
 * STAND-IN for Play services' Task, as far as the in-app update stand-in needs it: success
 * listeners hear the result once it is there.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private T result;
    private boolean done;

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (done) {
            listener.onSuccess(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public void complete(T value) {
        result = value;
        done = true;
        for (OnSuccessListener<? super T> listener : listeners) {
            listener.onSuccess(value);
        }
    }
}
