package unnamed;

/** The tracker ChunkState holds; ChunkState's callers read nothing from it. */
public interface ChunkTracker {
}
