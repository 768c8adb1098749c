package support;

/** Selects one list of FAQ categories by its key. */
public final class FaqFilter {
    public final String categoryId;

    public FaqFilter(String categoryId) {
        this.categoryId = categoryId;
    }
}
