/*
 * Edit operation that moves a slot editor back to its start. It clears the gap start, index, count
 * and mark, and sets the gap end from the editor's size minus its gap length. DEFAULT is a shared
 * instance built with arguments (0, 0, 3).
 */
package unnamed;

public final class ResetAction extends EditOperation {
    public static final ResetAction DEFAULT = new ResetAction(0, 0, 3);

    public ResetAction(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void apply(OperationArguments arguments, NodeApplier applier, SlotEditor editor, RememberTracker tracker, OperationContext context) {
        // A reset while inserts are pending is reported as an error.
        if (editor.insertCount != 0) {
            RuntimeChecks.reportError("Cannot reset when inserting");
        }

        editor.prepareReset();
        editor.gapStart = 0;
        // Sizes the gap end from the total size minus the gap length, with the gap now starting at
        // 0.
        editor.gapEnd = editor.size() - editor.gapLength;
        editor.index = 0;
        editor.count = 0;
        editor.mark = 0;
    }
}
