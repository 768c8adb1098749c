/*
 * Mutable string key and value with an enabled flag; the fields start as null, null and false.
 */
package unnamed;

public final class ResourceEntry {
    public String key;
    public String value;
    public boolean enabled;
}
