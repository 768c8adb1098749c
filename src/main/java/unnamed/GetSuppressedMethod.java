package unnamed;

import java.lang.reflect.Method;

/** Kotlin's reflective Throwable.getSuppressed lookup (null where the method is absent). */
public final class GetSuppressedMethod {
    private GetSuppressedMethod() {}

    public static final Method b = lookUp();

    private static Method lookUp() {
        try {
            return Throwable.class.getMethod("getSuppressed");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
