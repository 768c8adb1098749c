package unnamed;

/** The role ViewReference plays for its holders; nothing in the tree reads a member of it. */
public interface ViewSource {
}
