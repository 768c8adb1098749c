package unnamed;

/** The contract PresenterContract extends; nothing in the tree implements either or reads a member of it. */
public interface BaseContract {
}
