package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class StateHolder5 {
    /**
     * Static and shared by all users; starts at hn3.n and is replaced atomically.
     */
    public static final AtomicReference defaultState = new AtomicReference<>(hn3.n);
}
