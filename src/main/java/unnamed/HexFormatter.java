package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The merged byte-formatting lambda, chosen by kind. Kind 23 (the signature read in
 * DeviceEventHandler.onGapaChallengeResponse) writes a byte as two lower-case hex digits.
 */
public final class HexFormatter implements Function1<Byte, CharSequence> {
    public final int kind;

    public HexFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Byte value) {
        return String.format("%02x", value);
    }
}
