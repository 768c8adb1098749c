/*
 * Inflates two volume sliders, one for a primary and one for a secondary source, and lets callers
 * set each slider's device name and position. When the user lifts a finger from a slider and a
 * listener is set, the listener is cast to
 * VolumeSourceController$SourceHolder$VolumeChangeListener, its holder is refreshed, and the
 * progress goes through the presenter's view callback to the partner controller as the primary or
 * secondary volume. Dragging itself reports nothing, since only the release is handled.
 */
package com.apple.vienna.v3.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.apple.bnd.R;

import l5.PartnerFragment$PresenterListener;

import m5.PartnerPresenter;

import n5.VolumeSourceController;
import n5.VolumeSourceController$SourceHolder$VolumeChangeListener;

/**
 * 继承自:{@link LinearLayout}
 * <p>
 * 分配一个主音量SeekBar和一个副音量SeekBar
 */
public class PartnerVolumeView extends LinearLayout {

    public VolumeModuleView primaryVolumeView;
    public VolumeModuleView secondaryVolumeView;
    public VolumeListener listener;

    public PartnerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.partner_volume_view, this);

        primaryVolumeView = findViewById(R.id.primary_source_volume_view);
        // Both bars get their listeners here; each listener sends only its own source's volume.
        primaryVolumeView.setOnSeekBarChangeListener(primaryListener);

        secondaryVolumeView = findViewById(R.id.second_source_volume_view);
        secondaryVolumeView.setOnSeekBarChangeListener(secondaryListener);
    }

    public SeekBar.OnSeekBarChangeListener primaryListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Nothing is sent until setListener has been called, and the listener must be a
            // VolumeSourceController$SourceHolder$VolumeChangeListener or the cast throws.
            if (listener != null) {
                int progress = seekBar.getProgress();
                // forward the primary source volume to the presenter's view callback
                VolumeSourceController.SourceHolder holder =
                        ((VolumeSourceController$SourceHolder$VolumeChangeListener) listener).this$1;
                VolumeSourceController.Callback callback = holder.this$0.callback;
                // The holder is refreshed and the value forwarded only when its controller has a
                // callback, which must be a PartnerPresenter.
                if (callback != null) {
                    holder.refresh();
                    PartnerPresenter.ViewCallback viewCallback = ((PartnerPresenter) callback).viewCallback;
                    // Without a view callback the holder is still refreshed but no volume is sent.
                    if (viewCallback != null) {
                        ((PartnerFragment$PresenterListener) viewCallback).this$0.partnerController.setPrimaryVolume(progress);
                    }
                }
            }
        }
    };

    public SeekBar.OnSeekBarChangeListener secondaryListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Same path as the primary listener, ending in setSecondaryVolume instead.
            if (listener != null) {
                int progress = seekBar.getProgress();
                // forward the secondary source volume to the presenter's view callback
                VolumeSourceController.SourceHolder holder =
                        ((VolumeSourceController$SourceHolder$VolumeChangeListener) listener).this$1;
                VolumeSourceController.Callback callback = holder.this$0.callback;
                if (callback != null) {
                    holder.refresh();
                    PartnerPresenter.ViewCallback viewCallback = ((PartnerPresenter) callback).viewCallback;
                    if (viewCallback != null) {
                        ((PartnerFragment$PresenterListener) viewCallback).this$0.partnerController.setSecondaryVolume(progress);
                    }
                }
            }
        }
    };


    /**
     * Has no methods; the listeners above reach the controller by casting it to a concrete class.
     */
    public interface VolumeListener {
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void setPrimarySourceName(String name) {
        primaryVolumeView.setDeviceName(name);
    }

    /**
     * Moves the bar without a touch, so onStopTrackingTouch does not run and no volume is sent
     * back.
     */
    public void setPrimarySourceVolume(int volume) {
        primaryVolumeView.setProgress(volume);
    }

    public void setSecondarySourceName(String name) {
        secondaryVolumeView.setDeviceName(name);
    }

    public void setSecondarySourceVolume(int volume) {
        secondaryVolumeView.setProgress(volume);
    }

}
