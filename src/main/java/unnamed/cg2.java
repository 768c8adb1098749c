package unnamed;

import kotlin.Lazy;

/** Kotlin's Lazy under the name these files give it. */
public interface cg2<T> extends Lazy<T> {
}
