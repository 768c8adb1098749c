package unnamed;

/** The voice assistant was chosen for the bud's press and hold; the write is pending. */
public final class VoiceAssistantButtonEvent extends ButtonEvent {
}
