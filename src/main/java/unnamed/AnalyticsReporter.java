package unnamed;

/** Sends an analytics event with the given value. */
public final class AnalyticsReporter {
    private AnalyticsReporter() {
    }

    /** Sets the value on the builder and sends the record at once. */
    public static void report(AnalyticsEventBuilder builder, Enum<?> value) {
        builder.setValue(value);
        builder.build().send();
    }

    public static void track(AnalyticsEventBuilder builder, Enum<?> value) {
        report(builder, value);
    }

    public static void logEvent(AnalyticsEventBuilder builder, Enum<?> value) {
        report(builder, value);
    }

    /** One step of a Kotlin data class's hashCode: (hash + text.hashCode()) * multiplier. */
    public static int mixHash(String text, int hash, int multiplier) {
        return (hash + text.hashCode()) * multiplier;
    }

    /** The same step for a Boolean field, as TransferParam's hashCode calls it: (hash + value.hashCode()) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** hashBoolean under the name CueParam's hashCode calls. */
    public static int hashWith(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    /** mixHash under the name FindMyDebugDevice's hashCode calls. */
    public static int hashString(String text, int hash, int multiplier) {
        return mixHash(text, hash, multiplier);
    }
}
