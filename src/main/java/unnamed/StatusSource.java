package unnamed;

/** A text value the developer-mode screen observes (MutableLiveData of a String), starting at the given text. */
public final class StatusSource extends LiveDataSource<String> {
    public StatusSource(String value) {
        super(value);
    }
}
