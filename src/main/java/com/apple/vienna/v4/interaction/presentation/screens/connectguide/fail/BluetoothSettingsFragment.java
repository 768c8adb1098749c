package com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apple.bnd.R;

import unnamed.BaseFragment2;

/**
 * Card of GoToBluetoothSettingsActivity: the device could not be added here, so the user is sent
 * to the system Bluetooth settings to pair it there. Both buttons close the card.
 */
public class BluetoothSettingsFragment extends BaseFragment2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bluetooth_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.go_to_bluetooth_settings_button).setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            requireActivity().finish();
        });
        view.findViewById(R.id.close_button).setOnClickListener(v -> requireActivity().finish());
    }
}
