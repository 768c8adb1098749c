package unnamed;

/**
 * Told which feature button of a features layout was tapped: FeaturesLayout hands on its position
 * in the list, SharingFeaturesLayout the tapped feature itself. A listener overrides the one its
 * layout calls.
 */
public interface FeatureClickListener {
    default void onModeSelected(int position) {
    }

    default void onMenuItemClicked(DeviceFeatureInfo item) {
    }
}
