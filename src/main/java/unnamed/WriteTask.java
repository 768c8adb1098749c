/*
 * Task that resets stream slot with the stored error code through the owner's writer. An
 * IOException is passed to owner.fail, and runOnce returns -1L in every case.
 */
package unnamed;

import java.io.IOException;

public final class WriteTask extends NamedTask {
    public final TaskOwner owner;
    public final int slot;
    public final StreamErrorCode chunk;
    public WriteTask(String s, TaskOwner taskOwner, int offset, StreamErrorCode data) {
        super(s, true);
        this.owner = taskOwner;
        this.slot = offset;
        this.chunk = data;
    }
    @Override
    public final long runOnce() {
        TaskOwner taskOwner = this.owner;
        try {
            if (false) {
                throw (IOException) null;
            }
            int i = this.slot;
            StreamErrorCode data = this.chunk;
            // getClass null-checks the error code before it reaches the writer.
            data.getClass();
            taskOwner.writer.resetStream(i, data);
        } catch (final IOException e) {
            taskOwner.fail(e);
        }
        return -1L;
    }
}
