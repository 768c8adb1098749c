/*
 * A timeline over a FrameSource whose duration is read live from the owning SettingsPresenter on
 * every call, so changes to the presenter's duration appear at once.
 */
package unnamed;

public final class TimelineSource extends TimelineBase {
    public final SettingsPresenter owner;

    public TimelineSource(final SettingsPresenter settingsPresenter, final FrameSource frameSource) {
        super(frameSource);
        this.owner = settingsPresenter;
    }

    @Override
    public final long getDuration() {
        return this.owner.duration;
    }
}
