package unnamed;

/**
 * The rows of the product settings list. BeatsStringResolver.getSettingsBody picks a row's body by
 * its position here (1 rename, 2 explore features, 6/8/9 the button configuration, advanced and
 * assistant/noise control rows, 16/17 call controls, 19 microphone, 21 break group, 22 sounds,
 * 25 register), so those positions hold; the other rows fill the positions between them.
 */
public enum FeatureKind {
    UPDATE_AVAILABLE,
    RENAME,
    EXPLORE_FEATURES,
    SEAL_TEST,
    HEART_RATE_SENSOR,
    LISTENING_MODE_ROTATION,
    BUTTON_CONFIGURATION,
    ONE_BUD_ANC,
    BUTTON_MODE_ADVANCED,
    BUTTON_MODE_ASSISTANT_ANC,
    BUTTON_MODE_BASIC,
    FEATURES_IN_EAR_DETECTION,
    FEATURES_AUTO_PLAY,
    FEATURES_AUTO_ANSWER,
    TONE_VOLUME,
    IN_CASE_TONE,
    CALL_CONTROLS,
    CALL_CONTROLS_V2,
    COMPANION,
    MICROPHONE,
    AMPLIFY_CONTROL,
    BREAK_GROUP,
    FEATURES_CUE_SOUNDS,
    DJ_CONTROL,
    SHARING_DJ_CONTROL,
    REGISTER,
    ABOUT
}
