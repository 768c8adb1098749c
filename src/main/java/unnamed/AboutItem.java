package unnamed;

/**
 * The About row: product name, firmware version and the serial numbers of the case and each bud.
 * View type 3 (number chosen here; the first commit's binders are missing).
 */
public final class AboutItem extends FeatureItem {
    public String productName;
    public String firmwareVersion;
    public boolean upToDate;
    public String serialNumber;
    public String serialNumberLeft;
    public String serialNumberRight;
    public Boolean noCase;
    public Side side;

    public AboutItem(FeatureKind kind) {
        super(kind);
    }

    @Override
    public final int getViewType() {
        return 3;
    }
}
