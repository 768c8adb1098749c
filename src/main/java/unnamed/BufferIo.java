/*
 * Helpers that move bytes between files, streams and ByteBuffers. mapFile maps a whole file
 * read-only, readToBuffer drains a stream into a direct buffer, and writeBuffer writes a buffer's
 * content to a file. The two read helpers hand back buffers at position 0, set by rewind;
 * writeBuffer calls rewind itself before writing. readToBuffer shares one 16 KiB scratch array
 * across calls through scratchCache.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/** Static functions for dealing with {@link ByteBuffer}s. */
public abstract class BufferIo {

    /**
     * Holds at most one idle 16 KiB read array; a caller takes it by swapping in null, so two
     * concurrent reads never share one array.
     */
    public static final AtomicReference<byte[]> scratchCache = new AtomicReference<>();


    /** Maps a file into memory as a read-only {@link MappedByteBuffer}. */
    public static MappedByteBuffer mapFile(File file) throws IOException {
        FileChannel fc = null;
        RandomAccessFile raf = null;
        try {
            long fileSize = file.length();
            // A mapping's size is limited to Integer.MAX_VALUE bytes, so a 3 GB file is refused
            // here instead of failing inside map.
            if (fileSize > Integer.MAX_VALUE) {
                throw new IOException("File too large to map into memory");
            }
            if (fileSize == 0L) {
                throw new IOException("File unsuitable for memory mapping");
            }
            raf = new RandomAccessFile(file, "r");
            fc = raf.getChannel();
            // load asks for the whole mapping to be paged into memory; the mapping stays valid
            // after the channel and file are closed below.
            return fc.map(FileChannel.MapMode.READ_ONLY, 0L, fileSize).load();
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Reads an {@link InputStream} to its end and returns the bytes as a direct {@link
     * ByteBuffer}, which is rewound and ready to read.
     */
    public static ByteBuffer readToBuffer(InputStream in) throws IOException  {
        ByteArrayOutputStream out = new ByteArrayOutputStream(/* size= */ 16 << 10);
        // If another call holds the array, this one allocates its own and later leaves that one in
        // the cache instead.
        byte[] buffer = scratchCache.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16 << 10];
        }
        int bytesRead;
        // read returns -1 only at end of stream; a 40,000-byte stream arrives in chunks of up to
        // 16,384 bytes and yields a 40,000-byte direct buffer.
        while ((bytesRead = in.read(buffer)) >= 0) {
            out.write(buffer, 0, bytesRead);
        }
        scratchCache.set(buffer);
        byte[] bytes = out.toByteArray();
        return rewind(ByteBuffer.allocateDirect(bytes.length).put(bytes));
    }

    /** Rewinds a buffer and returns it. */
    public static ByteBuffer rewind(ByteBuffer buf) {
        // Calling position through Buffer binds to Buffer's own method, which every runtime has,
        // instead of ByteBuffer's covariant override; only the position changes, the limit stays.
        return (ByteBuffer) ((Buffer) buf).position(0);
    }

    /** Writes {@code data} from its start to {@code file}. */
    public static void writeBuffer(ByteBuffer data, File file) throws IOException {
        // Whatever the caller had read already is written again, from index 0 up to the limit.
        rewind(data);
        RandomAccessFile raf = null;
        FileChannel fc = null;
        try {
            // Mode "rw" creates a missing file and does not truncate an existing one; writing
            // starts at offset 0.
            raf = new RandomAccessFile(file, "rw");
            fc = raf.getChannel();
            fc.write(data);
            // force(false) flushes the file content to storage but not its metadata; closing again
            // in finally has no further effect.
            fc.force(false);
            fc.close();
            raf.close();
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }


}
