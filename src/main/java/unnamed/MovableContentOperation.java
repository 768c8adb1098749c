/*
 * Shared operation that reads a movable content, a composition context and two value records from
 * object slots 0 to 3 of its scope. It asks the context to resolve the state held for the first
 * record, and reports an error when none resolves.
 */
package unnamed;

public final class MovableContentOperation extends MovableOperation {
  /**
   * Declares 0 int slots and 4 object slots, which matches objectAt(0) to objectAt(3) in execute.
   */
  public static final MovableContentOperation INSTANCE = new MovableContentOperation(0, 4, 1);

  public MovableContentOperation(int ints, int objects, int extra) {
    super(ints, objects, extra);
  }

  @Override
  public final void execute(Scope scope, Owner applier, Writer rememberManager, Reader slots, Listener errorContext) {
    ValueRecord reference = (ValueRecord) scope.objectAt(2);
    ValueRecord parentReference = (ValueRecord) scope.objectAt(3);
    CompositionContextRef context = (CompositionContextRef) scope.objectAt(1);
    MovableContent movableContent = (MovableContent) scope.objectAt(0);
    Object resolvedState = context.resolveState(reference);
    if (resolvedState == null) {
      Errors.reportError("Could not resolve state for movable content");
    }
    Logger3.throwNothing();
  }
}
