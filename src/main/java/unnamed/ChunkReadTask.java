/*
 * Runs as a named task that asks a chunk source's writer to write length units after skip with the
 * flag true, handing any IOException to the source's fail method instead of letting it escape;
 * execute returns -1 on both paths.
 */
package unnamed;

import java.io.IOException;

public final class ChunkReadTask
extends NamedTask {
    public final ChunkSource reader;
    public final int skip;
    public final int length;

    public ChunkReadTask(String name, ChunkSource chunkSource, int skip, int length) {
        super(name, true);
        this.reader = chunkSource;
        this.skip = skip;
        this.length = length;
    }

    @Override
    public final long execute() {
        ChunkSource chunkSource = this.reader;
        int skip = this.skip;
        int length = this.length;
        try {
            chunkSource.writer.write(skip, length, true);
        } catch (IOException iOException) {
            chunkSource.fail(iOException);
        }
        return -1L;
    }
}
