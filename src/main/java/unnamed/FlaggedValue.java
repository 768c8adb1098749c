/*
 * Immutable pair of a value and a boolean, exposed through Switchable so that isEnabled reports
 * the flag and getValue hands back the stored value.
 */
package unnamed;

public final class FlaggedValue implements Switchable {

    public final Object value;
    public final boolean flag;

    public FlaggedValue(Object value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final boolean isEnabled() {
        return this.flag;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
