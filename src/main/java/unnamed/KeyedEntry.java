package unnamed;

/**
 * getKey returns key as stored; value is not read here.
 */
public final class KeyedEntry implements KeyedSource {

    public Callback key;

    public ValueType value;

    @Override
    public Callback getKey() {
        return key;
    }
}
