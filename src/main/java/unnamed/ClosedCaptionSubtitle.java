/*
 * Turns caption service descriptors from a packet payload into one built format per service. The
 * result is exposed as a single timed event at time 0. Both decode methods call
 * parseServiceDescriptors, then wrap the list with a SampleSink array of the same size and an
 * ActionBinding whose dispatcher points back at the wrapper.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds caption formats parsed from caption service descriptors.
 */
public final class ClosedCaptionSubtitle implements TimedCues {
    public final List cues;

    public ClosedCaptionSubtitle(List cues) {
        this.cues = cues;
    }

    @Override
    public List getCues(long timeUs) {
        // Any non-negative time gets the full list; a negative time gets an empty one.
        return timeUs >= 0L ? this.cues : Collections.emptyList();
    }

    @Override
    public long getTimeUs(int index) {
        StateChecks.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getIndex(long timeUs) {
        // Returns 0 for negative times and -1 for all others.
        return timeUs < 0L ? 0 : -1;
    }

    public MultiRoleHolder decodeSubtitle(InputPacket buffer) {
        List cues = this.parseServiceDescriptors(buffer);
        MultiRoleHolder output = new MultiRoleHolder(27);
        output.primary = cues;
        output.secondary = new SampleSink[cues.size()];
        ViewActionDispatcher dispatcher = new ViewActionDispatcher(13);
        dispatcher.target = output;
        // The fences keep the field writes above ordered before the stores that follow them, so
        // the wrapper is filled in before its binding is stored and returned.
        VarHandle.storeStoreFence();
        output.tertiary = new ActionBinding(dispatcher);
        VarHandle.storeStoreFence();
        return output;
    }

    public CueBundle decodeSubtitleBuffered(InputPacket subtitleData) {
        List cues = this.parseServiceDescriptors(subtitleData);
        CueBundle output = new CueBundle();
        output.cues = cues;
        output.sinks = new SampleSink[cues.size()];
        ViewActionDispatcher dispatcher = new ViewActionDispatcher(21);
        dispatcher.target = output;
        VarHandle.storeStoreFence();
        ActionBinding helper = new ActionBinding(dispatcher);
        output.binding = helper;
        helper.setMode(3);
        VarHandle.storeStoreFence();
        return output;
    }

    public List parseServiceDescriptors(InputPacket subtitleData) {
        // If the payload has no descriptor of type 134, the list given to the constructor comes
        // back unchanged.
        List cues = this.cues;
        ByteBuffer2 dataBuffer = new ByteBuffer2((byte[]) subtitleData.payload);
        while (dataBuffer.bytesLeft() > 0) {
            int type = dataBuffer.readUnsignedByte();
            int length = dataBuffer.readUnsignedByte();
            // Each descriptor is a type byte, a length byte and a body. Seeking to endPosition
            // afterwards skips any body bytes that were not read.
            int endPosition = dataBuffer.position + length;
            if (type == 134) {
                // A fresh list is made for each type-134 descriptor, so a later descriptor
                // replaces an earlier one's results.
                cues = new ArrayList();
                // Only the low five bits count, so at most 31 services are read.
                int serviceCount = dataBuffer.readUnsignedByte() & 31;
                for (int i = 0; i < serviceCount; i++) {
                    String language = dataBuffer.readString(3, StandardCharsets.UTF_8);
                    int serviceMetadata = dataBuffer.readUnsignedByte();
                    boolean isDigital = (serviceMetadata & 128) != 0;
                    String mimeType;
                    int value;
                    // With the high bit set, the 708 mime type is used and the channel comes from
                    // the low six bits; for 0x85 that is channel 5. Otherwise the 608 type is used
                    // with channel 1.
                    if (isDigital) {
                        value = serviceMetadata & 63;
                        mimeType = "application/cea-708";
                    } else {
                        value = 1;
                        mimeType = "application/cea-608";
                    }
                    byte metadata = (byte) dataBuffer.readUnsignedByte();
                    // Each service takes six bytes: three for language, one metadata byte, one
                    // flags byte and one skipped byte.
                    dataBuffer.skipBytes(1);
                    List initializationData = null;
                    if (isDigital) {
                        // Bit 0x40 of the flags byte becomes a single init-data byte: 1 when set
                        // and 0 when clear.
                        boolean isEasyReader = ((metadata & 64) != 0);
                        initializationData = Collections.singletonList(isEasyReader ? new byte[]{1} : new byte[]{0});
                    }
                    FormatBuilder format = new FormatBuilder();
                    format.sampleMime = MimeTypeUtil.normalize(mimeType);
                    format.language = language;
                    format.channelNumber = value;
                    format.initData = initializationData;
                    cues.add(format.build());
                }
            }
            dataBuffer.setPosition(endPosition);
        }
        return cues;
    }
}
