package unnamed;

/** The input Task.accept tests; nothing in the tree reads a member of it. */
public interface TaskInput {
}
