/*
 * Reads metadata samples from the source, decodes them and emits each decoded TimedMetadata once
 * the playback position reaches its presentation time. render holds at most one pendingOutput and
 * reads only while none is pending. It delivers that output either as handler message 1, which
 * handleMessage receives, or by calling dispatchMetadata directly. Times are kept relative to
 * outputStreamOffsetUs: onStreamChanged updates it and onReset sets it to the sentinel that
 * removeOutputOffset rejects. dispatchMetadata applies the entries to the preview's playback
 * config and posts events.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

/**
 * A renderer for metadata.
 */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

  public DecoderInputBuffer decoderInputBuffer;

  public PreviewSurfaceCallback rendererHolder;
  public MetadataDecoderFactory decoderFactory;

  public Handler handler;

  public LazyFactory decoder;
  public boolean inputStreamEnded;
  public boolean outputStreamEnded;
  public long outputStreamOffsetUs;
  public long lastSampleTimeUs;
  public TimedMetadata pendingOutput;

  public MetadataRenderer(int trackType) {
    super(trackType);
  }

  @Override
  public void onStreamChanged(
      AudioTrackFormat[] formats, long startPositionUs, long offsetUs, ConfigEntry mediaPeriodId) {
    // Each stream change builds a new decoder from the first format only.
    decoder = decoderFactory.createDecoder(formats[0]);
    if (pendingOutput != null) {
      long presentationTimeUs = pendingOutput.presentationTimeUs;
      // Pending output keeps its absolute time: new time = old offset + time - new offset. For
      // example, an old offset of 1000, a time of 5000 and a new offset of 3000 give 3000. An
      // unchanged time reuses the same object.
      long adjustedTimeUs = (outputStreamOffsetUs + presentationTimeUs) - offsetUs;
      pendingOutput =
          presentationTimeUs != adjustedTimeUs
              ? new TimedMetadata(adjustedTimeUs, pendingOutput.entries)
              : pendingOutput;
    }
    // Must follow the adjustment, which reads the old offset.
    outputStreamOffsetUs = offsetUs;
  }

  @Override
  public void onPositionReset(long positionUs, boolean joining, boolean sampleStreamIsResetToKeyFrame) {
    // Discards pending output and both end flags so reading restarts; the decoder and the offset
    // are kept.
    pendingOutput = null;
    inputStreamEnded = false;
    outputStreamEnded = false;
  }

  /** Decodes all the encoded metadata in {@code metadata}, adding each decoded entry to {@code decodedMetadata}. */
  public final void decodeMetadata(TimedMetadata metadata, ArrayList decodedMetadata) {
    // Entries with a decodable wrapped format are decoded and recursed into, so nested wrappers
    // unwrap to any depth; all other entries are copied as they are.
    for (int i = 0; i < metadata.entries.length; i++) {
      AudioTrackFormat wrappedMetadataFormat = metadata.entries[i].getFormat();

      if (wrappedMetadataFormat != null && decoderFactory.canDecode(wrappedMetadataFormat)) {
        LazyFactory decoder = decoderFactory.createDecoder(wrappedMetadataFormat);
        byte[] wrappedMetadataBytes = metadata.entries[i].getData();
        // The shared buffer is refilled for each entry, and clear, ensureSpace, put and flip must
        // run in that order before decode.
        decoderInputBuffer.clear();
        decoderInputBuffer.ensureSpace(wrappedMetadataBytes.length);
        decoderInputBuffer.data.put(wrappedMetadataBytes);
        decoderInputBuffer.flip();
        TimedMetadata inMetadata = decoder.decode(decoderInputBuffer);
        if (inMetadata != null) {
          decodeMetadata(inMetadata, decodedMetadata);
        }
      } else {
        decodedMetadata.add(metadata.entries[i]);
      }
    }
  }

  @Override
  public String getName() {
    return "MetadataRenderer";
  }

  @Override
  public int supportsFormat(AudioTrackFormat format) {
    // A decodable format reports level 4 when format.kind is 0 and 2 otherwise; an undecodable
    // format reports 0.
    if (decoderFactory.canDecode(format)) {
      return BaseRenderer.createCapabilities(
          format.kind == 0 ? 4 : 2, /* adaptiveSupport= */ 0,
              /* hardwareAccelerationSupport= */ 0, /* decoderSupport= */ 0);
    } else {
      return BaseRenderer.createCapabilities(
          0, /* adaptiveSupport= */ 0, /* hardwareAccelerationSupport= */ 0, /* decoderSupport= */ 0);
    }
  }

  @Override
  public void render(long positionUs, long elapsedRealtimeUs) {
    // Loops so that several due outputs can go out in one call: each pass reads at most one
    // sample, and the loop repeats only after a pending output was emitted.
    boolean working = true;
    while (working) {
      if (!inputStreamEnded && pendingOutput == null) {
        decoderInputBuffer.clear();
        ActivityBinding formatHolder = this.formatHolder;
        formatHolder.clear();
        int result = readSource(formatHolder, decoderInputBuffer, /* readFlags= */ 0);
        // On -4 the buffer is inspected, and flag 4 marks the end of input; on -5 only the format
        // is read.
        if (result == -4) {
          if (decoderInputBuffer.hasFlag(4)) {
            inputStreamEnded = true;
          } else if (decoderInputBuffer.timeUs >= lastResetPositionUs) {
            // lastSampleTimeUs holds the subsampleOffsetUs of the last format read in the -5
            // branch.
            decoderInputBuffer.offsetUs = lastSampleTimeUs;
            decoderInputBuffer.flip();
            TimedMetadata inMetadata = decoder.decode(decoderInputBuffer);
            if (inMetadata != null) {
              ArrayList decodedMetadata = new ArrayList<>(inMetadata.entries.length);
              decodeMetadata(inMetadata, decodedMetadata);
              // Only a non-empty decode becomes pending, timed relative to the output offset.
              if (!decodedMetadata.isEmpty()) {
                pendingOutput =
                        new TimedMetadata(
                            removeOutputOffset(decoderInputBuffer.timeUs),
                            (MetadataEntry[]) decodedMetadata.toArray(new MetadataEntry[0])
                        );
              }
            }
          }
        } else if (result == -5) {
          AudioTrackFormat inputFormat = (AudioTrackFormat) formatHolder.value;
          lastSampleTimeUs = inputFormat.subsampleOffsetUs;
        }
      }
      // Both sides are in the offset-free timebase; with an offset of 1000, a position of 6000
      // releases output stamped up to 5000.
      if (pendingOutput != null && pendingOutput.presentationTimeUs <= removeOutputOffset(positionUs)) {
        // The pending metadata is due, so output it and keep reading.
        TimedMetadata metadata = pendingOutput;
        if (handler != null) {
          handler.obtainMessage(1, metadata).sendToTarget();
        } else {
          dispatchMetadata(metadata);
        }
        working = true;
        pendingOutput = null;
      } else {
        working = false;
      }
      // End is reported only when input has ended and nothing is pending, so the last metadata
      // goes out first.
      if (inputStreamEnded && pendingOutput == null) {
        outputStreamEnded = true;
      }
    }
  }

  @Override
  public void onReset() {
    pendingOutput = null;
    decoder = null;
    // render calls decoder.decode, so onStreamChanged must run again after a reset before
    // rendering.
    outputStreamOffsetUs = -9223372036854775807L;
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public boolean isEnded() {
    return outputStreamEnded;
  }

  @Override
  public boolean handleMessage(Message message) {
    // Message 1 is the only one render sends here; any other is reported and left unhandled.
    if (message.what == 1) {
      dispatchMetadata((TimedMetadata) message.obj);
      return true;
    } else {
      Asserts.reportUnknown();
      return false;
    }
  }

  /**
   * Every entry writes into a builder copied from playbackConfig. The config event is posted only
   * when buildConfig's result differs from currentConfig, while the metadata event is always
   * posted and then flushed.
   */
  public final void dispatchMetadata(TimedMetadata metadata) {
    PreviewSurfaceCallback rendererHolder = this.rendererHolder;
    DeviceController preview = rendererHolder.preview;
    PlaybackConfig metaData = preview.playbackConfig;
    HandlerWrapper eventEmitter = preview.eventHandler;
    PlaybackConfigBuilder mediaShell = metaData.toBuilder();
    for (int index = 0; index < metadata.entries.length; index++) {
      metadata.entries[index].applyTo(mediaShell);
    }
    preview.playbackConfig = mediaShell.build();
    PlaybackConfig metaData2 = preview.buildConfig();
    if (!metaData2.equals(preview.currentConfig)) {
      preview.currentConfig = metaData2;
      DelegatingCallback configEvent = new DelegatingCallback(25);
      configEvent.payload = rendererHolder;
      // Orders the payload write before the event is posted.
      VarHandle.storeStoreFence();
      eventEmitter.post(14, configEvent);
    }
    DelegatingCallback metadataEvent = new DelegatingCallback(26);
    metadataEvent.payload = metadata;
    VarHandle.storeStoreFence();
    eventEmitter.post(28, metadataEvent);
    eventEmitter.flush();
  }

  public final long removeOutputOffset(long positionUs) {
    // Both the position and the offset must differ from the sentinel; with an offset of 1000, a
    // position of 4000 maps to 3000.
    Assertions.checkArgument(positionUs != -9223372036854775807L);
    Assertions.checkArgument(outputStreamOffsetUs != -9223372036854775807L);
    return positionUs - outputStreamOffsetUs;
  }
}
