package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the name these files give it; they call it compute. */
public interface Computable extends Function0 {
    Object compute();

    @Override
    default Object invoke() {
        return compute();
    }
}
