/*
 * Recognises the identification and tag packets by their eight-byte prefixes. The identification
 * packet supplies the audio format if none exists yet. The first tag packet after a start or seek
 * merges its comments into that format's metadata. headersParsed tracks whether that merge has
 * happened, and onSeek clears it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the Opus header and tag packets.
 */
public final class OpusExtractor extends PageReader {
    public static final byte[] HEADER_MAGIC = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] TAGS_MAGIC = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean headersParsed;

    @Override
    public final boolean readHeaders(ByteBuffer2 packet, long timeUs, HeaderState setupData) throws MalformedDataException {
        if (matchesPrefix(packet, HEADER_MAGIC)) {
            // Only bytes up to limit are copied.
            byte[] metadata = Arrays.copyOf(packet.data, packet.limit);
            // The byte at offset 9 is read as the unsigned channel count.
            int channelCount = metadata[9] & 0xFF;
            ArrayList initData = AppFlags.buildInitData(metadata);
            // An existing format is kept, and the method then returns true without changes.
            if (((AudioTrackFormat) setupData.format) == null) {
                FormatBuilder format = new FormatBuilder();
                format.containerMime = MimeTypeUtil.normalize("audio/ogg");
                format.sampleMime = MimeTypeUtil.normalize("audio/opus");
                format.channelCount = channelCount;
                // The sample rate is fixed at 48000.
                format.sampleRate = 48000;
                format.initData = initData;
                setupData.format = format.build();
                return true;
            }
        } else {
            // Packets matching neither prefix return false.
            if (!matchesPrefix(packet, TAGS_MAGIC)) {
                ((AudioTrackFormat) setupData.format).getClass();
                return false;
            }
            ((AudioTrackFormat) setupData.format).getClass();

            if (!this.headersParsed) {
                this.headersParsed = true;
                // Skips the eight prefix bytes so the comment reader starts at the body.
                packet.skipBytes(8);
                TimedMetadata vorbisMetadata = ChangeCounter.parseComments(ListUtil.listOf((String[]) ChangeCounter.readCommentHeader(packet, false, false).comments));
                if (vorbisMetadata != null) {
                    FormatBuilder format = ((AudioTrackFormat) setupData.format).toBuilder();
                    format.metadata = vorbisMetadata.mergeWith(((AudioTrackFormat) setupData.format).metadata);
                    setupData.format = format.build();
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public final void onSeek(boolean seek) {
        super.onSeek(seek);
        if (seek) {
            this.headersParsed = false;
        }
    }

    @Override
    public final long getDurationUs(ByteBuffer2 packet) {
        byte[] data = packet.data;
        byte secondByte = (data.length > 1) ? data[1] : 0;
        long durationUs = AppFlags.packetDurationUs(data[0], secondByte);
        // Scales the packet duration by sampleRate/1000000; for example, 20000 with sampleRate
        // 48000 gives 960.
        return this.sampleRate * durationUs / 1000000L;
    }

    public static boolean matchesPrefix(ByteBuffer2 buffer, byte[] prefix) {
        if (buffer.bytesLeft() < prefix.length) {
            return false;
        }
        // This only peeks: the position is restored, so the caller still sees the prefix.
        int originalPos = buffer.position;
        byte[] data = new byte[prefix.length];
        buffer.readBytes(data, 0, data.length);
        buffer.setPosition(originalPos);
        return Arrays.equals(data, prefix);
    }
}
