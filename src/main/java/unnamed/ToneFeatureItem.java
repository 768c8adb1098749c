package unnamed;

/**
 * The in-case tones row: an on/off switch and, where the device has it, a volume slider. View type
 * 5 (number chosen here; the first commit's binders are missing).
 */
public final class ToneFeatureItem extends FeatureItem {
    public boolean hasTones;
    public boolean hasVolume;
    public String title;
    public String description;
    public String status;
    public boolean enabled;
    public int volume;
    public int minVolume;
    public int maxVolume;
    public int step;
    public String volumeAlertText;
    public String disabledAlertText;
    public int debounceMillis;

    public ToneFeatureItem(FeatureKind kind) {
        super(kind);
    }

    @Override
    public final int getViewType() {
        return 5;
    }
}
