/*
 * Manages the lifecycle of a media source shared by several SourceListener callers. prepareSource
 * registers a caller. For the first caller it records the calling thread's Looper and hands off to
 * prepareSourceInternal; a later caller is enabled and handed the cached timeline, but only if one
 * exists. refreshSourceInfo caches each new timeline and forwards it to every registered caller.
 * releaseSource unregisters a caller, disabling it while others remain and resetting all state
 * through releaseSourceInternal once none are left.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseSource {
    /**
     * Its listeners list is read by removeDrmEventListener; being copy-on-write, entries can be
     * removed while it is being iterated.
     */
    public final EventDispatcher drmDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    /**
     * Callers currently enabled; changes between empty and non-empty drive onEnabled and
     * onDisabled, and adding a caller twice has no effect.
     */
    public final HashSet enabledListeners = new HashSet(1);
    public final EventDispatcher eventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    /**
     * Every prepared caller in registration order, used for timeline delivery and to decide when
     * the last caller has gone.
     */
    public final ArrayList eventListeners = new ArrayList(1);
    /**
     * Null until the first prepareSource and again after the last releaseSource, so null means
     * unprepared.
     */
    public Looper looper;
    public PlayerId playerId;
    /**
     * Last timeline passed to refreshSourceInfo, replayed to callers that join after it arrived.
     */
    public TimelineBase timeline;

    public TimelineBase getInitialTimeline() {
        return null;
    }

    public boolean isSingleWindow() {
        return true;
    }

    public abstract MediaPeriod createPeriod(ConfigEntry mediaPeriodId, ViewGroupHelper allocator, long startPositionUs);

    public abstract void updateMediaItem(MediaItem mediaItem);

    public abstract MediaItem getMediaItem();

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract void prepareSourceInternal(TransferState transferListener);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public abstract void releaseSourceInternal();

    public void onEnabled() {
    }

    public void onDisabled() {
    }

    public final void enable(SourceListener handler) {
        Looper looper = this.looper;
        // Throws NullPointerException when the source is unprepared, so enable needs a prior
        // prepareSource.
        looper.getClass();
        // Emptiness is sampled before the add, so onEnabled runs only for the first enabled
        // caller, not for a second one.
        boolean isEmpty = this.enabledListeners.isEmpty();
        HashSet hashSet = this.enabledListeners;
        hashSet.add(handler);
        if (isEmpty) {
            onEnabled();
        }
    }

    public final void disable(SourceListener handler) {
        // onDisabled fires only when the set goes from non-empty to empty, not when an absent
        // handler is removed from an empty set.
        boolean isEmpty = this.enabledListeners.isEmpty();
        HashSet hashSet = this.enabledListeners;
        hashSet.remove(handler);
        if (!isEmpty && hashSet.isEmpty()) {
            onDisabled();
        }
    }

    public final void prepareSource(SourceListener handler, TransferState transferListener, PlayerId playerId) {
        Looper looper = Looper.myLooper();
        Looper looper2 = this.looper;
        // Every prepareSource must run on the same Looper thread as the first one.
        Assertions.checkArgument(looper2 == null || looper2 == looper);
        this.playerId = playerId;
        TimelineBase timelineBase = this.timeline;
        ArrayList arrayList2 = this.eventListeners;
        arrayList2.add(handler);
        // First caller goes straight into enabledListeners without calling onEnabled.
        if (this.looper == null) {
            this.looper = looper;
            HashSet hashSet = this.enabledListeners;
            hashSet.add(handler);
            prepareSourceInternal(transferListener);
            return;
        }
        // Without a timeline yet, a later caller stays only in eventListeners and is reached by
        // the next refreshSourceInfo.
        if (timelineBase != null) {
            enable(handler);
            handler.onSourceInfoRefreshed(this, timelineBase);
        }
    }

    public final void releaseSource(SourceListener handler) {
        ArrayList arrayList2 = this.eventListeners;
        arrayList2.remove(handler);
        // Last caller gone: everything is cleared so the next prepareSource counts as the first.
        if (arrayList2.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerId = null;
            HashSet hashSet = this.enabledListeners;
            hashSet.clear();
            releaseSourceInternal();
            return;
        }
        disable(handler);
    }

    public final void refreshSourceInfo(TimelineBase timeline) {
        this.timeline = timeline;
        ArrayList arrayList2 = this.eventListeners;
        int size = arrayList2.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList2.get(i);
            i++;
            ((SourceListener) obj).onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void removeEventListener(EventData eventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.eventDispatcher.listeners;
        // Matches by identity and removes every entry holding that listener.
        for (MediaEventEntry entry : (CopyOnWriteArrayList<MediaEventEntry>) copyOnWriteArrayList) {
            if (entry.data == eventListener) {
                copyOnWriteArrayList.remove(entry);
            }
        }
    }

    public final void removeDrmEventListener(DrmEventListener eventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.drmDispatcher.listeners;
        // Same identity match as removeEventListener, over the DRM dispatcher.
        for (DrmListenerHolder holder : (CopyOnWriteArrayList<DrmListenerHolder>) copyOnWriteArrayList) {
            if (holder.item == eventListener) {
                copyOnWriteArrayList.remove(holder);
            }
        }
    }
}
