/*
 * Plain mutable holder of a target state record, a timestamp and an active flag. It adds no
 * behavior.
 */
package unnamed;

public final class PendingState extends BundleFactory {
      public StateRecord target;

      public long timestamp;

      public boolean active;
    }
