package unnamed;

import com.google.android.play.agesignals.AgeSignalsManager;

/** The age-signals manager under the key "vienna_AgeSignalsProvider". */
public final class AgeSignalsProvider {
    public AgeSignalsManager repository;
    public String key;
}
