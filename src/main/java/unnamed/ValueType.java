package unnamed;

/** The type of a KeyedEntry's value; nothing reads it. */
public interface ValueType {
}
