package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.context.GlobalContext;

/** Koin's inject() lambda of the Find My view model (kind 0): the connection manager it watches. */
public final class CacheFactory implements Function0<Object> {
    public final int kind;

    public CacheFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(ConnectionManagerHandle.class), null, null);
    }
}
