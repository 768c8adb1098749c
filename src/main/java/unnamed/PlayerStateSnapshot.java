/*
 * Snapshot of player state: timeline, current and loading period ids, positions, track data,
 * play-when-ready flags and playback parameters. Each change is made by a copy method that builds
 * a new snapshot through the twenty-argument constructor and replaces only the named fields. The
 * four volatile buffer and position fields are the only non-final ones. While isPlaying holds,
 * getEstimatedPositionUs extrapolates the stored position from the elapsed-realtime clock, and
 * copyWithNewPosition freezes that estimate into a new snapshot.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class PlayerStateSnapshot {

    /**
     * Shared placeholder id; createInitial uses it for both the playing and the loading period.
     */
    public static final ConfigEntry PLACEHOLDER_PERIOD_ID = new ConfigEntry(new Object());
    public final TimelineBase2 timeline;
    public final ConfigEntry mediaPeriodId;
    public final long requestedPositionUs;
    public final long contentPositionUs;
    public final int playbackState;
    public final PlaybackError playbackError;
    public final boolean isLoading;
    public final e05 trackGroups;
    public final VideoPresenter trackSelectorResult;
    public final List staticMetadata;
    public final ConfigEntry loadingMediaPeriodId;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final int playbackSuppressionReason;
    public final fh3 playbackParameters;
    /**
     * Volatile so that readers on other threads see the latest write; positionUs and
     * positionUpdateTimeMs are read as a pair in getEstimatedPositionUs.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    public volatile long positionUpdateTimeMs;
    public final boolean isSleeping;

    /**
     * Stores every argument as given. Callers pass the arguments in field order, so a copy method
     * that swaps two longs of the same type still compiles but builds a wrong snapshot.
     */
    public PlayerStateSnapshot(TimelineBase2 timelineBase2, ConfigEntry configEntry, long j, long j2, int i, PlaybackError playbackError, boolean z, e05 groups, VideoPresenter videoPresenter, List list, ConfigEntry configEntry2, boolean z2, int i2, int i3, fh3 playbackParameters, long j3, long j4, long j5, long j6, boolean z3) {
        this.timeline = timelineBase2;
        this.mediaPeriodId = configEntry;
        this.requestedPositionUs = j;
        this.contentPositionUs = j2;
        this.playbackState = i;
        this.playbackError = playbackError;
        this.isLoading = z;
        this.trackGroups = groups;
        this.trackSelectorResult = videoPresenter;
        this.staticMetadata = list;
        this.loadingMediaPeriodId = configEntry2;
        this.playWhenReady = z2;
        this.playWhenReadyChangeReason = i2;
        this.playbackSuppressionReason = i3;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = j3;
        this.totalBufferedDurationUs = j4;
        this.positionUs = j5;
        this.positionUpdateTimeMs = j6;
        this.isSleeping = z3;
    }

    /**
     * Starting state around the given track selector result: empty timeline, placeholder ids,
     * playbackState 1, not loading, and playWhenReady false with change reason 1 and suppression
     * 0. Every position, buffer and timestamp is 0 except requestedPositionUs.
     */
    public static PlayerStateSnapshot createInitial(VideoPresenter videoPresenter) {
        final EmptyTimeline EMPTY_TIMELINE = TimelineBase2.EMPTY_TIMELINE;
        final e05 d = e05.d;
        final er3 empty = er3.k;
        final ConfigEntry placeholder_PERIOD_ID = PLACEHOLDER_PERIOD_ID;
        return new PlayerStateSnapshot(EMPTY_TIMELINE, placeholder_PERIOD_ID, -9223372036854775807L, 0L, 1, null, false, d, videoPresenter, empty, placeholder_PERIOD_ID, false, 1, 0, fh3.d, 0L, 0L, 0L, 0L, false);
    }

    /**
     * Writes the current estimate into positionUs and stamps positionUpdateTimeMs with the clock,
     * so later estimates extrapolate from this point. When not playing, the stored position is
     * kept and only the timestamp moves.
     */
    public final PlayerStateSnapshot copyWithNewPosition() {
        return new PlayerStateSnapshot(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, getEstimatedPositionUs(), SystemClock.elapsedRealtime(), this.isSleeping);
    }

    /**
     * The copies below replace only the fields their arguments name and carry the rest over,
     * taking the volatile ones as read at copy time.
     */
    public final PlayerStateSnapshot copyWithLoading(boolean z) {
        return new PlayerStateSnapshot(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, z, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlayerStateSnapshot copyWithLoadingMediaPeriodId(ConfigEntry configEntry) {
        return new PlayerStateSnapshot(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, configEntry, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * The arguments are not in field order: j is the new positionUs, j2 requestedPositionUs, j3
     * contentPositionUs and j4 totalBufferedDurationUs. bufferedPositionUs is kept and the update
     * time is stamped now.
     */
    public final PlayerStateSnapshot copyWithPeriod(ConfigEntry configEntry, long j, long j2, long j3, long j4, e05 groups, VideoPresenter videoPresenter, List list) {
        return new PlayerStateSnapshot(this.timeline, configEntry, j2, j3, this.playbackState, this.playbackError, this.isLoading, groups, videoPresenter, list, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, j4, j, SystemClock.elapsedRealtime(), this.isSleeping);
    }

    /**
     * i sets playWhenReadyChangeReason, i2 sets playbackSuppressionReason and z sets
     * playWhenReady, so the flag comes last here although it comes first among the fields.
     */
    public final PlayerStateSnapshot copyWithPlayWhenReady(int i, int i2, boolean z) {
        return new PlayerStateSnapshot(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, z, i, i2, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlayerStateSnapshot copyWithPlaybackError(PlaybackError playbackError) {
        return new PlayerStateSnapshot(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlayerStateSnapshot copyWithPlaybackState(int i) {
        return new PlayerStateSnapshot(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.contentPositionUs, i, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlayerStateSnapshot copyWithSleeping(boolean z) {
        return new PlayerStateSnapshot(this.timeline, this.mediaPeriodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, z);
    }

    public final PlayerStateSnapshot copyWithTimeline(TimelineBase2 timelineBase2) {
        return new PlayerStateSnapshot(timelineBase2, this.mediaPeriodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * Outside isPlaying the stored position is returned unchanged. While playing, the stored
     * position goes through BrowserConstants.usToMs, has the milliseconds since
     * positionUpdateTimeMs (scaled by playbackParameters.a) added, and goes back through msToUs.
     * With the last update 400 ms ago and a at 1.5, 600 is added.
     */
    public final long getEstimatedPositionUs() {
        if (!isPlaying()) {
            return this.positionUs;
        }
        long j;
        long j2;
        // Re-read until both volatile fields come from the same update
        do {
            j = this.positionUpdateTimeMs;
            j2 = this.positionUs;
        } while (j != this.positionUpdateTimeMs);
        // The cast truncates the scaled elapsed time, so 333 ms at a = 1.5 adds 499, not 499.5.
        long elapsedRealtime = SystemClock.elapsedRealtime() - j;
        return BrowserConstants.msToUs(BrowserConstants.usToMs(j2) + (long) (elapsedRealtime * this.playbackParameters.a));
    }

    /**
     * Playing means state 3, playWhenReady set and suppression reason 0; if any one fails, the
     * estimate stays frozen.
     */
    public final boolean isPlaying() {
        return this.playbackState == 3 && this.playWhenReady && this.playbackSuppressionReason == 0;
    }
}
