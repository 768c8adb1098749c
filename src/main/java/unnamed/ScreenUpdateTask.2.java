// Piece of ScreenUpdateTask: its import and the body of run()'s default branch (kind 3, BeatsCardCallback: opens heart-rate advertising), before its return; waits for HeartRateAdvertisingActivity.
import com.apple.vienna.v4.interaction.presentation.screens.heartrateadvertising.HeartRateAdvertisingActivity;
                int i3 = BeatsCardFragment.DEFAULT_STATE;
                // Only a SettingsActivity host launches the screen; any other host does nothing.
                if (this.target.getHostActivity() != null && (this.target.getHostActivity() instanceof SettingsActivity)) {
                    SettingsActivity settingsActivity = (SettingsActivity) this.target.getHostActivity();
                    settingsActivity.getClass();
                    Intent intent = new Intent(settingsActivity, HeartRateAdvertisingActivity.class);
                    // 0x20000000 is FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top is
                    // reused.
                    intent.setFlags(536870912);
                    settingsActivity.configLauncher.launch(intent, null);
                    return;
                }
