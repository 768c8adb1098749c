package unnamed;

/** Receives each result a subscription or request hands on. */
public interface ResultListener {
    void onResult(Object result);
}
