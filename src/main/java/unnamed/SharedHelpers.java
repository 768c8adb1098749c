/*
 * Holds two static objects, each built with 26, and creates Session objects, fencing stores before
 * each one is returned.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class SharedHelpers {
    public static final InvocationHandlerBase primaryCache = new InvocationHandlerBase(26);
    public static final SwitchableHandler secondaryCache = new SwitchableHandler(26);

    public static Session createSession() {
        Session obj = new Session();
        VarHandle.storeStoreFence();
        return obj;
    }
}
