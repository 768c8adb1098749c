/*
 * Plain mutable holder with no methods; other code reads and writes its references, value and
 * three flags directly.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class StateBundle {
    public Function2 source;
    public MutableStateParcelable config;
    public StateListener listener;
    public SetVisitor target;
    public Object value;
    public boolean enabled;
    public boolean visible;
    public boolean dirty;
}
