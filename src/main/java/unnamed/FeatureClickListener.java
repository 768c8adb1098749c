package unnamed;

/** Told which feature button of a features layout was tapped, by its position in the list. */
public interface FeatureClickListener {
    void onModeSelected(int position);
}
