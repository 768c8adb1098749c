/*
 * A state record holding a PersistentItems value together with two version counters.
 */
package unnamed;

public final class MutableStateRecord extends StateRecordBase {
    public int lastWriteVersion;
    public PersistentItems value;
    public int version;

    public MutableStateRecord(long id, PersistentItems value) {
        super(id);
        this.value = value;
    }

    @Override // unnamed.StateRecordBase
    public final void assign(StateRecordBase value) {
        // Copies the value and both counters while holding LazyFactory.lock, so code that
        // synchronizes on the same lock sees all three change together; the argument must be a
        // MutableStateRecord.
        synchronized (LazyFactory.lock) {
            this.value = ((MutableStateRecord) value).value;
            version = ((MutableStateRecord) value).version;
            lastWriteVersion = ((MutableStateRecord) value).lastWriteVersion;
        }
    }

    @Override // unnamed.StateRecordBase
    public final StateRecordBase create(long id) {
        // The new record shares this value, but both of its counters start at 0.
        return new MutableStateRecord(id, this.value);
    }
}
