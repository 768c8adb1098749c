/*
 * Holds an immutable speed and pitch pair with value equality, a hash and a US-formatted string.
 * The constructor tests both for being greater than zero and precomputes speed scaled by 1000.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {
    /**
     * Both values are 1.0, so scaledSpeed is 1000.
     */
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0F, 1.0F);
    public final float speed;
    public final float pitch;
    public final int scaledSpeed;

    static {
        p85.w(0);
        p85.w(1);
    }
    
    public PlaybackParameters(float speed, float pitch) {
        // Each test result is passed to va5.F; NaN also gives false, since NaN > 0 is false.
        boolean valid = speed > 0.0F;
        va5.F(valid);
        valid = pitch > 0.0F;
        va5.F(valid);
        this.speed = speed;
        this.pitch = pitch;
        // Math.round on the product, so speed 1.5 gives 1500 and 0.75 gives 750.
        scaledSpeed = Math.round(speed * 1000.0F);
    }
    
    @Override
    public final boolean equals(Object o) {
        // Only an object of exactly this class with speed and pitch equal under float == matches;
        // scaledSpeed is not compared, as it follows from speed.
        boolean same = true;
        if (this == o) {
            return same;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            Class ownClass = PlaybackParameters.class;
            if (ownClass == otherClass) {
                PlaybackParameters other = (PlaybackParameters) o;
                float value = speed;
                float otherValue = other.speed;
                boolean equal = value == otherValue;
                if (equal) {
                    otherValue = pitch;
                    value = other.pitch;
                    equal = otherValue == value;
                    if (equal) {
                        return same;
                    }
                }
                return false;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 527 is 17 * 31; the int arithmetic may overflow and wrap, which still yields the same
        // hash for equal values.
        int result = (Float.floatToRawIntBits(speed) + 527) * 31;
        return Float.floatToRawIntBits(pitch) + result;
    }
    
    @Override
    public final String toString() {
        Object[] args = new Object[2];
        Float value = speed;
        args[0] = value;
        value = pitch;
        args[1] = value;
        String ignored = p85.a;
        String format = "PlaybackParameters(speed=%.2f, pitch=%.2f)";
        // Locale.US fixes the decimal point and %.2f rounds, so speed 1 and pitch 1.5 print as
        // speed=1.00, pitch=1.50.
        Locale locale = Locale.US;
        return String.format(locale, format, args);
    }
}
