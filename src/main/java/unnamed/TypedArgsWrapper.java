/*
 * Concrete subclass that passes a generic type and argument iterators to its base.
 */
package unnamed;

public final class TypedArgsWrapper extends TypedArgsBase {
    public TypedArgsWrapper(GenericTypeInfo jGsonType, ArrayIteratorBase[] args) {
        super(jGsonType, args);
    }
}
