package unnamed;

/**
 * The volume item of amplify mode: the volume of this device and of its partner.
 */
public final class AmplifyVolumeItem implements VolumeItem {
    public int primaryVolume;
    public int secondaryVolume;
}
