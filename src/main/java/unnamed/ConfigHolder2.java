/*
 * Plain mutable holder for a count, an enabled flag and an index.
 */
package unnamed;

public final class ConfigHolder2 {
    public int count;
    public boolean enabled;
    public int index;
}
