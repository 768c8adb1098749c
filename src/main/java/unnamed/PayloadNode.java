/*
 * State record holding one value. a copies value from another PayloadNode, and b makes a new node
 * with the same value, numbered by rj4.j().g().
 */
package unnamed;

public final class PayloadNode extends no4 {
    public Object value;

    public PayloadNode(final long n, final Object o) {
        super(n);
        this.value = o;
    }

    @Override
    public final void a(final no4 state) {
        state.getClass();
        this.value = ((PayloadNode)state).value;
    }

    @Override
    public final no4 b(final long n) {
        return new PayloadNode(rj4.j().g(), this.value);
    }
}
