package unnamed;

import com.apple.bnd.R;

/**
 * The seal test's end-the-call modal. Has no state: every instance equals every other.
 */
public final class EndCallFormattable extends SealTestEvent {
    @Override
    public final boolean equals(Object other) {
        return other instanceof EndCallFormattable;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.string.seal_test_modal_end_call_text);
    }
}
