/*
 * Reads a raw stream of ADTS audio frames, which may be preceded by ID3 tags, into an
 * AdtsFrameReader. init must run first, because it stores the sink that read dereferences and
 * creates the track on it. sniff skips any ID3 tags and accepts the input after a run of frames
 * whose lengths chain from one frame to the next. read pushes up to 2048 bytes per call into the
 * reader, and the stream is reported as unseekable. seek resets the reader and sets the start time
 * that the next read passes to it.
 */
package unnamed;

public final class AdtsFileExtractor implements StreamExtractor {
    public final AdtsFrameReader reader;
    public final ByteBuffer2 packetBuffer;
    public final BitReader bitReader;
    public ExtractorSink extractorOutput;
    public long firstFramePosition;
    public final ByteBuffer2 scratch;
    public boolean seekMapSent;
    public boolean outputFormatSent;
    public long startTimeUs;
    public AdtsFileExtractor() {
        this.reader = new AdtsFrameReader(0, null, "audio/mp4a-latm", true);
        this.packetBuffer = new ByteBuffer2(2048);
        this.firstFramePosition = -1L;
        // scratch holds one 10-byte ID3 header, and bitReader wraps the same array, so bytes
        // peeked into scratch are what readBits reads.
        this.scratch = new ByteBuffer2(10);
        this.bitReader = new BitReader(this.scratch.data.length, this.scratch.data);
    }

    @Override
    public final int read(final ExtractorSource input, final SeekPosition position) throws FormatParseException, ExtractionException, InputReadException, SourceReadException, StreamParseException, UnsupportedInputException, DecoderSetupException {
        final ExtractorSink extractorOutput = this.extractorOutput;
        extractorOutput.getClass();

        input.prepare();
        final ByteBuffer2 packetBuffer = this.packetBuffer;

        final int skipBytes = input.read(packetBuffer.data, 0, 2048);
        final boolean endedNextMatches;
        if (skipBytes == -1) {
            endedNextMatches = true;
        } else {
            endedNextMatches = false;
        }

        if (!this.seekMapSent) {
            this.extractorOutput.seekMap(new UnseekableMap(-9223372036854775807L));
            this.seekMapSent = true;
        }

        if (endedNextMatches) {
            return -1;
        }

        this.packetBuffer.setPosition(0);

        final int limit = skipBytes;
        this.packetBuffer.setLimit(limit);
        // Only the first chunk after construction or after a seek hands startTimeUs to the reader.
        if (!this.outputFormatSent) {
            this.reader.timeUs = this.startTimeUs;
            this.outputFormatSent = true;
        }

        this.reader.consume(this.packetBuffer);

        return 0;
    }

    @Override
    public final boolean sniff(final ExtractorSource input) {
        int i = 0;
        while (true) {
            final ByteBuffer2 scratch = this.scratch;
            input.peekFully(scratch.data, 0, 10);
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag; leading ID3 headers are skipped
            if (scratch.readUnsignedInt24() != 4801587) {
                input.resetPeek();
                input.advancePeek(i);

                if (this.firstFramePosition == -1L) {
                    this.firstFramePosition = i;
                }

                int j = 0;
                int n = 0;
                int position = i;
                do {
                    final BufferedExtractorSource source = (BufferedExtractorSource) input;
                    source.peekFully(scratch.data, 0, 2, false);
                    scratch.setPosition(0);
                    // The mask keeps the 12 high bits and bits 1 and 2, so a match needs all 12
                    // high bits set and bits 1 and 2 clear.
                    if ((scratch.readUnsignedShort() & 0xFFF6) == 0xFFF0) {
                        // Accepts at the fourth sync in a row once more than 188 bytes of frames
                        // were skipped, or at a later sync once that holds; for example, three
                        // 100-byte frames give n = 300.
                        if (++j >= 4 && n > 188) {
                            return true;
                        }
                        source.peekFully(scratch.data, 0, 4, false);
                        // These 4 bytes follow the 2-byte sync, so bit 14 here is header bit 30,
                        // where the 13-bit length of the whole frame starts.
                        this.bitReader.setPosition(14);
                        final int g = this.bitReader.readBits(13);
                        // With 6 header bytes already peeked, skipping g - 6 reaches the next
                        // frame; for example, g = 371 skips 365. A g of 6 or less restarts the
                        // search one byte later.
                        if (g > 6) {
                            source.advancePeek(g - 6, false);
                            n += g;
                            continue;
                        }
                        position++;
                        source.peekPosition = 0;
                        source.advancePeek(position, false);
                    } else {
                        position++;
                        source.peekPosition = 0;
                        source.advancePeek(position, false);
                    }
                    j = 0;
                    n = 0;
                } while (position - i < 8192);
                return false;
            }
            // Skips 3 more header bytes to reach the synchsafe size v. The tag spans v + 10 bytes,
            // and the loop then checks for another tag.
            scratch.skipBytes(3);
            final int v = scratch.readSynchSafeInt();
            i += v + 10;
            input.advancePeek(v);
        }
    }

    @Override
    public final void seek(final long n, final long startTimeUs) {
        this.outputFormatSent = false;
        this.reader.seek();
        this.startTimeUs = startTimeUs;
    }

    @Override
    public final void init(final ExtractorSink extractorOutput) {
        this.extractorOutput = extractorOutput;
        final TrackIds trackIds = new TrackIds(0, 1);
        this.reader.createTracks(extractorOutput, trackIds);
        extractorOutput.endTracks();
    }

    @Override
    public final void release() {
    }
}
