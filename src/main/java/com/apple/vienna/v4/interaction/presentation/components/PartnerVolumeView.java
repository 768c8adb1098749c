/*
 * Pairs two volume modules in one inflated linear layout, one for a primary source and one for a
 * secondary source. Each module gets its own VolumeSeekBarListener, built with code 0 or 1 and
 * holding this view as its target. The PartnerVolumeListener supplied from outside is kept in a
 * public field. The setters only pass names and levels on to the matching module.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.apple.bnd.R;

import unnamed.PartnerVolumeListener;
import unnamed.VolumeSeekBarListener;

public class PartnerVolumeView extends LinearLayout {

    /**
     * Stays null until setListener is called.
     */
    public PartnerVolumeListener listener;

    public final VolumeModuleView primarySourceView;
    public final VolumeModuleView secondarySourceView;

    public PartnerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listeners are built before inflation but attached only after it. The module views
        // exist only once inflate has added them to this layout.
        final VolumeSeekBarListener primaryListener = new VolumeSeekBarListener(0);
        primaryListener.target = this;
        final VolumeSeekBarListener secondaryListener = new VolumeSeekBarListener(1);
        secondaryListener.target = this;
        // Inflating with this view as root attaches the layout's views as its children, so
        // findViewById can locate the modules.
        LayoutInflater.from(getContext()).inflate(R.layout.partner_volume_view, this);
        primarySourceView = findViewById(R.id.primary_source_volume_view);
        primarySourceView.setOnSeekBarChangeListener(primaryListener);
        secondarySourceView = findViewById(R.id.second_source_volume_view);
        secondarySourceView.setOnSeekBarChangeListener(secondaryListener);
    }


    public void setListener(PartnerVolumeListener listener) {
        this.listener = listener;
    }

    public void setPrimarySourceName(String s) {
        primarySourceView.setDeviceName(s);
    }

    public void setPrimarySourceVolume(int i) {
        primarySourceView.setProgress(i);
    }

    public void setSecondarySourceName(String s) {
        secondarySourceView.setDeviceName(s);
    }

    public void setSecondarySourceVolume(int i) {
        secondarySourceView.setProgress(i);

    }
}
