/*
 * STAND-IN for the Play age-signals library's result: the age range the store reports and its
 * source, the approval date and status of a significant change, and the install id.
 */
package unnamed;

import android.os.Bundle;
import java.util.Date;

public final class AgeSignalsResult {
    public Integer source;
    public Integer lower;
    public Integer upper;
    public Date approvalDate;
    public Integer changeStatus;
    public String installId;

    /** The bundle's integer under key, or null when the key is absent. */
    public static Integer readInteger(Bundle bundle, String key) {
        return bundle.containsKey(key) ? Integer.valueOf(bundle.getInt(key)) : null;
    }

    @Override
    public String toString() {
        return "AgeSignalsResult(source=" + source + ", lower=" + lower + ", upper=" + upper
                + ", approvalDate=" + approvalDate + ", changeStatus=" + changeStatus + ", installId=" + installId + ")";
    }
}
