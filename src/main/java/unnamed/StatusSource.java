package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A text value the developer-mode screen observes (MutableLiveData of a String), starting at the given text. */
public final class StatusSource extends MutableLiveData<String> {
    public StatusSource(String value) {
        super(value);
    }
}
