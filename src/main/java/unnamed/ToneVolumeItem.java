package unnamed;

/**
 * The tone volume slider row. View type 6 (number chosen here; the first commit's binders are
 * missing).
 */
public final class ToneVolumeItem extends FeatureItem {
    public String title;
    public String description;
    public int volume;
    public int minVolume;
    public int maxVolume;
    public int step;
    public String alertText;
    public Integer debounceMillis;

    public ToneVolumeItem(FeatureKind kind) {
        super(kind);
    }

    @Override
    public final int getViewType() {
        return 6;
    }
}
