/*
 * Base for PriorityBase subclasses whose constructor always passes a priority of 0.
 */
package unnamed;

public abstract class ZeroPriorityBase extends PriorityBase {

    protected ZeroPriorityBase() {
        super(0);
    }
}
