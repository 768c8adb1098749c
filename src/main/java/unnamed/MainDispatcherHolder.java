package unnamed;

import kotlinx.coroutines.Dispatchers;

public abstract class MainDispatcherHolder {
    public static final DelaySource mainDelay;

    static {
        DelaySource main;

        int i = PropertyDefaults.value;

        String property;
        // A SecurityException is handled as if the property were absent.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            property = null;
        }

        boolean shouldLoadServiceDispatcher = true;

        if (property != null) {
            // Only "true", in any case, selects Dispatchers.Main. An absent property or any other value
            // selects the fallback.
            shouldLoadServiceDispatcher = !Boolean.parseBoolean(property);
        }

        if (shouldLoadServiceDispatcher) {
            main = FallbackDelayExecutor.instance;
        } else {
            jy0 defaultDispatcher = DispatcherProvider.defaultDispatcher;
            y02 dispatcher = Dispatchers.getMain();
            main = dispatcher;
            y02 immediate = dispatcher.l;
            // If Dispatchers.Main is null, the fallback is used instead.
            if (main == null) {
                main = FallbackDelayExecutor.instance;
            }
        }

        mainDelay = main;
    }
}
