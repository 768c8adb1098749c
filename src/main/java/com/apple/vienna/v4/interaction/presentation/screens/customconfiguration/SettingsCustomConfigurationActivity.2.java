// A piece of SettingsCustomConfigurationActivity.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into SettingsCustomConfigurationActivity after the line "" (stood at line 37)
      case BUTTON_MODE_VOLUME_CONTROL :
      {
        VolumeConfigHeadFragment fragment = new VolumeConfigHeadFragment();
        Bundle arguments = new Bundle();
        // Passes the bud side held by the base activity so the fragment edits the right bud.
        arguments.putSerializable("CustomConfigurationBudSide", budSide);
        fragment.setArguments(arguments);
        showFragments(fragment, null);
        break;
      }

// back into SettingsCustomConfigurationActivity after the line "" (stood at line 10)
import unnamed.VolumeConfigHeadFragment;
