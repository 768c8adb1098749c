package unnamed;

/** Hears PartnerVolumeView's two sliders: the volume the user set for the primary or the secondary source. */
public interface PartnerVolumeListener {
    void onPrimaryVolumeChanged(int volume);

    void onSecondaryVolumeChanged(int volume);
}
