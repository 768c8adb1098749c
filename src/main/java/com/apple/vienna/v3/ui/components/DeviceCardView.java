/*
 * Builds a device card by inflating a layout into itself and keeping its child views in fields,
 * some public so helpers such as the color updaters can change them directly. All three
 * constructors run the same setup, so views are bound before any setter is called. Clicks on the
 * action button are forwarded to an optional listener. Setters fill in text, setProductId may add
 * image padding, and the hide methods take parts of the card off screen.
 */
package com.apple.vienna.v3.ui.components;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

public class DeviceCardView extends ConstraintLayout {
    public Button addDeviceButton;
    public View connectingProgress;
    /**
     * Read on every animation frame by ConnectedTextColorUpdater.
     */
    public TextView connectedTextView;
    public View connectingTextView;

    private BeatsImageView deviceImageView;
    public TextView statusTextView;
    public BatteryLayout batteryLayout;
    public TextView deviceNameView;
    /**
     * Stored here but read only inside setProductId.
     */
    private int productId;

    public interface DeviceCardListener {
        void onAddDeviceClicked();
    }

    /**
     * Stays null until setDeviceCardListener is called; clicks before then do nothing.
     */
    private DeviceCardListener deviceCardListener;

    public DeviceCardView(Context context) {
        super(context);
        initViews();
    }

    public DeviceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DeviceCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated views as children, which the findViewById
        // lookups below need; it must run first.
        LayoutInflater.from(getContext()).inflate(R.layout.device_card_view, this);

        deviceNameView = (TextView) findViewById(R.id.deviceNameView);
        statusTextView = (TextView) findViewById(R.id.statusTextView);
        deviceImageView = (BeatsImageView) findViewById(R.id.deviceImageView);
        batteryLayout = (BatteryLayout) findViewById(R.id.batteryLayout);
        addDeviceButton = (Button) findViewById(R.id.addDeviceButton);
        // Kept as plain View because only their visibility is changed.
        connectingTextView = findViewById(R.id.connectingTextView);
        connectingProgress = findViewById(R.id.connectingProgress);
        connectedTextView = (TextView) findViewById(R.id.connectedTextView);

        // The field is read when the click happens, not when this listener is built, so a listener
        // set or replaced later still receives clicks.
        addDeviceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceCardListener != null) {
                    deviceCardListener.onAddDeviceClicked();
                }
            }
        });
    }


    public void setDeviceName(String deviceName) {
        deviceNameView.setText(deviceName);
    }

    public BeatsImageView getDeviceImageView() {
        return deviceImageView;
    }

    public void setActionTitle(String title) {
        addDeviceButton.setText(title);
    }

    /**
     * Passing null turns off click forwarding.
     */
    public void setDeviceCardListener(DeviceCardListener deviceCardListener) {
        this.deviceCardListener = deviceCardListener;
    }

    public void setPlayingStatus(String status) {
        statusTextView.setText(status);
    }

    public void setProductId(int productId) {
        this.productId = productId;
        // Product 9728 gets extra horizontal padding around its image
        if (this.productId == 9728 && deviceImageView != null) {
            deviceImageView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.card_9278_padding_start),
                    0, getContext().getResources().getDimensionPixelSize(R.dimen.card_9278_padding_end), 0);
        }
    }

    public final void hideActionButton() {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used below, so
        // neighbouring views do not move.
        addDeviceButton.setVisibility(View.INVISIBLE);
    }

    public final void hideConnectingViews() {
        // GONE removes both views from layout so the space they took is given back to the
        // constraints.
        connectingTextView.setVisibility(View.GONE);
        connectingProgress.setVisibility(View.GONE);
    }

    public final void hideConnectedText() {
        connectedTextView.setVisibility(View.GONE);
    }

    public final void hideStatusText() {
        statusTextView.setVisibility(View.GONE);
    }
}
