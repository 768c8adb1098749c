package unnamed;

/** The contract ActivityContract extends; the first commit gives it no members of its own. */
public interface ScreenContract {
}
