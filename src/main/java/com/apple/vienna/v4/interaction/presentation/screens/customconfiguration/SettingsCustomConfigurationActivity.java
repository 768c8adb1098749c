package com.apple.vienna.v4.interaction.presentation.screens.customconfiguration;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.apple.bnd.R;

import unnamed.VolumeControlFragment;
import buttonmode.ButtonModeFragment;
import callcontrols.CallControlsFragment;
import callcontrols.CallControlsOptions;
import unnamed.MicrophoneFragment;
import configuration.BaseCustomConfigurationActivity;
import configuration.ConfigurationFragment;
import unnamed.ButtonModeAdvancedBodyFragment;
import buttonmodeadvanced.ButtonModeAdvancedFragment;
import noisecontrol.NoiseControlBodyFragment;
import unnamed.NoiseControlFragment;

/**
 * Shows one configuration screen per option: a head fragment and, for some options, a body
 * fragment.
 */
public final class SettingsCustomConfigurationActivity extends BaseCustomConfigurationActivity
{
  @Override
  public final void onOptionSelected(BaseCustomConfigurationActivity.ConfigurationOption option)
  {
    switch (option)
    {
      case MICROPHONE :
        showFragments(new MicrophoneFragment(), null);
        break;

      case BUTTON_MODE :
      {
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to option 0.
        int selectedOption = (extras != null) ? extras.getInt("OPTION", 0) : 0;
        ButtonModeFragment fragment = new ButtonModeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("OPTION", selectedOption);
        fragment.setArguments(arguments);
        showFragments(fragment, null);
        break;
      }

      case BUTTON_MODE_ADVANCED :
        showFragments(new ButtonModeAdvancedFragment(), new ButtonModeAdvancedBodyFragment());
        break;

      case BUTTON_MODE_VOLUME_CONTROL :
      {
        VolumeControlFragment fragment = new VolumeControlFragment();
        Bundle arguments = new Bundle();
        // Passes the bud side held by the base activity so the fragment edits the right bud.
        arguments.putSerializable("CustomConfigurationBudSide", budSide);
        fragment.setArguments(arguments);
        showFragments(fragment, null);
        break;
      }

      case BUTTON_MODE_NOISE_CONTROL :
      {
        NoiseControlFragment fragment = new NoiseControlFragment();
        NoiseControlBodyFragment bodyFragment = new NoiseControlBodyFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("CustomConfigurationBudSide", budSide);
        // Only the head fragment receives the bud side; the body gets no arguments.
        fragment.setArguments(arguments);
        showFragments(fragment, bodyFragment);
        break;
      }

      case CALL_CONTROLS :
      {
        Bundle callControlExtras = getIntent().getExtras();
        int selectedCallControlOptionValue = (callControlExtras != null) ? callControlExtras.getInt("OPTION_VALUE_KEY", 0) : 0;

        // Find the option whose value matches the stored one
        CallControlsOptions.Option option1 = null;
        // No matching value leaves option1 null.
        for (CallControlsOptions.Option candidate : CallControlsOptions.Option.values())
        {
          if (candidate.getValue() == selectedCallControlOptionValue)
          {
            option1 = candidate;
            break;
          }
        }

        CallControlsFragment mainFragment;

        // Only END_CALL shows a screen; any other or unmatched value shows nothing.
        if (option1 == CallControlsOptions.Option.END_CALL)
        {
          mainFragment = new CallControlsFragment();
        }
        else
        {
          mainFragment = null;
        }

        if (mainFragment != null)
        {
          Bundle arguments = new Bundle();
          arguments.putInt("OPTION_VALUE_KEY", selectedCallControlOptionValue);
          mainFragment.setArguments(arguments);
          showFragments(mainFragment, null);
        }
        break;
      }

      default :
        break;
    }
  }

  public final void showFragments(ConfigurationFragment mainFragment, ConfigurationFragment bodyFragment)
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    // Adds rather than replaces, so calling twice stacks fragments; mainFragment must not be null.
    fragmentTransaction.add(R.id.containerHead, mainFragment);

    if (bodyFragment != null)
    {
      fragmentTransaction.add(R.id.containerBody, bodyFragment);
    }

    fragmentTransaction.commit();
  }
}
