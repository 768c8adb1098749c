package unnamed;

/** The data-class toString tail (Kotlin's generated toString): the last field and the closing text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String endWithInt(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String endWith(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
