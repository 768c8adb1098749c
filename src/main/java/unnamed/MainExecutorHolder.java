/*
 * Creates one SwitchableHandler with argument 9 when the class loads and publishes it through
 * INSTANCE; the fence orders the executor write before INSTANCE is assigned.
 */
package unnamed;

import android.os.Looper;

import java.lang.invoke.VarHandle;

public final class MainExecutorHolder {
    public SwitchableHandler executor;

    public static final MainExecutorHolder INSTANCE;

    static {
        SwitchableHandler poster = new SwitchableHandler(9);
        Looper.getMainLooper();
        MainExecutorHolder holder = new MainExecutorHolder();
        holder.executor = poster;

        VarHandle.storeStoreFence();
        INSTANCE = holder;
    }
}
