package unnamed;

/**
 * The amplify group row: both devices' names and volumes. View type 9 (number chosen here; the
 * first commit's binders are missing).
 */
public final class AmplifyControlItem extends FeatureItem {
    public String deviceName;
    public String partnerName;
    public int primaryVolume;
    public int secondaryVolume;

    public AmplifyControlItem(FeatureKind kind) {
        super(kind);
    }

    @Override
    public final int getViewType() {
        return 9;
    }
}
