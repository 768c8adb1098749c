package unnamed;

import com.apple.bnd.R;

/**
 * The device's answer to a settings switch (FeatureListAdapter.setFeatureEnabled), by kind: 0 cue
 * sounds, 1 in-ear detection, 2 auto play, 3 auto answer, 4 one-bud ANC. On success the row takes
 * the new state and its status text; either way the row is shown again, so a refused change flips
 * the switch back.
 */
public final class FeatureToggleCallback implements Completion {
    public final int kind;
    public ProductSettingsPresenter presenter;
    public ToggleFeatureItem item;
    public boolean enabled;
    public int position;

    public FeatureToggleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        int statusRes;
        switch (this.kind) {
            case 0:
                statusRes = this.enabled ? R.string.product_settings_sounds_on_option : R.string.product_settings_sounds_off_option;
                break;
            case 1:
                statusRes = this.enabled ? R.string.product_settings_automatic_ear_detection_on_button : R.string.product_settings_automatic_ear_detection_off_button;
                break;
            case 2:
                statusRes = this.enabled ? R.string.product_settings_auto_play_on_button : R.string.product_settings_auto_play_off_button;
                break;
            case 3:
                statusRes = this.enabled ? R.string.product_settings_auto_answer_on_button : R.string.product_settings_auto_answer_off_button;
                break;
            default:
                statusRes = this.enabled ? R.string.product_settings_one_bud_anc_on_button : R.string.product_settings_one_bud_anc_off_button;
                break;
        }
        this.item.enabled = this.enabled;
        this.item.status = ((BeatsStringResolver) this.presenter.broadcastHelper.stringResolver).getStringOrDefault(statusRes, null);
        onFailure();
    }

    @Override
    public final void onFailure() {
        SettingsFragment fragment = this.presenter.fragment;
        if (fragment != null) {
            fragment.updateItem(this.item, this.position);
        }
    }
}
