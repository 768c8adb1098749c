// A piece of CustomConfigurationActivity.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into CustomConfigurationActivity after the line "switch (customConfigKind2) {" (stood at line 184)
                                    case BUTTON_MODE_VOLUME_CONTROL:
                                        VolumeConfigHeadFragment volumeConfigHeadFragment = new VolumeConfigHeadFragment();
                                        Bundle bundle4 = new Bundle();
                                        // budSide is null if the intent did not carry it.
                                        bundle4.putSerializable("CustomConfigurationBudSide", activity.budSide);
                                        volumeConfigHeadFragment.applyArguments(bundle4);
                                        activity.showContent(volumeConfigHeadFragment, null);
                                        return;