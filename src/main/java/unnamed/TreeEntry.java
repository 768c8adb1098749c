package unnamed;

/** An entry FilterNode subclasses decide to accept or merge; they read nothing else from it. */
public interface TreeEntry {
}
