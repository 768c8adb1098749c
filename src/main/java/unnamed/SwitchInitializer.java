package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import org.koin.core.context.GlobalContext;

/**
 * Lazy initializers R8-merged under one name, chosen by kind. Kind 17 is the connect guide view
 * model's (SyncScopeInitializer) injected connection manager.
 */
public final class SwitchInitializer implements Function0<Object> {
    public final int kind;

    public SwitchInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 17:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
            default:
                throw new IllegalStateException("SwitchInitializer kind " + this.kind + " is not written yet");
        }
    }
}
