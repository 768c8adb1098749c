package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** The Observer that a Kotlin lambda passed to LiveData.observe becomes: each value goes to the lambda. */
public final class ObserverWrapper implements Observer {
    public final int kind;
    public Function1 delegate;

    public ObserverWrapper(int kind) {
        this.kind = kind;
    }

    public ObserverWrapper(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onChanged(Object value) {
        delegate.invoke(value);
    }
}
