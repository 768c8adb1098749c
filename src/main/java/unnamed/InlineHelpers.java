package unnamed;

/** String concatenation (Kotlin's Intrinsics.stringPlus) under the name FetchFlowUseCase calls it; hands on to StringUtils. */
public final class InlineHelpers {
    private InlineHelpers() {
    }

    public static String concat(String first, Object second) {
        return StringUtils.concat(first, second);
    }
}
