/*
 * Holds a name, an index and a count; the five-argument constructor drops its viewType and id
 * arguments.
 */
package unnamed;

public final class ProfileInfo {
    public String name;
    public int index;
    public int count;

    public ProfileInfo(String name, int index, int count, int viewType, long id) {
        this.name = name;
        this.index = index;
        this.count = count;
    }

    public ProfileInfo() {
    }
}
