/*
 * Reports itself as always connected and never lenient, and returns itself as its state.
 */
package unnamed;

public final class ConstantTrueType extends BaseType implements IConstantMessage {

    @Override
    public final boolean isConnected() {
        return true;
    }

    @Override
    public final boolean isLenient()
    {
        return false;
    }

    @Override
    public final ConstantTrueType getState() {
        return this;
    }
}
