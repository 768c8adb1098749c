/*
 * An abstract context element that acts as its own one-entry context: combine, lookup and removal
 * are handed to ButtonModeUtils with this element, and fold applies the operation once to the
 * accumulator and this element.
 */
package unnamed;

public abstract class AbstractContextElement implements Resolvable {
    public ContextKey key;

    /**
     * Every element built this way shares StringUtils.KEY as its key.
     */
    public AbstractContextElement() {
        this.key = StringUtils.KEY;
    }

    @Override
    public final ElementContext combine(ElementContext context) {
        return ButtonModeUtils.combine(this, context);
    }

    @Override
    public Resolvable getElement(ContextKey elementKey) {
        return ButtonModeUtils.getElement(this, elementKey);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final Object fold(TwoArgFunction operation, Object obj) {
        return operation.apply(obj, this);
    }

    @Override
    public ElementContext withoutKey(ContextKey elementKey) {
        return ButtonModeUtils.withoutKey(this, elementKey);
    }

    /**
     * The key field is not assigned here, so it stays null.
     */
    public AbstractContextElement(int i) {
    }
}
