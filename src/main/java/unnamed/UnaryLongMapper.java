package unnamed;

/**
 * Applies the wrapped {@linkplain #function} to an unsigned value and boxes its result as an unsigned value.
 */
public final class UnaryLongMapper extends oe2 implements hs1 {
    public final int kind;
    public final hs1 function;

    public UnaryLongMapper(int kind, hs1 function) {
        super(1);
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object a(Object val) {
        switch (kind) {
            case 0:
                return ea2.a(((Number) function.a((int) (((la2) val).a & 0xffffffffL))).intValue() & 0xffffffffL);
            default:
                return ea2.a(((Number) function.a((int) (((la2) val).a & 0xffffffffL))).intValue() & 0xffffffffL);
        }
    }
}
