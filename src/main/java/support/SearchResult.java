package support;

/** One FAQ article that matched a search, with the text that matched. */
public final class SearchResult {
    public final String demandwareId;
    public final String title;
    public final String text;

    public SearchResult(String demandwareId, String title, String text) {
        this.demandwareId = demandwareId;
        this.title = title;
        this.text = text;
    }
}
