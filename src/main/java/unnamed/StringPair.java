/*
 * Plain mutable pair of a key string and a value string. Both start null.
 */
package unnamed;

public final class StringPair {
    public String key;
    public String value;
}
