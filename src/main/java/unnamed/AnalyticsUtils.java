package unnamed;

/** Analytics values of firmware updates. */
public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    /** The analytics value naming the update mode, as "type:attended" or "type:unattended". */
    public static String getAnalyticsName(UpdateMode mode) {
        AnalyticsValueBuilder builder = AnalyticsHelper.newValueBuilder();
        builder.values.put("type", mode.getValue());
        return builder.build();
    }
}
