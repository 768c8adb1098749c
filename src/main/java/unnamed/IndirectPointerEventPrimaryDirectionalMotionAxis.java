/*
 * Wraps one int axis code, created through of(); equality, hash and toString depend on that int
 * alone.
 */
package unnamed;

import java.lang.invoke.VarHandle;

/**
 * Indicates the primary axis for directional motion on an indirect pointer device.
 */
public final class IndirectPointerEventPrimaryDirectionalMotionAxis {
    public int value;

    public static final IndirectPointerEventPrimaryDirectionalMotionAxis of(
            int axis
    ) {
        IndirectPointerEventPrimaryDirectionalMotionAxis instance = new IndirectPointerEventPrimaryDirectionalMotionAxis();
        instance.value = axis;
        // The fence orders the write of value before the instance is returned.
        VarHandle.storeStoreFence();
        return instance;
    }

    @Override
    public final boolean equals(Object obj) {
        int x = value;
        // Example: of(1) equals of(1) but not of(2), and it never equals an object of another
        // type.
        return (obj instanceof IndirectPointerEventPrimaryDirectionalMotionAxis) && x == ((IndirectPointerEventPrimaryDirectionalMotionAxis) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + value + ")";
    }
}
