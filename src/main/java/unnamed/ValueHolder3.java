/*
 * Holds a value with loading and ready flags and a listener, but equality and hash depend only on
 * value, so two holders in different states compare equal.
 */
package unnamed;

public final class ValueHolder3 {
    public boolean isLoading;
    public Object value;
    public boolean isReady;
    public MenuCallbackHelper listener;

    @Override
    public final boolean equals(Object object) {
        boolean result = true;

        if (this != object) {
            if (object != null) {
                Class valueHolder = ValueHolder3.class;
                Class objectClass = object.getClass();

                if (valueHolder == objectClass) {
                    ValueHolder3 value = (ValueHolder3) object;
                    Object replacement = value.value;
                    Object thatValue = this.value;

                    // Both equals and hashCode call methods on this holder's value, so it must be
                    // non-null before either is used.
                    if (!thatValue.equals(replacement)) {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
