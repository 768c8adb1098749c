/*
 * Declares sequential reads of bytes, shorts and byte runs, plus skipping, each throwing
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface ByteReader {
   int read() throws IOException;

   short readShort() throws IOException;

   int readInto(int length, byte[] buffer) throws IOException;

   long skip(long count) throws IOException;

}
