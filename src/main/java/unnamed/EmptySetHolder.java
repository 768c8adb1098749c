/*
 * Has no members; loading the class only runs its static initializer, once.
 */
package unnamed;

import java.util.HashSet;

public final class EmptySetHolder {
    static {
        new HashSet<>();
    }
}
