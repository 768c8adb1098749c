package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under the name these files give it: m is invoke. */
public interface vs1 extends Function2 {
    Object m(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return m(first, second);
    }
}
