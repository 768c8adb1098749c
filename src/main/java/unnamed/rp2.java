package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** kotlinx-coroutines' Dispatchers.Main under the name these files give it. */
public final class rp2 {
    private rp2() {}

    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
