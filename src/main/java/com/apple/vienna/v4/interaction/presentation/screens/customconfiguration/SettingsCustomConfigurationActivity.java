package com.apple.vienna.v4.interaction.presentation.screens.customconfiguration;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.apple.bnd.R;

import unnamed.ButtonConfigurationFragment;
import unnamed.EndCallFragment;
import unnamed.CallControlType;
import unnamed.MicrophoneFragment;
import unnamed.CustomConfigurationActivity;
import unnamed.BaseFragment;
import unnamed.ButtonModeAdvancedBodyFragment;
import unnamed.CustomConfigKind;
import unnamed.VolumeControlFragment;
import unnamed.NoiseControlFragment;
import unnamed.AncConfigHeadFragment;

/**
 * Shows one configuration screen per option: a head fragment and, for some options, a body
 * fragment.
 */
public final class SettingsCustomConfigurationActivity extends CustomConfigurationActivity
{
  public final void onOptionSelected(CustomConfigKind option)
  {
    switch (option)
    {
      case MICROPHONE :
        showFragments(new MicrophoneFragment(), null);
        break;

      case BUTTON_MODE_ADVANCED :
        showFragments(new VolumeControlFragment(), new ButtonModeAdvancedBodyFragment());
        break;

      case BUTTON_MODE :
      {
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to option 0.
        int selectedOption = (extras != null) ? extras.getInt("OPTION", 0) : 0;
        ButtonConfigurationFragment fragment = new ButtonConfigurationFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("OPTION", selectedOption);
        fragment.setArguments(arguments);
        showFragments(fragment, null);
        break;
      }

      case BUTTON_MODE_NOISE_CONTROL :
      {
        AncConfigHeadFragment fragment = new AncConfigHeadFragment();
        NoiseControlFragment bodyFragment = new NoiseControlFragment();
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
        CallControlType option1 = null;
        // No matching value leaves option1 null.
        for (CallControlType candidate : CallControlType.values())
        {
          if (candidate.ordinal() == selectedCallControlOptionValue)
          {
            option1 = candidate;
            break;
          }
        }

        EndCallFragment mainFragment;

        // Only END_CALL shows a screen; any other or unmatched value shows nothing.
        if (option1 == CallControlType.END_CALL_CONTROL)
        {
          mainFragment = new EndCallFragment();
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

  /** The content the base screen's onCreate picks: a head fragment and an optional body. */
  public final void showContent(BaseFragment mainFragment, BaseFragment bodyFragment)
  {
    showFragments(mainFragment, bodyFragment);
  }

  public final void showFragments(BaseFragment mainFragment, BaseFragment bodyFragment)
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
