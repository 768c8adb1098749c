package unnamed;

/**
 * An on/off feature row (cue sounds, ear detection, auto answer, auto play, one-bud ANC). View type
 * 2 (SettingsFragment's first binder); the number is chosen here, the first commit's binders are
 * missing.
 */
public final class ToggleFeatureItem extends FeatureItem {
    public String title;
    public String description;
    public String status;
    public boolean enabled;

    public ToggleFeatureItem(FeatureKind kind, String title, String description, String status, boolean enabled) {
        super(kind);
        this.title = title;
        this.description = description;
        this.status = status;
        this.enabled = enabled;
    }

    @Override
    public final int getViewType() {
        return 2;
    }
}
