package unnamed;

import android.companion.CompanionDeviceManager;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.context.GlobalContext;

/**
 * R8 merged the app's Koin inject lambdas (`by inject<T>()`) into this one class; kind says which
 * type it fetches from the container when its lazy is first read. Kinds join as their callers do:
 * 10 is ConnectionManager2's companion device manager.
 */
public final class LazyInitializer implements Function0<Object> {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 10:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(CompanionDeviceManager.class), null, null);
            default:
                throw new IllegalStateException("inject kind " + kind + " has not joined yet");
        }
    }
}
