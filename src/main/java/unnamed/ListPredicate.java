/*
 * A test over two ArrayList arguments that returns whether they match.
 */
package unnamed;

import java.util.ArrayList;

public interface ListPredicate {
    boolean matches(ArrayList bProfiles, ArrayList ourBles);
}
