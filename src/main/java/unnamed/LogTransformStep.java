/*
 * A slot operation that moves the slot editor to the position of the anchor given as object
 * argument 0.
 */
package unnamed;

public final class LogTransformStep extends SlotOperation {
  /**
   * The shared instance uses counts of 0, 1 and 1, matching the single object argument read by
   * transform.
   */
  public static final LogTransformStep DEFAULT = new LogTransformStep(0, 1, 1);

  @Override
  public final void transform(OperationArgs args, NodeApplier applier, SlotEditor slots, RememberTracker tracker,
      OperationContext context) {
    Object data = args.objectAt(0);
    data.getClass();
    SlotAnchor logValues = (SlotAnchor) data;
    // The anchor is turned into its current index before seeking, so it is found even after the
    // slots have shifted.
    slots.seekTo(slots.indexOf(logValues));
  }

  public LogTransformStep(int intCount, int objectCount, int extraCount) {
    super(intCount, objectCount, extraCount);
  }
}
