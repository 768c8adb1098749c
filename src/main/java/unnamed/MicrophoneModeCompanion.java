package unnamed;

/** MicrophoneMode's Kotlin companion: its lookup by value is inlined into the callers. */
public final class MicrophoneModeCompanion {
}
