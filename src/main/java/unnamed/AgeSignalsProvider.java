package unnamed;

/** The age-signals repository under the key "vienna_AgeSignalsProvider". */
public final class AgeSignalsProvider {
    public AgeSignalsRepository repository;
    public String key;
}
