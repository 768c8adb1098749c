package unnamed;

/**
 * Holds a shared three-argument function whose arity is checked when the class loads.
 */
public abstract class ConstantsHolder {
  public static final TernaryFunction DEFAULT;

  static {
    EmitFlowAdapter emitter = EmitFlowAdapter.EMITTER;
    // Verifies that the adapter is a function taking three arguments.
    ColorFilter3.checkArity(3, emitter);
    // DEFAULT is assigned only after the arity check for the emitter has run.
    DEFAULT = emitter;
  }
}
