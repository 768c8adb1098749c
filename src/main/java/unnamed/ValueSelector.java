/*
 * Returns one value from state.v chosen by kind: 0 gives b(), 1 gives d(), and any other kind
 * gives a() minus c() as a float.
 */
package unnamed;

public final class ValueSelector implements NoArgFunction {
    public final int kind;
    public yh2 state;

    public ValueSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        yh2 state = this.state;
        switch (kind) {
            case 0:
                return state.v.b();
            case 1:
                return state.v.d();
            default:
                return (float) (state.v.a() - state.v.c());
        }
    }
}
