/*
 * Screen shown while Bluetooth is off; it leaves for WelcomeActivity once Bluetooth is found
 * enabled. That check runs on each resume and after an activity result with request code 2000. A
 * receiver for adapter state changes is registered only between onStart and onStop. The delegate
 * targets this activity only while it is resumed, and onActivityResult navigates through that
 * target only when it is set.
 */
package com.apple.vienna.v4.interaction.presentation.screens.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import unnamed.ContextHost;
import unnamed.ContextualDelegate;
import unnamed.TypedBroadcastReceiver;
import unnamed.UiActionTask;
import unnamed.Utils;
import unnamed.ViewClickListener;

public class TurnOnBluetoothActivity extends ContextHost {


    public ContextualDelegate delegate;
    public UiActionTask backPressedCallback;
    public TypedBroadcastReceiver bluetoothStateReceiver ;

    public Button turnOnButton;

    public TurnOnBluetoothActivity() {
        // Created in the constructor so the receiver already exists when onStart registers it.
        bluetoothStateReceiver=new TypedBroadcastReceiver(8,this);
    }

    public final void navigateToWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // The clear-task flags together with finishAffinity leave WelcomeActivity as the only
        // screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.apple.bnd.R.layout.activity_turn_on_bluetooth);
        delegate=new ContextualDelegate(23);
        turnOnButton = findViewById(R.id.btn_turn_on_bluetooth);
        if (turnOnButton != null) {
            ViewClickListener listener = new ViewClickListener(5);
            listener.target = this;
            turnOnButton.setOnClickListener(listener);
        }

        // Registered with this activity as lifecycle owner and removed in onDestroy.
        backPressedCallback=new UiActionTask(this, 20);
         getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        
        if (bluetoothStateReceiver != null) {
             bluetoothStateReceiver = null;
        }
        
    }

    @Override 
    public final void onPause() {
        super.onPause();
        // Cleared on pause so that onActivityResult finds no target while the screen is not
        // resumed.
        delegate.target = null;
    }

    @Override 
    public final void onResume() {
        super.onResume();
        delegate.target = this;
        if (Utils.isBluetoothEnabled()) {
            navigateToWelcome();
        }
       
    }

    @Override 
    public final void onStart() {
        super.onStart();
        // Each onStart registration is matched by the unregister in onStop, so the receiver is
        // registered only while the screen is started.
        registerReceiver(bluetoothStateReceiver,new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }
    
    @Override 
    public final void onStop() {
        super.onStop();
        unregisterReceiver(bluetoothStateReceiver);
    }


    @Override 
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && Utils.isBluetoothEnabled()) {
            TurnOnBluetoothActivity target = (TurnOnBluetoothActivity) delegate.target;
            if (target != null) {
                target.navigateToWelcome();
            }
        }
    }
}
