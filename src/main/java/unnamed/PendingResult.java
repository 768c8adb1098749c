/*
 * A Future with no members of its own, giving that type a separate name.
 */
package unnamed;

import java.util.concurrent.Future;

public interface PendingResult extends Future {
}
