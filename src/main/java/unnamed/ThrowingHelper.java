/*
 * Static helpers that each throw one fixed exception type, plus a ResultListener over
 * StateChangeEvent. onResult casts its argument to StateChangeEvent and branches on kind: 14
 * switches on the event's state, and any other kind reads the event's device. The three shared
 * instances have kinds 0 to 2, so they take the default branch.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.system.services.AutomaticallyAddJobIntentService;

import java.util.ConcurrentModificationException;

public final class ThrowingHelper implements ResultListener {
    public final int kind;
    public static final ThrowingHelper INSTANCE_ZERO = new ThrowingHelper(0);
    public static final ThrowingHelper INSTANCE_ONE = new ThrowingHelper(1);
    public static final ThrowingHelper INSTANCE_TWO = new ThrowingHelper(2);

    public ThrowingHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Each helper here is declared void but never returns normally.
     */
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * Appends the value after the message, e.g. message "size: " and 5 give "size: 5".
     */
    public static void throwWithValue(long value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text.toString());
    }

    /**
     * A null value raises NullPointerException from toString instead.
     */
    public static void throwIllegalArgumentFor(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    /**
     * A null message gives an exception with no message.
     */
    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Concatenates the message, the three objects in order and the suffix as one char, e.g. suffix
     * 93 appends ']'.
     */
    public static void throwWithParts(String message, Object first, Object second, Object third, int suffix) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append((char) suffix)
                .toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }


    @Override
    public void onResult(Object o) {
        int kind = this.kind;
        StateChangeEvent event = (StateChangeEvent) o;
        switch (kind) {
            case 14:
                {
                    int jobId = AutomaticallyAddJobIntentService.jobId;
                    switch (event.state) {
                        case INACTIVE:
                        case NOT_CONNECTED:
                            {
                                BluetoothConnectionError error = BluetoothConnectionError.GENERAL;
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
            default:
                {
                    int jobId = AutomaticallyAddJobIntentService.jobId;
                    BeatsDeviceApi manager = event.device;
                    return;
                }
        }
    }
}
