/*
 * Abstract base for a timeline of windows, each covering the periods from firstPeriodIndex to
 * lastPeriodIndex. Subclasses supply the counts and return window and period holders, taking
 * holder objects that callers pass in and reuse across lookups. On top of these, the base class
 * derives navigation by repeat mode and maps a window position to a period uid and offset. It also
 * defines equality and hashing over all windows, all periods and the traversal order.
 */
package unnamed;

import android.util.Pair;

public abstract class TimelineBase2 {
    public static final EmptyTimeline EMPTY_TIMELINE = new EmptyTimeline();

    public abstract int getIndexOfPeriod(Object obj);

    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    public abstract int getPeriodCount();

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionProjectionUs);

    public abstract int getWindowCount();

    static {
        BrowserConstants.validate(0);
        BrowserConstants.validate(1);
        BrowserConstants.validate(2);
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /**
     * The default order runs from 0 to count - 1 whatever the shuffle flag; an empty timeline
     * reports -1.
     */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /**
     * Mode 0 returns -1 after the last window, mode 1 keeps the current index and mode 2 wraps to
     * the first. With three windows, index 2 gives -1, 2 and 0 respectively. Any other mode calls
     * Asserts.fail and then returns 0.
     */
    public int getNextIndexForRepeatMode(int currentIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 0) {
            return currentIndex == getLastWindowIndex(shuffleModeEnabled) ? -1 : currentIndex + 1;
        } else if (repeatMode == 1) {
            return currentIndex;
        } else {
            if (repeatMode == 2) {
                return currentIndex == getLastWindowIndex(shuffleModeEnabled) ? getFirstWindowIndex(shuffleModeEnabled) : currentIndex + 1;
            }
            Asserts.fail();
            return 0;
        }
    }

    /**
     * Mirror of the next-index rule without shuffle: with three windows, index 0 gives -1 in mode
     * 0 and 2 in mode 2.
     */
    public int getPreviousIndexForRepeatMode(int currentIndex, int repeatMode) {
        if (repeatMode == 0) {
            return currentIndex == getFirstWindowIndex(false) ? -1 : currentIndex - 1;
        } else if (repeatMode == 1) {
            return currentIndex;
        } else {
            if (repeatMode == 2) {
                return currentIndex == getFirstWindowIndex(false) ? getLastWindowIndex(false) : currentIndex - 1;
            }
            Asserts.fail();
            return 0;
        }
    }

    public final void populateWindow(int windowIndex, WindowHolder outWindow) {
        getWindow(windowIndex, outWindow, 0);
    }

    /**
     * Resolves the uid to an index with getIndexOfPeriod, then fetches that period with ids
     * requested.
     */
    public TimelinePeriod getPeriodByUid(Object periodUid, TimelinePeriod period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }

    public final Pair getPeriodPositionUs(WindowHolder window, TimelinePeriod period, int windowIndex, long windowPositionUs) {
        Pair periodPositionUsInternal = getPeriodPositionUsInternal(window, period, windowIndex, windowPositionUs, 0);
        // getClass throws NullPointerException when the internal lookup returns null, which
        // happens when both the requested position and the window's default position are unset.
        periodPositionUsInternal.getClass();
        return periodPositionUsInternal;
    }

    /**
     * currentWindowIndex is used as a period index. If it is not the last period of its window,
     * the next period index is returned; otherwise the next window is chosen by repeat mode and
     * its first period is returned. With window 0 spanning periods 0 to 2, input 1 gives 2, and
     * input 2 gives the next window's first period, or -1 when there is none.
     */
    public final int getNextWindowIndex(int currentWindowIndex, TimelinePeriod period, WindowHolder window, int repeatMode, boolean shuffleModeEnabled) {
        int windowIndex = getPeriod(currentWindowIndex, period, false).windowIndex;
        if (getWindow(windowIndex, window, 0).lastPeriodIndex != currentWindowIndex) {
            return currentWindowIndex + 1;
        }
        int nextIndexForRepeatMode = getNextIndexForRepeatMode(windowIndex, repeatMode, shuffleModeEnabled);
        if (nextIndexForRepeatMode == -1) {
            return -1;
        }
        return getWindow(nextIndexForRepeatMode, window, 0).firstPeriodIndex;
    }

    public final Pair getPeriodPositionUsInternal(WindowHolder window, TimelinePeriod period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
        va5.I(windowIndex, getWindowCount());
        // Fetches the window with the given projection so that its defaultPositionUs is available
        // below.
        getWindow(windowIndex, window, defaultPositionProjectionUs);
        // -9223372036854775807L marks an unset time.
        if (windowPositionUs == -9223372036854775807L) {
            // An unset position falls back to the window default; if that is unset too, there is
            // no answer and null is returned.
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }
        int periodIndex = window.firstPeriodIndex;
        getPeriod(periodIndex, period, false);
        // Walks forward from the window's first period and stops at an exact start match, at the
        // last period, or before a period that starts after the position. With periods starting at
        // 0 and 5,000,000, position 7,000,000 selects the second period.
        while (periodIndex < window.lastPeriodIndex && period.positionInWindowUs != windowPositionUs) {
            int nextPeriodIndex = periodIndex + 1;
            if (getPeriod(nextPeriodIndex, period, false).positionInWindowUs > windowPositionUs) {
                break;
            }
            periodIndex = nextPeriodIndex;
        }
        // Fetches the chosen period again with ids requested, since its uid is returned.
        getPeriod(periodIndex, period, true);
        // The offset within the period is capped at durationUs - 1 when the duration is known and
        // floored at 0. In the example, 7,000,000 - 5,000,000 gives 2,000,000, which drops to
        // 999,999 if the period lasts 1,000,000.
        long periodPositionUs = windowPositionUs - period.positionInWindowUs;
        long durationUs = period.durationUs;
        if (durationUs != -9223372036854775807L) {
            periodPositionUs = Math.min(periodPositionUs, durationUs - 1);
        }
        long max = Math.max(0, periodPositionUs);
        Object obj = period.uid;
        obj.getClass();
        return Pair.create(obj, Long.valueOf(max));
    }

    /**
     * Two timelines are equal when counts, each window, each period with ids, the first and last
     * indices and the whole shuffled traversal order match; each side gets its own holders.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimelineBase2)) {
            return false;
        }
        TimelineBase2 timelineBase2 = (TimelineBase2) obj;
        if (timelineBase2.getWindowCount() != getWindowCount() || timelineBase2.getPeriodCount() != getPeriodCount()) {
            return false;
        }
        WindowHolder window = new WindowHolder();
        TimelinePeriod period = new TimelinePeriod();
        WindowHolder window2 = new WindowHolder();
        TimelinePeriod period2 = new TimelinePeriod();
        for (int i = 0; i < getWindowCount(); i++) {
            if (!getWindow(i, window, 0).equals(timelineBase2.getWindow(i, window2, 0))) {
                return false;
            }
        }
        for (int i = 0; i < getPeriodCount(); i++) {
            if (!getPeriod(i, period, true).equals(timelineBase2.getPeriod(i, period2, true))) {
                return false;
            }
        }
        int firstWindowIndex = getFirstWindowIndex(true);
        if (firstWindowIndex != timelineBase2.getFirstWindowIndex(true)) {
            return false;
        }
        int lastWindowIndex = getLastWindowIndex(true);
        if (lastWindowIndex != timelineBase2.getLastWindowIndex(true)) {
            return false;
        }
        // Walks the shuffled order with mode 0 and compares each step; since both ends already
        // match, the walk stops on reaching the last index.
        while (firstWindowIndex != lastWindowIndex) {
            int nextIndexForRepeatMode = getNextIndexForRepeatMode(firstWindowIndex, 0, true);
            if (nextIndexForRepeatMode != timelineBase2.getNextIndexForRepeatMode(firstWindowIndex, 0, true)) {
                return false;
            }
            firstWindowIndex = nextIndexForRepeatMode;
        }
        return true;
    }

    /**
     * Seeds with 217 plus the window count, then folds in each window, the period count, each
     * period and every traversal index with multiplier 31, which covers the same data that equals
     * compares.
     */
    public int hashCode() {
        WindowHolder window = new WindowHolder();
        TimelinePeriod period = new TimelinePeriod();
        int windowCount = getWindowCount() + 217;
        for (int i = 0; i < getWindowCount(); i++) {
            windowCount = (windowCount * 31) + getWindow(i, window, 0).hashCode();
        }
        int periodCount = (windowCount * 31) + getPeriodCount();
        for (int i = 0; i < getPeriodCount(); i++) {
            periodCount = (periodCount * 31) + getPeriod(i, period, true).hashCode();
        }
        // Mode 0 yields -1 after the last window, which ends the loop; an empty timeline starts at
        // -1 and adds nothing.
        for (int firstWindowIndex = getFirstWindowIndex(true); firstWindowIndex != -1; firstWindowIndex = getNextIndexForRepeatMode(firstWindowIndex, 0, true)) {
            periodCount = (periodCount * 31) + firstWindowIndex;
        }
        return periodCount;
    }
}
