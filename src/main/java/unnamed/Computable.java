package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the name these files give it; they call it compute. */
public interface Computable<R> extends Function0<R> {
    R compute();

    @Override
    default R invoke() {
        return compute();
    }
}
