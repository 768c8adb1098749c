/*
 * Collects per-session playback statistics into an Android PlaybackMetrics builder and sends
 * finished metrics and track change events to an executor. updatePlaybackProperties fills in
 * stream type, duration and playback type from the timeline. reportTrackChange turns a track
 * format into a TrackChangeEvent. reportAndReset builds the metrics, hands them off and clears the
 * counters and formats. Network transfer time and bytes read are kept per session id in two maps,
 * which removeSession clears. hasPendingReport records that data has been written since the last
 * reset.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.util.Pair;

import java.lang.invoke.VarHandle;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class PlaybackStatsTracker {
   public int audioUnderrunCount;
   public TrackFormat audioFormat;
   public WakeLockManager audioEvent;

   public Context context;
   public int droppedVideoFrames;
   public Executor executor;
   public boolean hasPendingReport;
   public int playedVideoFrames;
   public PlaybackSession playbackSession;
   public PlaybackSessionManager sessionManager;
   public long startTimeMs;
   public HashMap networkTransferDurations;
   public HashMap networkBytesReadMap;
   public PlaybackMetrics.Builder metricsBuilder;
   public int playbackState;
   public int networkType;
   public int errorCode;
   public StreamState streamState;
   public TrackFormat textFormat;
   public WakeLockManager textEvent;
   public WindowHolder timelineWindow;
   public PeriodHolder timelinePeriod;
   public TrackFormat videoFormat;
   public WakeLockManager videoEvent;
   public String activeSessionId;
   public boolean isSeeking;
   public int ioErrorType;
   public boolean hasFatalError;

   /**
    * Returns true only when the pair is non-null and its session id equals the manager's current
    * id. A null current id compares unequal.
    */
   public final boolean isCurrentSession(WakeLockManager pair) {
      if (pair != null) {
         String sessionId = (String) pair.sessionId;
         PlaybackSessionManager manager = this.sessionManager;
         String currentSessionId;
         // Locks on the manager object itself while reading its current session id.
         synchronized (manager) {
            currentSessionId = manager.currentSessionId;
         }
         if (sessionId.equals(currentSessionId)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Builds and dispatches metrics only when a builder exists and something was recorded. The
    * reset below runs in both cases, so a call with nothing pending still clears all counters and
    * formats.
    */
   public final void reportAndReset() {
      if (this.metricsBuilder != null && this.hasPendingReport) {
         this.metricsBuilder.setAudioUnderrunCount(this.audioUnderrunCount);
         this.metricsBuilder.setVideoFramesDropped(this.droppedVideoFrames);
         this.metricsBuilder.setVideoFramesPlayed(this.playedVideoFrames);
         // A missing map entry for the active session is reported as 0 ms, and likewise as 0 bytes
         // below.
         Long networkTransferDuration = (Long) this.networkTransferDurations.get(this.activeSessionId);
         this.metricsBuilder.setNetworkTransferDurationMillis(networkTransferDuration == null ? 0L : networkTransferDuration);
         Long networkBytesRead = (Long) this.networkBytesReadMap.get(this.activeSessionId);
         this.metricsBuilder.setNetworkBytesRead(networkBytesRead == null ? 0L : networkBytesRead);
         // Stream source is 1 only when more than zero bytes were read for this session. For
         // example, 2048 bytes gives 1, while 0 bytes or no entry gives 0.
         this.metricsBuilder.setStreamSource(networkBytesRead != null && networkBytesRead > 0L ? 1 : 0);
         PlaybackMetrics metrics = this.metricsBuilder.build();
         Executor metricsExecutor = this.executor;
         // The task receives this tracker and the built metrics. The store-store fence orders both
         // field writes ahead of the hand-off to the executor.
         TaskRunnable2 task = new TaskRunnable2(2);
         task.payload = this;
         task.argument = metrics;
         VarHandle.storeStoreFence();
         metricsExecutor.execute(task);
      }

      // The per-session network maps are not cleared here; removeSession does that. After the
      // builder is cleared, updatePlaybackProperties needs a new builder before it can find a
      // period again.
      this.metricsBuilder = null;
      this.activeSessionId = null;
      this.audioUnderrunCount = 0;
      this.droppedVideoFrames = 0;
      this.playedVideoFrames = 0;
      this.audioFormat = null;
      this.videoFormat = null;
      this.textFormat = null;
      this.hasPendingReport = false;
   }

   /**
    * Does nothing when the period id is null or the timeline returns index -1 for its uid.
    * Otherwise it loads the period and its window into the reused holders, derives a stream type
    * and sets fields on the current builder, which must be non-null at that point.
    */
   public final void updatePlaybackProperties(TimelineBase2 timeline, ConfigEntry mediaPeriodId) {
      PeriodHolder period = this.timelinePeriod;
      WindowHolder window = this.timelineWindow;
      PlaybackMetrics.Builder builder = this.metricsBuilder;
      if (mediaPeriodId != null) {
         int periodIndex = timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
         if (periodIndex != -1) {
            // Stays 0 when the media item has no URI holder. Otherwise LocaleUtils results 0, 1
            // and 2 become 3, 5 and 4, and any other result becomes 1.
            int type = 0;
            timeline.getPeriod(periodIndex, period, false);
            timeline.populateWindow(period.windowIndex, window);
            UriHolder localConfig = window.mediaItem.uriHolder;
            if (localConfig != null) {
               switch (LocaleUtils.toStreamType(localConfig.type, localConfig.subtype)) {
                  case 0:
                     type = 3;
                     break;
                  case 1:
                     type = 5;
                     break;
                  case 2:
                     type = 4;
                     break;
                  default:
                     type = 1;
               }
            }

            builder.setStreamType(type);
            // Duration is set only for a window whose duration is not -9223372036854775807
            // (Long.MIN_VALUE + 1) and which is not dynamic, placeholder or live. It is converted
            // from microseconds to milliseconds.
            if (window.durationUs != -9223372036854775807L && !window.isDynamic && !window.isPlaceholder && !window.isLive()) {
               builder.setMediaDurationMillis(LocaleUtils.usToMs(window.durationUs));
            }

            // Live windows give playback type 2, and all others give 1.
            builder.setPlaybackType(window.isLive() ? 2 : 1);
            this.hasPendingReport = true;
         }
      }
   }

   /**
    * Reports the active session first when the event carries no valid period. The session's
    * network totals are dropped whether or not a report was made.
    */
   public final void removeSession(StateToken eventTime, String sessionId) {
      ConfigEntry mediaPeriodId = eventTime.configEntry;
      // With a valid period, the active session stays pending even when this id matches it.
      if ((mediaPeriodId == null || !mediaPeriodId.isValid()) && sessionId.equals(this.activeSessionId)) {
         this.reportAndReset();
      }

      this.networkTransferDurations.remove(sessionId);
      this.networkBytesReadMap.remove(sessionId);
   }

   /**
    * Builds a TrackChangeEvent for one track type, timed from startTimeMs; for example, time 5300
    * with startTimeMs 5000 gives 300 ms. A non-null format gives state 1 with reason 2 and copies
    * each field that is set. A null format gives state 0. Either way the event goes to the
    * executor.
    */
   public final void reportTrackChange(int trackType, long time, TrackFormat trackFormat) {
      TrackChangeEvent.Builder builder = (new TrackChangeEvent.Builder(trackType)).setTimeSinceCreatedMillis(time - this.startTimeMs);
      if (trackFormat != null) {
         builder.setTrackState(1);
         builder.setTrackChangeReason(2);
         String containerMimeType = trackFormat.containerMimeType;
         if (containerMimeType != null) {
            builder.setContainerMimeType(containerMimeType);
         }

         String trackIdentifier = trackFormat.sampleMimeType;
         if (trackIdentifier != null) {
            builder.setSampleMimeType(trackIdentifier);
         }

         String codecName = trackFormat.codecName;
         if (codecName != null) {
            builder.setCodecName(codecName);
         }

         int bitrate = trackFormat.bitrate;
         // -1 marks an unset numeric field, here and for width, height, channel count and sample
         // rate below, so those values are never sent.
         if (bitrate != -1) {
            builder.setBitrate(bitrate);
         }

         int width = trackFormat.width;
         if (width != -1) {
            builder.setWidth(width);
         }

         int height = trackFormat.height;
         if (height != -1) {
            builder.setHeight(height);
         }

         int channelCount = trackFormat.channelCount;
         if (channelCount != -1) {
            builder.setChannelCount(channelCount);
         }

         int audioSampleRate = trackFormat.audioSampleRate;
         if (audioSampleRate != -1) {
            builder.setAudioSampleRate(audioSampleRate);
         }

         String language = trackFormat.language;
         if (language != null) {
            String localeTag = LocaleUtils.TAG;
            // Language tag is split into language and optional region at the first "-".
            String[] languageParts = language.split("-", -1);
            // en-US gives language en and region US. A bare en leaves the region null, so no
            // region is set. zh-Hant-TW gives zh and Hant, and TW is dropped.
            Pair localeInfo = Pair.create(languageParts[0], languageParts.length >= 2 ? languageParts[1] : null);
            builder.setLanguage((String) localeInfo.first);
            Object languageRegion = localeInfo.second;
            if (languageRegion != null) {
               builder.setLanguageRegion((String) languageRegion);
            }
         }

         float frameRate = trackFormat.frameRate;
         // -1.0 marks an unknown frame rate.
         if (frameRate != -1.0F) {
            builder.setVideoFrameRate(frameRate);
         }
      } else {
         builder.setTrackState(0);
      }

      // Set even for a null format, so the next reportAndReset sends metrics if a builder exists.
      this.hasPendingReport = true;
      TrackChangeEvent trackChangeEvent = builder.build();
      Executor executor = this.executor;
      // Uses the same hand-off as reportAndReset: target and event are written before the fence,
      // then the runnable is queued.
      DispatchRunnable dispatchRunnable = new DispatchRunnable(29);
      dispatchRunnable.target = this;
      dispatchRunnable.argument = trackChangeEvent;
      VarHandle.storeStoreFence();
      executor.execute(dispatchRunnable);
   }
}
