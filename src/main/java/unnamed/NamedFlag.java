/*
 * Plain mutable pair of a name and an enabled flag.
 */
package unnamed;

public final class NamedFlag {
    public String name;
    public boolean enabled;

    public NamedFlag() {}

    public NamedFlag(String name, boolean enabled) {
        this.enabled = enabled;
        this.name = name;
    }
}
