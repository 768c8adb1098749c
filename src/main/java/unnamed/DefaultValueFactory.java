package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Koin inject lambdas that R8 merged under this name: new DefaultValueFactory(kind) fetches by
 * kind when its lazy is read. Kind 15 is DeviceStatusFlowUseCase's state, which nothing reads; what
 * it fetches is in no file.
 */
public final class DefaultValueFactory implements Function0<Object> {
    public final int kind;

    public DefaultValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        throw new IllegalStateException("inject kind " + kind + " has not joined yet");
    }
}
