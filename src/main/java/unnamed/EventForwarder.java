/*
 * Forwards media load callbacks to dispatcher.handler after translating each event's window index
 * and period entry into the registered source's terms. Every callback calls resolveEventInfo
 * first, and a null result drops the event. Otherwise a runnable carrying the resolved pair and
 * the callback's arguments is filled in and posted. windowRegistry and dispatcher must be set
 * before any callback arrives, since both are dereferenced without checks.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;
import java.lang.invoke.VarHandle;

public final class EventForwarder implements LoadEventListener, SessionEventListener {
    public RegisteredSource windowRegistry;
    public SourceEventHost dispatcher;

    /**
     * Returns the pair (windowIndex + windowOffset, entry); for windowIndex 2 and windowOffset 3
     * the first element is 5. A null periodEntry still yields a pair, with a null entry. A
     * non-null one must match an entry of the source by sequenceNumber, or the whole result is
     * null.
     */
    public final Pair resolveEventInfo(int windowIndex, ConfigEntry periodEntry) {
        RegisteredSource win = this.windowRegistry;
        ConfigEntry concatenatedUuid;
        if (periodEntry == null) {
            concatenatedUuid = null;
        } else {
            int i = 0;
            concatenatedUuid = null;
            while (true) {
                if (i >= win.periodEntries.size()) {
                    break;
                }
                // Only the first entry with an equal sequenceNumber counts; the loop stops there.
                if (((ConfigEntry) win.periodEntries.get(i)).sequenceNumber != periodEntry.sequenceNumber) {
                    i++;
                    continue;
                }
                Object mediaPeriodId = periodEntry.uid;
                Object o = win.uid;
                int index = ShuffledConcatenation.defaultIndex;
                // The returned entry is built by withUid from the pair of the source's uid and the
                // entry's own uid.
                Pair pair = Pair.create(o, mediaPeriodId);
                concatenatedUuid = periodEntry.withUid(pair);
                break;
            }
            if (concatenatedUuid == null) {
                return null;
            }
        }
        int adjustedIndex = windowIndex + win.windowOffset;
        return Pair.create(Integer.valueOf(adjustedIndex), concatenatedUuid);
    }

    /**
     * Posts a LoadEventRunnable built with argument 1 that carries the event info, dataSpec and
     * media data.
     */
    @Override
    public final void onLoadStarted(int windowIndex, ConfigEntry periodEntry, UriRequest dataSpec, TimedCurveInterpolator bundledValue) {
        Pair eventInfo = this.resolveEventInfo(windowIndex, periodEntry);
        if (eventInfo != null) {
            final SourceEventHost dispatcher = this.dispatcher;
            final TaskHandler hs = (TaskHandler) dispatcher.handler;
            final LoadEventRunnable obj = new LoadEventRunnable(1);
            obj.owner = this;
            obj.eventInfo = eventInfo;
            obj.loadInfo = dataSpec;
            obj.mediaData = bundledValue;
            // The fence keeps the field writes above ordered before the store that hands obj to
            // the handler in post.
            VarHandle.storeStoreFence();
            hs.post(obj);
        }
    }

    /**
     * Like onLoadStarted, but with a CountedEventRunnable that also carries reportedLoadEventKind
     * in its count field.
     */
    @Override
    public final void onLoadCompleted(int windowIndex, ConfigEntry periodEntry, UriRequest dataSpec, TimedCurveInterpolator bundledValue, int reportedLoadEventKind) {
        Pair eventInfo = this.resolveEventInfo(windowIndex, periodEntry);
        if (eventInfo != null) {
            final SourceEventHost dispatcher = this.dispatcher;
            final TaskHandler hs = (TaskHandler) dispatcher.handler;
            final CountedEventRunnable obj = new CountedEventRunnable(1);
            obj.owner = this;
            obj.eventInfo = eventInfo;
            obj.loadInfo = dataSpec;
            obj.mediaData = bundledValue;
            obj.count = reportedLoadEventKind;
            VarHandle.storeStoreFence();
            hs.post(obj);
        }
    }

    /**
     * The error runnable carries the IOException and the flag in addition to the usual fields.
     */
    @Override
    public final void onLoadError(int windowIndex, ConfigEntry periodEntry, UriRequest dataSpec, TimedCurveInterpolator bundledValue, IOException error, boolean flag) {
        Pair eventInfo = this.resolveEventInfo(windowIndex, periodEntry);
        if (eventInfo != null) {
            final SourceEventHost dispatcher = this.dispatcher;
            final TaskHandler hs = (TaskHandler) dispatcher.handler;
            final WidgetUpdateTask obj = new WidgetUpdateTask(5);
            obj.owner = this;
            obj.eventInfo = eventInfo;
            obj.loadInfo = dataSpec;
            obj.mediaData = bundledValue;
            obj.flag = flag;
            obj.error = error;
            VarHandle.storeStoreFence();
            hs.post(obj);
        }
    }

    /**
     * Discard events carry no dataSpec, only the media data.
     */
    @Override
    public final void onUpstreamDiscarded(int windowIndex, ConfigEntry periodEntry, TimedCurveInterpolator bundledValue) {
        Pair eventInfo = this.resolveEventInfo(windowIndex, periodEntry);
        if (eventInfo != null) {
            final SourceEventHost dispatcher = this.dispatcher;
            final TaskHandler hs = (TaskHandler) dispatcher.handler;
            final TaskRunnable obj = new TaskRunnable(10);
            obj.owner = this;
            obj.eventInfo = eventInfo;
            obj.mediaData = bundledValue;
            VarHandle.storeStoreFence();
            hs.post(obj);
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, ConfigEntry periodEntry, UriRequest dataSpec, TimedCurveInterpolator bundledValue) {
        Pair eventInfo = this.resolveEventInfo(windowIndex, periodEntry);
        if (eventInfo != null) {
            final SourceEventHost dispatcher = this.dispatcher;
            final TaskHandler hs = (TaskHandler) dispatcher.handler;
            // Same runnable class and fields as onLoadStarted; only the constructor argument
            // differs, 0 here against 1 there.
            final LoadEventRunnable obj = new LoadEventRunnable(0);
            obj.owner = this;
            obj.eventInfo = eventInfo;
            obj.loadInfo = dataSpec;
            obj.mediaData = bundledValue;
            VarHandle.storeStoreFence();
            hs.post(obj);
        }
    }
}
