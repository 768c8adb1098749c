/*
 * Wraps an upstream byte source whose payload arrives in chunks of chunkSize bytes, each chunk
 * preceded by a length byte and an optional metadata packet. read takes these packets out of the
 * stream, hands each non-empty one to the MetadataConsumer as a timed sample, and returns only
 * payload bytes to the caller. remainingInChunk carries the position between calls and must start
 * at zero so that the first read parses a header. Listener, header and URI queries go straight to
 * upstream.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class AudioChunkDataSource implements ByteSource {

  public ByteSource upstream;

  /**
   * Scratch space for the single header byte, so it needs a length of at least one.
   */
  public byte[] headerBuffer;

  public MetadataConsumer encoder;

  /**
   * Payload bytes still due in the current chunk; at zero, the next read parses a header before
   * returning data.
   */
  public int remainingInChunk;

  /**
   * Restored after each header, so a header recurs after every chunkSize bytes of payload.
   */
  public int chunkSize;

  @Override
  public final long open(SourceSpec dataSpec) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void close() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void addTransferListener(TransferState transferListener) {
    // Forces a NullPointerException here for a null listener, before upstream is reached.
    transferListener.getClass();
    upstream.addTransferListener(transferListener);
  }

  @Override
  public final Map getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public final Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws CodedException, ReadFailureException,
      SourceReadException, DataReadException, UpstreamReadException, StreamReadException {
    ByteReader upstreamSource = upstream;

    // Need to read next chunk header?
    if (remainingInChunk == 0) {
      byte[] header = headerBuffer;
      int read = 0;

      read = upstreamSource.read(header, 0, 1);
      // End of stream at a header boundary ends the read with -1.
      if (read == -1) {
        return -1;
      }

      // The header byte gives the packet length in 16-byte units, read unsigned: 0x02 gives 32
      // bytes, 0xFF gives 4080, and 0 means there is no packet.
      int packetSize = (header[0] & 0xFF) << 4;
      if (packetSize != 0) {
        byte[] packet = new byte[packetSize];
        int remaining = packetSize;
        int pos = 0;

        // Upstream may return fewer bytes than asked for, so this loops until the whole packet is
        // in; end of stream partway through returns -1 and drops the partial packet.
        while (remaining > 0) {
          int bytesRead = upstreamSource.read(packet, pos, remaining);
          if (bytesRead == -1) {
            return -1;
          }
          pos += bytesRead;
          remaining -= bytesRead;
        }

        // Trim trailing zeros
        int actual = packetSize;
        // The packet is padded with zeros to a multiple of 16: a 32-byte packet ending in five
        // zeros keeps 27 bytes, and an all-zero packet emits nothing.
        while (actual > 0 && packet[actual - 1] == 0) {
          actual--;
        }

        if (actual > 0) {
          MetadataConsumer currentEncoder = encoder;
          ByteBuffer2 buf = new ByteBuffer2(actual, packet);

          long timeUs;
          // Before any metadata is seen, the sample is stamped at the seek time; after that, at
          // the later of the period's latest timestamp and the seek time.
          if (!currentEncoder.hasSeenMetadata) {
            timeUs = currentEncoder.seekTimeUs;
          } else {
            long lastReadTime = currentEncoder.period.latestTimestampUs(true);
            timeUs = Math.max(lastReadTime, currentEncoder.seekTimeUs);
          }

          int size = buf.bytesLeft();
          SampleOutput output = currentEncoder.metadataOutput;
          output.getClass();
          output.appendBuffer(size, buf);
          output.commitSample(timeUs, 1, size, 0, null);
          currentEncoder.hasSeenMetadata = true;
        }
      }

      remainingInChunk = chunkSize;
    }

    // Reads never cross a chunk boundary: with 10 bytes left in the chunk and a request for 64,
    // only 10 are asked for, and the next call parses a header first.
    int toRead = Math.min(remainingInChunk, length);
    int bytesRead = upstreamSource.read(buffer, offset, toRead);
    if (bytesRead != -1) {
      remainingInChunk -= bytesRead;
    }
    return bytesRead;
  }
}
