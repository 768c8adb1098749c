/*
 * Shared operation that passes the object in slot 0 of its scope to the remember manager's record.
 */
package unnamed;

public final class PushOperation extends MovableOperation {
  /**
   * Declares 0 int slots and 1 object slot, the one slot read in execute.
   */
  public static final PushOperation INSTANCE = new PushOperation(0, 1, 1);

  public PushOperation(int ints, int objects, int extra) {
    super(ints, objects, extra);
  }

  @Override
  public final void execute(Scope scope, Owner applier, Writer rememberManager, Reader slots, Listener errorContext) {
    rememberManager.record(scope.objectAt(0));
  }
}
