package unnamed;

/** The time of the last suggested product names answer, which the settings screen reads to decide whether to fetch again. */
public final class SuggestedNamesFetch {
    private SuggestedNamesFetch() {}

    /** When the last suggested names answer arrived (EducationCardProvider2 sets it). */
    public static long j;
}
