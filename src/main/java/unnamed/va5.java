package unnamed;

/** The app's own static that these files keep in va5 (its listOf and Job() are called by their own names). */
public final class va5 {
    private va5() {}

    /** When the last suggested names answer arrived (EducationCardProvider2 sets it). */
    public static long j;
}
