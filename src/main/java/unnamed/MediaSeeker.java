/*
 * Reads media from an input, gives its seek map, and moves to a point.
 */
package unnamed;

import java.io.EOFException;

public interface MediaSeeker {

  FrameSource getSeekMap();

  long readFrom(ExtractorInput input) throws EOFException, MalformedDataException;

  void seek(long point);
}
