/*
 * STAND-IN for Play services' Task, as far as the in-app update and age-signals stand-ins need
 * it: success listeners hear the result once it is there, failure listeners the exception.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private T result;
    private Exception exception;
    private boolean done;

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (done) {
            if (exception == null) listener.onSuccess(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (done) {
            if (exception != null) listener.onFailure(exception);
        } else {
            failureListeners.add(listener);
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

    public void fail(Exception error) {
        exception = error;
        done = true;
        for (OnFailureListener listener : failureListeners) {
            listener.onFailure(error);
        }
    }
}
