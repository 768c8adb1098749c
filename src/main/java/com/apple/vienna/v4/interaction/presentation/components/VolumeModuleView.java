/*
 * Compound view pairing a device name label with a volume seek bar. The constructor inflates and
 * attaches the layout, and the setters pass the name, the listener and the progress on to those
 * two views.
 */
package com.apple.vienna.v4.interaction.presentation.components;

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
    public final TextView deviceNameView;
    public final AppCompatSeekBar seekBar;

    public VolumeModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = LayoutInflater.from(context).inflate(R.layout.volume_module_view, this, true);

        deviceNameView = layout.findViewById(R.id.volumeDeviceName);
        seekBar = layout.findViewById(R.id.volumeSeekBar);

        // The bar runs from 0 to 16, so SeekBar clamps setProgress values outside that range; for
        // example, 20 shows as 16.
        seekBar.setMax(16);
    }

    public void setDeviceName(String name) {
        deviceNameView.setText(name);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int vol) {
        seekBar.setProgress(vol);
    }
}
