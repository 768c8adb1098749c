/*
 * Combines a list of predicates with logical AND: apply tests each element in list order and stops
 * at the first one that rejects the input, so later predicates never run for that input. Equality
 * and hashing depend only on the list. toString renders the elements comma-separated inside
 * "Predicates.and(...)".
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public List components;

    @Override
    public boolean apply(Object input) {
        // An empty list makes apply return true. Every element must be a Predicate, or the cast
        // throws ClassCastException when that element is reached.
        List predicates = this.components;
        for (int i = 0; i < predicates.size(); i++) {
            if (!((Predicate) predicates.get(i)).apply(input)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            AndPredicate andPredicate = (AndPredicate) obj;
            return this.components.equals(andPredicate.components);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adding a fixed offset to the list's hash keeps it consistent with equals, because both
        // depend only on components.
        return this.components.hashCode() + 306654252;
    }

    public String toString() {
        Iterable components = this.components;
        StringBuilder sb = new StringBuilder("Predicates.and(");
        boolean first = true;
        Iterator it = components.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!first) {
                sb.append(',');
            }
            sb.append(next);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
