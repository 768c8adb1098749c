/*
 * Drives a SafeLazy whose initializer throws on its first call and returns "value" after that,
 * counting calls as it goes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SafeLazyTest {

    /** A throwing initializer leaves the lazy unset, and the next read runs it again. */
    @Test
    public void failedInitializerIsRetriedThenValueIsKept() {
        // A one-element array, because the lambda can only capture effectively final locals but
        // may change an array slot.
        int[] calls = {0};
        SafeLazy lazy = new SafeLazy(() -> {
            calls[0]++;
            if (calls[0] == 1) {
                throw new IllegalStateException("first call fails");
            }
            return "value";
        });
        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
            assertFalse(lazy.isInitialized());
        }
        assertEquals("value", lazy.getValue());
        assertEquals("value", lazy.getValue());
        assertTrue(lazy.isInitialized());
        // Two calls: the failed one and the one that succeeded. The third read reused the kept
        // value.
        assertEquals(2, calls[0]);
    }
}
