/*
 * Stores version, count, start time and end time as a fixed 24-byte record: two ints then two
 * longs, in big-endian order. Equality and hashing cover all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int count;
    public final long endTime;
    public final long startTime;
    public final int version;

    public FileHeader(int version, int count, long startTime, long endTime) {
        this.version = version;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static FileHeader read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Java evaluates arguments left to right, so these reads follow the order write uses;
            // a file shorter than 24 bytes raises EOFException.
            return new FileHeader(in.readInt(), in.readInt(), in.readLong(), in.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // Removes any existing file first, ignoring whether the delete succeeded; the output
        // stream then creates it anew.
        file.delete();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(version);
            out.writeInt(count);
            out.writeLong(startTime);
            out.writeLong(endTime);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && obj instanceof FileHeader && count == ((FileHeader) obj).count && startTime == ((FileHeader) obj).startTime && version == ((FileHeader) obj).version && endTime == ((FileHeader) obj).endTime) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers get equal hash codes.
        return Objects.hash(count, startTime, version, endTime);
    }
}
