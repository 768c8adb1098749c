/*
 * CoroutineScope that can also measure an as2 within long constraints.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface LayoutMeasurer extends CoroutineScope {

    is2 measure(dp2 measureScope, as2 measurable, long constraints);
}
