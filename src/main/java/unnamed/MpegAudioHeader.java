/*
 * Decodes a 32-bit MPEG audio frame header into this object's fields. parseHeader returns false
 * without touching any field when the sync pattern is missing or the version, layer, bitrate index
 * or sample-rate index is reserved. Otherwise it fills in version, layer name, sample rate,
 * samples per frame, bitrate, frame length in bytes and channel count from the
 * MediaClassLoaderHolder tables, and returns true.
 */
package unnamed;

import java.io.Serializable;

public final class MpegAudioHeader {
    public int sampleRate;
    public int channelCount;
    public int frameLength;
    public int version;
    public int bitrateKbps;
    public Serializable layerName;
    public int samplesPerFrame;

    public boolean parseHeader(int headerData) {
        // -2097152 has its top 11 bits set, so this checks that the 11 sync bits at the head of
        // the header are all ones.
        if ((headerData & -2097152) != -2097152) {
            return false;
        } else {
            int version = headerData >>> 19 & 3;
            if (version == 1) {
                return false;
            } else {
                int layer = headerData >>> 17 & 3;
                if (layer == 0) {
                    return false;
                } else {
                    int bitrateIndex = headerData >>> 12 & 15;
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int samplingRateIndex = headerData >>> 10 & 3;
                        if (samplingRateIndex == 3) {
                            return false;
                        } else {
                            this.version = version;
                            this.layerName = MediaClassLoaderHolder.layerNames[3 - layer];
                            this.sampleRate = MediaClassLoaderHolder.sampleRates[samplingRateIndex];
                            // The table entry is divided by 2 for MPEG-2 and by 4 for MPEG-2.5, so
                            // an entry of 44100 becomes 22050 or 11025.
                            if (version == 2) {
                                this.sampleRate /= 2;
                            } else if (version == 0) {
                                this.sampleRate /= 4;
                            }

                            int padding = headerData >>> 9 & 1;
                            switch (layer) {
                                case 1:
                                    this.samplesPerFrame = version != 3 ? 576 : 1152;
                                    break;
                                case 2:
                                    this.samplesPerFrame = 1152;
                                    break;
                                case 3:
                                    this.samplesPerFrame = 384;
                                    break;
                                default:
                                    Asserts.fail();
                                    return false;
                            }

                            if (layer == 3) {
                                this.bitrateKbps = version == 3 ? MediaClassLoaderHolder.mpeg1Layer1Bitrates[bitrateIndex - 1] : MediaClassLoaderHolder.mpeg2Layer1Bitrates[bitrateIndex - 1];
                                this.frameLength = (this.bitrateKbps * 12 / this.sampleRate + padding) * 4;
                            } else {
                                if (version == 3) {
                                    this.bitrateKbps = layer == 2 ? MediaClassLoaderHolder.mpeg1Layer2Bitrates[bitrateIndex - 1] : MediaClassLoaderHolder.mpeg1Layer3Bitrates[bitrateIndex - 1];
                                    // Example: a bitrate of 128000 at 44100 with no padding gives
                                    // 144 * 128000 / 44100 = 417 bytes, truncated by integer
                                    // division.
                                    this.frameLength = this.bitrateKbps * 144 / this.sampleRate + padding;
                                } else {
                                    int coefficient = layer == 1 ? 72 : 144;
                                    this.bitrateKbps = MediaClassLoaderHolder.mpeg2Layer23Bitrates[bitrateIndex - 1];
                                    this.frameLength = coefficient * this.bitrateKbps / this.sampleRate + padding;
                                }

                            }

                            // Channel mode 3 is single channel; every other mode is reported as
                            // two channels.
                            boolean mono = (headerData >> 6 & 3) == 3;
                            this.channelCount = !mono ? 2 : 1;
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
    }
}
