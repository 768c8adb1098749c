package unnamed;

/** A thing that can be let go of; Dispatchable extends it and its callers call no member of it. */
public interface Disposable {
}
