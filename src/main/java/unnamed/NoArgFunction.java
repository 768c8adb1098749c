package unnamed;

/** A function of no arguments: b is its invoke. */
public interface NoArgFunction {
    Object b();
}
