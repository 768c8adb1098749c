/*
 * Forwards media load events after remapping them for periodId. Each of the five callbacks first
 * calls updateDispatchers, which maps the index and ConfigEntry through eventDispatcher and drops
 * the event when the mapping fails. The callback then shifts the load data's times with
 * adjustLoadData, fills a task object and passes it to listener. listener and fallbackListener are
 * replaced whenever the mapping changes, so they carry over from one call to the next.
 */
package unnamed;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class MediaSourceEventForwarder implements ku2, EventData {
    public ObserverHost eventDispatcher;
    public n71 listener;
    public n71 fallbackListener;
    public Object periodId;

    /**
     * Returns the same object when both mapped times are unchanged, which avoids an allocation;
     * otherwise it copies type and format with the new times. Example: start 100 and end 200
     * mapped to 100 and 250 give a new object.
     */
    public final TimedCurveInterpolator adjustLoadData(TimedCurveInterpolator timedCurveInterpolator, ConfigEntry configEntry) {
        ObserverHost eventDispatcher = this.eventDispatcher;
        Object periodId = this.periodId;
        long j = timedCurveInterpolator.startTime;
        long adjustedMediaTime = eventDispatcher.adjustTime(j, periodId);
        long j2 = timedCurveInterpolator.endTime;
        long adjustedMediaTime2 = eventDispatcher.adjustTime(j2, periodId);
        return (adjustedMediaTime == j && adjustedMediaTime2 == j2) ? timedCurveInterpolator : new TimedCurveInterpolator(timedCurveInterpolator.dataType, (AudioTrackFormat) timedCurveInterpolator.format, adjustedMediaTime, adjustedMediaTime2);
    }

    /**
     * A null configEntry is allowed and maps to a null state. A non-null one whose mapping yields
     * null makes this return false, and the caller then forwards nothing.
     */
    public final boolean updateDispatchers(int i, ConfigEntry configEntry) {
        ConfigEntry createState;
        Object periodId = this.periodId;
        ObserverHost eventDispatcher = this.eventDispatcher;
        if (configEntry != null) {
            createState = eventDispatcher.createState(periodId, configEntry);
            if (createState == null) {
                return false;
            }
        } else {
            createState = null;
        }
        int adjustIndex = eventDispatcher.adjustIndex(i, periodId);
        n71 eventDispatcher2 = this.listener;
        if (eventDispatcher2.a != adjustIndex || !Objects.equals(eventDispatcher2.b, createState)) {
            // Replaced only on a mismatch, so repeated events with the same mapped index and state
            // reuse the existing object.
            this.listener = new n71(eventDispatcher.listener.c, adjustIndex, createState);
        }
        n71 eventDispatcher3 = this.fallbackListener;
        if (eventDispatcher3.a != adjustIndex || !Objects.equals(eventDispatcher3.b, createState)) {
            // Rebuilt on the same test from eventDispatcher's own fallbackListener, though the
            // callbacks below dispatch only to listener.
            this.fallbackListener = new n71(eventDispatcher.fallbackListener.c, adjustIndex, createState);
        }
        return true;
    }

    @Override
    public final void k(int i, ConfigEntry configEntry, UriRequest uriRequest, TimedCurveInterpolator timedCurveInterpolator) {
        if (updateDispatchers(i, configEntry)) {
            n71 listener = this.listener;
            TimedCurveInterpolator adjusted = adjustLoadData(timedCurveInterpolator, configEntry);
            RequestEventTask task = new RequestEventTask(0);
            task.dispatcher = listener;
            task.request = uriRequest;
            task.loadData = adjusted;
            // Orders the task's field writes before the store that hands it off, so the thread
            // that runs it sees them filled.
            VarHandle.storeStoreFence();
            listener.a(task);
        }
    }

    @Override
    public final void m(int i, ConfigEntry mediaPeriod, UriRequest uriRequest, TimedCurveInterpolator timedCurveInterpolator, int i2) {
        if (updateDispatchers(i, mediaPeriod)) {
            n71 listener = this.listener;
            TimedCurveInterpolator adjusted = adjustLoadData(timedCurveInterpolator, mediaPeriod);
            CodedRequestEventTask task = new CodedRequestEventTask();
            task.dispatcher = listener;
            task.request = uriRequest;
            task.loadData = adjusted;
            task.code = i2;
            VarHandle.storeStoreFence();
            listener.a(task);
        }
    }

    @Override
    public final void n(int i, ConfigEntry configEntry, UriRequest uriRequest, TimedCurveInterpolator timedCurveInterpolator, IOException iOException, boolean z) {
        if (updateDispatchers(i, configEntry)) {
            n71 listener = this.listener;
            TimedCurveInterpolator adjusted = adjustLoadData(timedCurveInterpolator, configEntry);
            RequestErrorTask task = new RequestErrorTask();
            task.dispatcher = listener;
            task.request = uriRequest;
            task.loadData = adjusted;
            task.error = iOException;
            task.errorFlag = z;
            VarHandle.storeStoreFence();
            listener.a(task);
        }
    }

    @Override
    public final void u(int i, ConfigEntry configEntry, UriRequest uriRequest, TimedCurveInterpolator timedCurveInterpolator) {
        if (updateDispatchers(i, configEntry)) {
            n71 listener = this.listener;
            TimedCurveInterpolator adjusted = adjustLoadData(timedCurveInterpolator, configEntry);
            RequestEventTask task = new RequestEventTask(1);
            task.dispatcher = listener;
            task.request = uriRequest;
            task.loadData = adjusted;
            VarHandle.storeStoreFence();
            listener.a(task);
        }
    }

    @Override
    public final void p(int i, ConfigEntry configEntry, TimedCurveInterpolator timedCurveInterpolator) {
        if (updateDispatchers(i, configEntry)) {
            n71 listener = this.listener;
            TimedCurveInterpolator adjusted = adjustLoadData(timedCurveInterpolator, configEntry);
            DataEventTask task = new DataEventTask(5);
            task.dispatcher = listener;
            task.loadData = adjusted;
            VarHandle.storeStoreFence();
            listener.a(task);
        }
    }
}
