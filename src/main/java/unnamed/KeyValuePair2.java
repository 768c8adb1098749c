/*
 * Mutable pair of a key string and a value string, both null until set.
 */
package unnamed;

public final class KeyValuePair2 {
    public String key;
    public String value;
}
