/*
 * Holds a key function and a value; getKey returns the stored function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyedEntry implements KeyedSource {

    public Function1 key;

    public ValueType value;

    @Override
    public Function1 getKey() {
        return key;
    }
}
