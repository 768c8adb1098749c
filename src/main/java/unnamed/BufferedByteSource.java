/*
 * Declares a byte source that is also a readable NIO channel, adding transfer into a Buffer2 sink,
 * long and charset-string reads, strict UTF-8 line reads and option selection.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSource extends ByteSourceBase, ReadableByteChannel {

  long readAll(Buffer2 sink);

  InputStream inputStream();

  long readLong() throws EOFException;

  int select(ArrayBackedList options);

  String readUtf8LineStrict() throws EOFException;

  String readUtf8LineStrict(long limit) throws EOFException;

  String readString(Charset charset);
}
