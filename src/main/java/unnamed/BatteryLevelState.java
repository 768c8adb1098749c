/*
 * Keeps a level together with a range derived from it, stored in a MutableStateParcelable that
 * getValue reads. The constructor and setLevel compute the range the same way, so a change to the
 * formula must be made in both.
 */
package unnamed;

public final class BatteryLevelState implements ValueSupplier {
    public int level;
    public final MutableStateParcelable state;
    
    public BatteryLevelState(int level) {
        // Range aligned to steps of 30, padded by 100 on each side
        int bound = level / 30;
        // With integer division, level 75 gives 60, so the range runs from max(-40, 0) = 0 to 190;
        // level 200 gives 180, so it runs from 80 to 310.
        bound = bound * 30 - 100;
        int start = Math.max(bound, 0);
        bound = level / 30;
        bound = bound * 30 + 130;
        ha2 range = EnumEntriesFactory.range(start, bound);
        Logger2 policy = Logger2.DEFAULT;
        state = new MutableStateParcelable(range, policy);
        this.level = level;
    }
    
    public final void setLevel(int level) {
        int current = this.level;
        // An unchanged level returns before a new range is built or stored.
        if (level == current) {
            return;
        }
        this.level = level;
        int bound = level / 30;
        bound = bound * 30 - 100;
        int start = Math.max(bound, 0);
        bound = level / 30;
        bound = bound * 30 + 130;
        ha2 range = EnumEntriesFactory.range(start, bound);
        state.setValue(range);
    }
    
    @Override
    public final Object getValue() {
        return (ha2) state.getValue();
    }
}
