/*
 * Wraps an audio content type and lazily turns it into a platform AudioAttributes object, which is
 * built once and then cached in the instance. Equality and hashing depend only on contentType, so
 * two holders with the same type are interchangeable as keys.
 */
package unnamed;

import android.media.AudioAttributes;

import java.lang.invoke.VarHandle;

public final class AudioAttributesHolder {
    /**
     * Shared instance with content type 0, fully initialised before the reference is published.
     */
    public static final AudioAttributesHolder DEFAULT;
    public int contentType;
    public AudioAttributes audioAttributes;

    static {
        AudioAttributesHolder var0 = new AudioAttributesHolder();
        var0.contentType = 0;
        VarHandle.storeStoreFence();
        DEFAULT = var0;
        StringUtils.listOf(0, 1, 2, 3, 4);
        NumberUtils.of(5);
        NumberUtils.of(6);
    }

    /**
     * The first call builds the object from the stored content type plus fixed usage, flags,
     * capture, haptic and spatialization settings, and later calls return the cached object.
     * Changing contentType after the first call therefore does not change the result.
     */
    public final AudioAttributes getAudioAttributes() {
        if (audioAttributes == null) {
            AudioAttributes.Builder var2 = new AudioAttributes.Builder()
                    .setContentType(contentType)
                    .setFlags(0)
                    .setUsage(1);

            var2.setAllowedCapturePolicy(1);


            var2.setHapticChannelsMuted(true);
            var2.setSpatializationBehavior(0);
            var2.setIsContentSpatialized(false);

            audioAttributes = var2.build();
        }

        return audioAttributes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (AudioAttributesHolder.class == otherClass) {
                AudioAttributesHolder var2 = (AudioAttributesHolder) other;
                if (contentType == var2.contentType) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only contentType varies in this expression, so holders that are equal under equals
        // always hash alike.
        return (((527 + contentType) * 961 + 1) * 31 + 1) * 29791 + 1;
    }
}
