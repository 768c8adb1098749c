package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The device's answer to a tone volume change (FeatureListAdapter.updateToneVolume), by kind: 0 the
 * in-case tone volume, 1 the tone volume. A new volume (-1 on failure) is kept in the presenter's
 * row of that kind and handed to the seek bar cell that made the change.
 */
public final class VolumeChangeCallback implements ToneVolumeCallback {
    public final int kind;
    public ProductSettingsPresenter presenter;
    public Function1 seekBarCell;

    public VolumeChangeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(int previousVolume, int newVolume) {
        if (newVolume >= 0) {
            int index = this.presenter.indexOf(this.kind == 0 ? FeatureKind.IN_CASE_TONE : FeatureKind.TONE_VOLUME);
            if (index != -1) {
                Object item = this.presenter.items.get(index);
                if (item instanceof ToneFeatureItem) {
                    ((ToneFeatureItem) item).volume = newVolume;
                } else if (item instanceof ToneVolumeItem) {
                    ((ToneVolumeItem) item).volume = newVolume;
                }
            }
        }
        this.seekBarCell.invoke(Integer.valueOf(newVolume));
    }
}
