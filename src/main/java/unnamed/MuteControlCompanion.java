package unnamed;

/** EndCallPressTarget's companion. */
public final class MuteControlCompanion {
}
