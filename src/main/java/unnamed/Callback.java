package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name these files give it. */
public interface Callback extends Function1 {
}
