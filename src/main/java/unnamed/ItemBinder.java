package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * R8 merged one-argument lambdas. Kind 2 is the onboarding router's filter on the connection
 * states it subscribes to: every state passes, and the router checks the device itself when it
 * resumes (resumeAfterPermissions).
 */
public final class ItemBinder implements Function1<Object, Object> {
    public final int kind;

    public ItemBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        return Boolean.TRUE;
    }
}
