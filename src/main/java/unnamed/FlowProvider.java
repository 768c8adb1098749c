/*
 * Supplies a Response through getFlow on demand, with no parameters.
 */
package unnamed;

public interface FlowProvider {
    Response getFlow();
}
