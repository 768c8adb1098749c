/*
 * Two shared instances tag an audio profile by modeId; toString gives "Classic" for 0 and
 * "LeAudio" for any other id.
 */
package unnamed;

public final class ProfileType {
    public static final ProfileType CLASSIC = new ProfileType(0);
    public static final ProfileType LE_AUDIO = new ProfileType(1);
    public final int modeId;

    public ProfileType(int i) {
        this.modeId = i;
    }

    @Override
    public final String toString() {
        switch (this.modeId) {
            case 0:
                return "Classic";
            default:
                return "LeAudio";
        }
    }
}
