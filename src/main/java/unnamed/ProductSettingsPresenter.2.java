// A piece of ProductSettingsPresenter.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into ProductSettingsPresenter.loadSettings after the line "Fragment shownFragment = hostActivity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);" (stood at line 824)
                    if (shownFragment instanceof SharingModeFragment) {
                        ((SharingModeFragment) shownFragment).launchObserve();
                    }
