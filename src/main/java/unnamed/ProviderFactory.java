/*
 * Lazy resource loader whose two getValue methods depend on mode. Mode 0 returns the stored value
 * cast to Builder and builds helpers with no matcher. Other modes defer to the superclass and pass
 * value as the ItemMatcher.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory extends ResourceLoader {
    public final int mode;
    public Object value;

    public ProviderFactory(Function0 computable, int mode) {
        super(computable);
        this.mode = mode;
    }

    @Override
    public final CompoundButtonHelper getValue(Object obj) {
        switch (this.mode) {
            case 0:
                return new CompoundButtonHelper(this, obj, obj == null, null, true);
            default:
                return new CompoundButtonHelper(this, obj, obj == null, (ItemMatcher) this.value, true);
        }
    }

    @Override
    public Handle getValue() {
        switch (this.mode) {
            case 0:
                return (Builder) this.value;
            default:
                return super.getValue();
        }
    }
}
