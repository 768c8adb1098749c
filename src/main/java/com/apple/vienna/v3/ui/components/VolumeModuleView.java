/*
 * Builds a compound view from a layout holding a device-name label and a volume seek bar, then
 * forwards name, range, progress, enabled state and change listener to those two children. The
 * public fields are set once in the constructor, after inflation.
 */
package com.apple.vienna.v3.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.apple.bnd.R;

public class VolumeModuleView extends LinearLayout {
    public AppCompatSeekBar seekBar;
    public TextView deviceName;

    public VolumeModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated children are added to this LinearLayout and the
        // call returns this view, so the lookups below search it.
        View layout = inflater.inflate(R.layout.volume_module_view, this, true);

        deviceName = (TextView) layout.findViewById(R.id.volumeDeviceName);
        seekBar = (AppCompatSeekBar) layout.findViewById(R.id.volumeSeekBar);
        // The range is 0 to 16 until setMax changes it.
        seekBar.setMax(16);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName.setText(deviceName);
    }

    public void setMax(int max) {
        this.seekBar.setMax(max);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int progress) {
        this.seekBar.setProgress(progress);
    }

    /**
     * A null argument throws on unboxing.
     */
    public void setVolumeBarEnabled(Boolean enabled) {
        seekBar.setEnabled(enabled);
    }
}
