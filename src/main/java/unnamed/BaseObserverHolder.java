/*
 * Abstract base that joins the Response and FlowProvider interfaces and adds no members.
 */
package unnamed;

public abstract class BaseObserverHolder implements Response, FlowProvider {
}
