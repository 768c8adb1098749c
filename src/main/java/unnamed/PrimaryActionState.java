package unnamed;

/** A card with two option buttons, each sending its prompt. */
public final class PrimaryActionState {
    public StartupPrompt firstPrompt;
    public StartupPrompt secondPrompt;
}
