package unnamed;

/** Ait entry holding a control code and a URL. */
public final class AitEntry implements MetadataEntry {
    public int controlCode;
    public String url;

    /**
     * Output looks like "Ait(controlCode=3,url=...)".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return StringUtils.appendStringAndSuffix(sb, this.url, ")");
    }
}
