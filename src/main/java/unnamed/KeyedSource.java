package unnamed;

/** Something stored under a key: KeyedEntry, which DefaultsFactory kind 7 maps by its key. */
public interface KeyedSource {
    Object getKey();
}
