package unnamed;

import java.util.Date;

/** When the licence list shipped with this build was last brought up to date. */
public final class BuildDateHolder {
    public static final Date buildDate = new Date(1797465600000L);

    private BuildDateHolder() {
    }
}
