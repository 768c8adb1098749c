package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Applies the wrapped {@linkplain #function} to an unsigned value and boxes its result as an unsigned value.
 */
public final class UnaryLongMapper extends oe2 implements Function1 {
    public final int kind;
    public final Function1 function;

    public UnaryLongMapper(int kind, Function1 function) {
        super(1);
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(Object val) {
        switch (kind) {
            case 0:
                return ea2.a(((Number) function.invoke((int) (((la2) val).a & 0xffffffffL))).intValue() & 0xffffffffL);
            default:
                return ea2.a(((Number) function.invoke((int) (((la2) val).a & 0xffffffffL))).intValue() & 0xffffffffL);
        }
    }
}
