/*
 * Sink for sample data: appendFromReader and appendBuffer forward to readFromReader and to
 * appendData with offset 0, setDurationUs ignores its value unless overridden, leaving four
 * methods to implement.
 */
package unnamed;

public interface SampleSink {
    default int appendFromReader(SampleDataReader reader, int i, boolean z) {
        return readFromReader(reader, i, z);
    }

    default void appendBuffer(int i, ByteBuffer2 byteBuffer2) {
        appendData(byteBuffer2, i, 0);
    }

    void commitSample(long j, int i, int i2, int i3, SampleCryptoData cryptoData);

    default void setDurationUs(long j) {
    }

    int readFromReader(SampleDataReader reader, int i, boolean z);
    void appendData(ByteBuffer2 byteBuffer2, int i, int i2);
    void setFormat(AudioTrackFormat audioTrackFormat);
}
