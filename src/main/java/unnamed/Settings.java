package unnamed;

/** Holds a shared {@link si0} instance. */
public abstract class Settings {

    public static final si0 CONFIG;

    static {
        // Built once at class load and shared by every reader.
        CONFIG = new si0(641200809, false, ac.r);
    }
}
