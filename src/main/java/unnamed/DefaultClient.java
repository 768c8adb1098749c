package unnamed;

public abstract class DefaultClient {
  public static final ContextKey DEFAULT_CLIENT;

  static {
    // Built once, when the class is initialised, and shared through the static key.
    DefaultsFactory factory = new DefaultsFactory(6);
    DEFAULT_CLIENT = new ContextKey(factory);
  }
}
