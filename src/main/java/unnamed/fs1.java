package unnamed;

/** A no-argument function as the renamed files call it: b is invoke. */
public interface fs1 {
    Object b();
}
