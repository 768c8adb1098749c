package unnamed;

import kotlin.jvm.functions.Function0;

/** The enabled providers of the developer-mode entries that need no device (6 Fake Device, 7 Persist Fake Device, 8 Allow Landscape): always enabled. */
public final class ItemProvider implements Function0 {
    public final int kind;

    public ItemProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
