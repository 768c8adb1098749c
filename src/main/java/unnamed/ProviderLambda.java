package unnamed;

import android.content.Context;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.context.GlobalContext;

/**
 * R8 merged several small lambdas into this one class; kind says which one runs. Kinds join as
 * their callers do: 18 is UpdateModeResolver's application context, fetched from the Koin
 * container when its lazy is first read.
 */
public final class ProviderLambda implements Function0<Object> {
    public final int kind;

    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 18:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null);
            default:
                throw new IllegalStateException("lambda kind " + kind + " has not joined yet");
        }
    }
}
