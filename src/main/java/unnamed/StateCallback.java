package unnamed;

import com.apple.bnd.R;

/**
 * The device's answer to the in-case tones switch (kind 2, FeatureListAdapter.setFeatureEnabled).
 * On success the row takes the new state and its status text; either way the row is shown again,
 * so a refused change flips the switch back.
 */
public final class StateCallback implements Completion {
    public final int kind;
    public ProductSettingsPresenter presenter;
    public ToneFeatureItem item;
    public boolean enabled;
    public int position;

    public StateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        BeatsStringResolver resolver = (BeatsStringResolver) this.presenter.broadcastHelper.stringResolver;
        this.item.enabled = this.enabled;
        this.item.status = resolver.context.getString(this.enabled ? R.string.product_settings_in_case_tones_enabled : R.string.product_settings_in_case_tones_disabled);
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
