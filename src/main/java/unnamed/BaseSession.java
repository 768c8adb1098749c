/*
 * Extends vj5. The insets constructor calls insets.a.s(), and c ignores its argument.
 */
package unnamed;

public class BaseSession extends vj5 {
    public BaseSession(kk5 insets) {
        super(insets);
        insets.a.s();
    }

    @Override
    public void c(kk5 insets) {}

    public BaseSession() {}

}
