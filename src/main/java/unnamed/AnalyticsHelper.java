package unnamed;

/** Analytics helpers: a new value builder, and sending an event with a value. */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static AnalyticsValueBuilder newValueBuilder() {
        return new AnalyticsValueBuilder();
    }

    public static void track(AnalyticsEventBuilder builder, Enum<?> value) {
        AnalyticsReporter.report(builder, value);
    }
}
