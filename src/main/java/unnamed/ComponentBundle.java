/*
 * Mutable holder for a settings source, bundle state and event forwarder.
 */
package unnamed;

public final class ComponentBundle {
  public BaseSource settings;
  public BundleState state;
  public EventForwarder handler;
}
