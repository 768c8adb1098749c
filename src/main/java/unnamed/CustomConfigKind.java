package unnamed;

/** Which configuration screen SettingsCustomConfigurationActivity shows (extra "CustomConfigurationConfig"). */
public enum CustomConfigKind {
    BUTTON_MODE,
    BUTTON_MODE_ADVANCED,
    BUTTON_MODE_VOLUME_CONTROL,
    BUTTON_MODE_NOISE_CONTROL,
    CALL_CONTROLS,
    MICROPHONE,
    BUTTON_MODE_ASSISTANT_ANC
}
