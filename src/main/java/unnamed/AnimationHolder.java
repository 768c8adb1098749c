package unnamed;

/** The home screen's blur state (SettingsActivity), animated through SwitchableHandler. */
public final class AnimationHolder extends AnimatedValueHolder {
}
