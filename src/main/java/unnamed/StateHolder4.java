package unnamed;

/**
 * Mutable holder for one StateEntry; the field is null until assigned.
 */
public final class StateHolder4 {
    public StateEntry state;
}
