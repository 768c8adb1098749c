/*
 * Wraps a map that subclasses build through createMap, creating it on first use and caching it in
 * asMap. Equality, hashing and the text form all delegate to that map, so two wrappers of any
 * subclasses compare equal whenever their maps do.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapWrapper {
    public transient Map asMap;
    public transient Set keySet;
    public transient Collection values;

    public AbstractMapWrapper() {
    }

    /**
     * The first call builds the map, and every later call returns the same cached instance.
     */
    public Map asMap() {
        Map map = this.asMap;
        if (map == null) {
            map = this.createMap();
            this.asMap = map;
        }

        return map;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            return object instanceof AbstractMapWrapper && this.asMap().equals(((AbstractMapWrapper)object).asMap());
        }
    }

    @Override
    public final int hashCode() {
        return this.asMap().hashCode();
    }

    @Override
    public final String toString() {
        return this.asMap().toString();
    }

    public abstract Map createMap();

    public abstract Set createSet();

    public AbstractMapWrapper(int unused) {
    }
}
