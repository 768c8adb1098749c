/*
 * Function0 whose kind picks what invoke builds from the component holder. Kind 0 creates a
 * RegisteredEntry, registers it with the holder's scope host registry and returns it; any other
 * kind returns a LazyHandle around a CodecTask that targets the holder. component must be set
 * before invoke.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function0;

public final class ObjectProvider implements Function0 {
    public final int kind;

    public ComponentHolder component;

    public ObjectProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ComponentHolder holder = this.component;
        switch (kind) {
            case 0:
                RegisteredEntry entry = new RegisteredEntry();
                holder.scope().host().registry.register(entry);
                return entry;
            default:
                CodecTask task = new CodecTask(19);
                task.target = holder;
                VarHandle.storeStoreFence();
                return new LazyHandle(task);
        }
    }
}
