/*
 * One object stands in for many unrelated callback interfaces. It keeps a kind number and an
 * untyped target, and each method casts target to the type its role needs, such as a MediaCodec, a
 * Region, a swipe-dismiss behavior, a layout manager, a byte-array pool, or a controller of the
 * release notes, settings or partner screen. A target of another type makes that cast throw
 * ClassCastException. runAndWatch is the one method that replaces target: it swaps a
 * single-channel subscription manager for a multi-channel one when a different scope arrives.
 */
package unnamed;

// Piece of ContextualDelegate not built yet: its screen roles (release notes, settings, partner
// mode) and the map page request (Find My) move back into ContextualDelegate.java as those
// screens build; the rest are library
// internals merged in by R8 whose callers stay out of the build.
import android.content.Intent;
import android.graphics.Region;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.TempoResponse;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ContextualDelegate implements FileEncoder, StateListener, TimeSource, ChildBoundsCallback, DeviceCallbacks, BufferEnqueuer, FirmwareUpdateListener, ItemLookup, EventSink, RequestCallback, ActionModeCallback, ScreenCallbacks {

    /**
     * Both axis trackers get the same Lsq2 mode, so clampVelocity limits x and y with identically
     * built trackers.
     */
    public ContextualDelegate() {
        this.kind = 28;
        AnimationUtilsPlus velocityAnimatorHolder = new AnimationUtilsPlus();
        InterpolationMode mode = InterpolationMode.Lsq2;
        velocityAnimatorHolder.xAnimator = new AxisVelocityTracker(false, mode);
        velocityAnimatorHolder.yAnimator = new AxisVelocityTracker(false, mode);
        this.target = velocityAnimatorHolder;
    }

    private final void clearCaches() {
    }

    private final void releaseResources() {
    }

    @Override
    public ItemBase get(int i) {
        // Kind 26 reads target as an Item array and returns element i, so i must be within its
        // length; every other kind returns target itself, whatever i is.
        switch (this.kind) {
            case 26:
                return ((Item[]) this.target)[i];
            default:
                return (ItemBase) this.target;
        }
    }


    /**
     * With z true, key i is marked on the helper; with z false nothing changes, though getClass
     * still throws NullPointerException when target is null.
     */
    public void applyFlag(int i, boolean z) {
        MenuCallbackHelper menuCallbackHelper = (MenuCallbackHelper) this.target;
        if (z) {
            menuCallbackHelper.markKey(i);
        } else {
            menuCallbackHelper.getClass();
        }
    }

    public long clampVelocity(long j) {
        long combineVelocities;
        AnimationUtilsPlus velocityAnimatorHolder = (AnimationUtilsPlus) this.target;
        velocityAnimatorHolder.getClass();
        // A component that is zero, negative or NaN fails its test and only logs a warning, so a
        // limit of x 0 and y 500 is warned about and then used as given.
        if (!(VelocityUtils.getX(j) > 0.0f) || !(VelocityUtils.getY(j) > 0.0f)) {
            Logger.warn("maximumVelocity should be a positive value. You specified=" + VelocityUtils.describe(j));
        }
        // Each axis tracker decays its own component of j, and combineVelocities joins the two
        // results back into one long.
        combineVelocities = ContextUtil.combineVelocities(velocityAnimatorHolder.xAnimator.decay(VelocityUtils.getX(j)), velocityAnimatorHolder.yAnimator.decay(VelocityUtils.getY(j)));
        return combineVelocities;
    }

    /**
     * flush, start, shutdown, resume and the other empty overrides do nothing for any kind.
     */
    @Override
    public void flush() {
    }

    @Override
    public void log(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    @Override
    public void start() {
    }

    /**
     * Queues input buffer i from offset 0 with i2 bytes, presentation time j in microseconds and
     * flags i3.
     */
    @Override
    public void writeEvent(int i, int i2, long j, int i3) {
        ((MediaCodec) this.target).queueInputBuffer(i, 0, i2, j, i3);
    }

    /**
     * Same as writeEvent for an encrypted buffer: the crypto info held by secureBuffer takes the
     * place of a size.
     */
    @Override
    public void writeEventWithPayload(int i, SecureBuffer secureBuffer, long j, int i2) {
        ((MediaCodec) this.target).queueSecureInputBuffer(i, 0, secureBuffer.info, j, i2);
    }

    public void setRegionRect(RectBounds rectBounds) {
        ((Region) this.target).set(rectBounds.left, rectBounds.top, rectBounds.right, rectBounds.bottom);
    }

    @Override
    public void showFirmwareUpdateError(BeatsDeviceApi beatsDeviceApi) {
        ReleaseNotesController releaseNotesHolder = (ReleaseNotesController) this.target;
        ReleaseNotesActivity releaseNotesActivity = releaseNotesHolder.activity;
        // Nothing happens when the screen is gone or already leaving; otherwise the update
        // controller is released before the error screen starts with code 5 and this screen
        // finishes.
        if (releaseNotesActivity == null || releaseNotesHolder.isLeaving) {
            return;
        }
        releaseNotesActivity.updateController.release();
        Intent intent = new Intent(releaseNotesActivity, (Class<?>) FirmwareUpdateActivity.class);
        intent.putExtra("FirmwareUpdateActivity.EXTRA_SHOW_ERROR_SCREEN", 5);
        releaseNotesActivity.startActivity(intent);
        releaseNotesActivity.finish();
    }

    @Override
    public void showFirmwareErrorScreen(BeatsDeviceApi beatsDeviceApi) {
        ReleaseNotesActivity releaseNotesActivity = ((ReleaseNotesController) this.target).activity;
        // Unlike showFirmwareUpdateError, isLeaving is not checked here: any attached screen goes
        // to the error screen with code 6.
        if (releaseNotesActivity != null) {
            releaseNotesActivity.updateController.release();
            Intent intent = new Intent(releaseNotesActivity, (Class<?>) FirmwareUpdateActivity.class);
            intent.putExtra("FirmwareUpdateActivity.EXTRA_SHOW_ERROR_SCREEN", 6);
            releaseNotesActivity.startActivity(intent);
            releaseNotesActivity.finish();
        }
    }

    @Override
    public void shutdown() {
    }

    /**
     * Builds a fresh TimedItem map keyed by event id while carrying state across calls in the
     * target map, and wraps it in a kind 9 MediaCodecManager with the timeline it came from.
     */
    public MediaCodecManager rebuildTimeline(Timeline timeline, ComposeScopeRef composeScopeRef) {
        LongMap longMap = (LongMap) this.target;
        ArrayList arrayList = (ArrayList) timeline.events;
        LongMap longMap2 = new LongMap(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ItemData itemData = (ItemData) arrayList.get(i);
            long j = itemData.id;
            long j2 = itemData.startTime;
            ItemState itemState = (ItemState) longMap.get(j);
            // A saved state overrides the event: duration becomes the converted saved offset,
            // start the saved start, pinned the saved flag; without one, pinned is false.
            long j3 = itemState == null ? itemData.duration : composeScopeRef.convert(itemState.offset);
            long j4 = itemState == null ? j2 : itemState.start;
            boolean z = itemState == null ? false : itemState.pinned;
            long j5 = itemData.id;
            long j6 = itemData.startTime;
            long j7 = itemData.duration;
            boolean z2 = itemData.keyframe;
            float f = itemData.scale;
            int i2 = itemData.layer;
            ArrayList arrayList2 = itemData.tags;
            long j8 = itemData.offset;
            float f2 = itemData.alpha;
            long j9 = itemData.x;
            long j10 = itemData.y;
            longMap2.put(itemData.id, new TimedItem(j5, j6, j7, z2, f, j4, j3, z, i2, arrayList2, j8, f2, j9, j10));
            boolean z3 = itemData.keyframe;
            // Example: keyframe id 7 with start 100 and end 300 is first built with its own
            // duration and pinned false, then saved, so the next call builds it with duration
            // convert(300) and pinned true.
            if (z3) {
                ItemState itemState2 = new ItemState();
                itemState2.start = j2;
                itemState2.offset = itemData.endTime;
                itemState2.pinned = z3;
                longMap.put(j, itemState2);
            } else {
                // A non-keyframe drops any saved state, so on the next call it is built from its
                // own values again.
                longMap.remove(j);
            }
        }
        MediaCodecManager mediaCodecManager = new MediaCodecManager(9);
        mediaCodecManager.changes = longMap2;
        mediaCodecManager.input = timeline;
        return mediaCodecManager;
    }

    /**
     * Runs block with its reads recorded for scope by the current subscription manager; a null
     * target, left by disposal, throws IllegalStateException first.
     */
    public Object runAndWatch(WatchScope scope, ValueSupplier block) {
        if (this.target == null) {
            Intrinsics.throwIllegalState("Called runAndWatch on a manager that has been disposed of");
        }
        SubscriptionManager manager = (SubscriptionManager) this.target;
        if (manager instanceof SingleChannelManager) {
            SingleChannelManager single = (SingleChannelManager) manager;
            Channel channel = single.channel;
            // a second channel shows up: move all subscriptions to a multi-channel manager
            if (channel != null && !channel.equals(scope)) {
                MultiChannelManager multi = new MultiChannelManager(6);
                multi.channels = MapFactory.newMutableMap();
                multi.pending = new ArrayList<>();
                HashedSet empty = EmptySets.EMPTY;
                multi.seen = new HashedSet();
                multi.values = new HashedMap();
                ApplyObserverHandle handle = new ApplyObserverHandle(6);
                handle.target = multi;
                SnapshotKernel.advanceGlobalSnapshot(SnapshotKernel.EMPTY_ACTION);
                synchronized (SnapshotKernel.LOCK) {
                    // The apply-observer list is reassigned to the result of plus with the handle
                    // added, while SnapshotKernel.LOCK is held.
                    SnapshotKernel.applyObservers = CollectionExtensions.plus(SnapshotKernel.applyObservers, handle);
                }
                ObserverDisposer disposer = new ObserverDisposer(17);
                disposer.target = handle;
                multi.disposer = disposer;
                Channel current = single.channel;
                if (current == null) {
                    Intrinsics.throwIllegalState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                HashedSet others = single.others;
                // Without a set of extra values, only the single value moves to multi; getClass
                // makes a null value throw NullPointerException.
                if (others == null) {
                    Object value = single.value;
                    value.getClass();
                    multi.subscribe(current, value);
                } else {
                    Object[] elements = others.elements;
                    long[] metadata = others.metadata;
                    // The set keeps one metadata long per group of 8 slots, one byte per slot;
                    // lastIndex is the length minus 2, so the final long is never scanned.
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            long slot = metadata[index];
                            // skip groups in which no slot is occupied
                            if ((~slot << 7 & slot & 0x8080808080808080L) != 0x8080808080808080L) {
                                // count is 8 for each group before lastIndex and 7 at lastIndex:
                                // one group earlier ~(-1) is 0 and shifts to 0, while at lastIndex
                                // ~0 is -1 and shifts to 1.
                                int count = 8 - (~(index - lastIndex) >>> 31);
                                for (int k = 0; k < count; k++) {
                                    // A slot byte below 128 marks an occupied slot whose element
                                    // sits at index times 8 plus k; shifting by 8 brings the next
                                    // slot's byte down.
                                    if ((0xffL & slot) < 128L) {
                                        multi.subscribe(current, elements[(index << 3) + k]);
                                    }
                                    slot >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                // Subscriptions are committed on multi before the single manager is disposed and
                // target switched, so later calls reach multi directly.
                multi.commit();
                single.dispose();
                this.target = multi;
            }
        }
        SubscriptionManager active = (SubscriptionManager) this.target;
        active.getClass();
        ReadObserver observer = active.readObserverFor(scope);
        StateSnapshot snapshot = SnapshotKernel.currentSnapshot().takeNested(observer);
        active.begin(scope);
        Object result;
        try {
            // The previous current snapshot is restored and the nested one disposed even when
            // block throws; the commit after them runs only when block returns.
            StateSnapshot previous = snapshot.makeCurrent();
            try {
                result = block.get();
            } finally {
                StateSnapshot.restoreCurrent(previous);
            }
        } finally {
            snapshot.dispose();
        }
        active.commit();
        return result;
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        // A view that may be dismissed is moved one full width sideways and made invisible before
        // the listener hears of it; otherwise false is returned and nothing changes.
        if (behavior.canSwipeDismissView(view)) {
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = behavior.swipeDirection;
            // Layout direction 1 is right-to-left. Direction 0 in RTL or 1 in LTR moves the view
            // left, anything else right: a 400 px LTR view with direction 0 is offset by +400.
            int offset = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl ? -view.getWidth() : view.getWidth();
            WeakHashMap animators = ViewCompatState.ANIMATORS;
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0F);
            DismissListener listener = behavior.listener;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public long getTimeNanos() {
        // Returns the stored nanos value rather than reading a clock.
        return ((TimeHolder) this.target).nanos;
    }

    @Override
    public void onEvent(BeatsDeviceApi beatsDeviceApi) {
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Every kind returns false, reporting the item as not handled.
        switch (this.kind) {
            case 21:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onPanelMenuUpdated(MenuBuilder menuBuilder) {
        switch (this.kind) {
            case 21:
                Toolbar toolbar = (Toolbar) this.target;
                // Kind 21: the blocks in the toolbar's copy-on-write list get onMenuClosed only
                // while the view read through the toolbar is null or hidden, and a block may
                // remove itself during the loop; the call then goes on to the toolbar's own
                // delegate when one is set.
                SharedMessagesView sharedMessagesView = toolbar.g.z;
                if (sharedMessagesView == null || !sharedMessagesView.isVisible()) {
                    for (SettingsBlock settingsBlock : (CopyOnWriteArrayList<SettingsBlock>) toolbar.M.i) {
                        settingsBlock.onMenuClosed(menuBuilder);
                    }
                }
                ContextualDelegate contextualDelegate = toolbar.U;
                if (contextualDelegate != null) {
                    contextualDelegate.onPanelMenuUpdated(menuBuilder);
                    return;
                }
                return;
            default:
                ToolbarActionBar toolbarActionBar = (ToolbarActionBar) this.target;
                boolean isOverflowMenuShowing = toolbarActionBar.toolbarWrapper.toolbar.isOverflowMenuShowing();
                WindowCallback windowCallback = toolbarActionBar.windowCallback;
                // Default: an open overflow menu closes panel 108; otherwise panel 108 opens only
                // when onPreparePanel for panel 0 accepts the menu.
                if (isOverflowMenuShowing) {
                    windowCallback.onPanelClosed(108, menuBuilder);
                    return;
                } else {
                    if (windowCallback.onPreparePanel(0, null, menuBuilder)) {
                        windowCallback.onMenuOpened(108, menuBuilder);
                        return;
                    }
                    return;
                }
        }
    }


    @Override
    public void stopPartnerMode() {
        // Kind 10 ignores the call, since its target is the settings presenter that closeSettings
        // reads; other kinds run runUiTask only when the pairing controller has both a fragment
        // and an activity.
        switch (this.kind) {
            case 10:
                return;
            default:
                PairingController2 pairingController2 = (PairingController2) this.target;
                if (pairingController2.fragment != null) {
                    CreatePartnerModeActivity createPartnerModeActivity = pairingController2.activity;
                    if (createPartnerModeActivity != null) {
                        createPartnerModeActivity.runUiTask();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void closeSettings() {
        // Only kind 10 acts, calling onSharingReady on the settings screen when the presenter
        // still has one.
        switch (this.kind) {
            case 10:
                SettingsActivity settingsActivity = ((ProductSettingsPresenter) this.target).activity;
                if (settingsActivity != null) {
                    settingsActivity.onSharingReady();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void stopLoading() {
        ((SettingsFragment) this.target).presenter.stopLoading();
    }

    @Override
    public int getRemaining() {
        LayoutManager layoutManager = (LayoutManager) this.target;
        // Example: width 1080 with scroll offset 300 leaves 780.
        return layoutManager.width - layoutManager.getScrollOffset();
    }

    @Override
    public int getItemCount() {
        return ((LayoutManager) this.target).getItemCount();
    }

    @Override
    public View getChildViewAt(int i) {
        return ((LayoutManager) this.target).getChildView(i);
    }

    @Override
    public int getLeftOffset(View view) {
        ChildLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        // Left edge of the child with its inset and margin: left 50, inset 8 and margin 12 give
        // 30; getRightOffset mirrors this by adding the right inset and margin.
        return view.getLeft() - layoutParams.insets.left - layoutParams.leftMargin;
    }

    @Override
    public int getRightOffset(View view) {
        ChildLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        return view.getRight() + layoutParams.insets.right + layoutParams.rightMargin;
    }

    @Override
    public void resume() {
    }

    @Override
    public Iterator iterateMatches(Combined combined, CharSequence charSequence) {
        // Each call makes a fresh MatchIterator bound to this delegate, so separate iterations
        // share no position.
        return new MatchIterator(this, combined, charSequence, 0);
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void dismissReleaseNotes() {
        ReleaseNotesActivity releaseNotesActivity = ((ReleaseNotesController) this.target).activity;
        if (releaseNotesActivity != null) {
            // The countdown timer is a static field, so it is cancelled and cleared for the class,
            // not just this screen.
            CountDownTimer countDownTimer = ReleaseNotesActivity.countdownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                ReleaseNotesActivity.countdownTimer = null;
            }
            ReleaseTask delayedTask = new ReleaseTask(1);
            delayedTask.owner = releaseNotesActivity;
            releaseNotesActivity.mainHandler.postDelayed(delayedTask, 1000L);
            // ReleaseTask 1 is posted to run one second later, while ReleaseTask 0 goes through
            // runOnUiThread, which runs it at once when already on the UI thread.
            ReleaseTask uiTask = new ReleaseTask(0);
            uiTask.owner = releaseNotesActivity;
            releaseNotesActivity.runOnUiThread(uiTask);
        }
    }

    @Override
    public void refreshContent(BeatsDeviceApi beatsDeviceApi) {
        ReleaseNotesController releaseNotesHolder = (ReleaseNotesController) this.target;
        ReleaseNotesActivity releaseNotesActivity = releaseNotesHolder.activity;
        // Same guard as showFirmwareUpdateError: no screen, or a screen already leaving, skips the
        // move to the welcome screen.
        if (releaseNotesActivity == null || releaseNotesHolder.isLeaving) {
            return;
        }
        releaseNotesActivity.navigateToWelcome();
    }

    @Override
    public boolean copyStreamToFile(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        Repository byteArrayPool = (Repository) this.target;
        // A 64 KiB buffer is borrowed from the pool and handed back in the finally block whatever
        // happens.
        byte[] bArr = (byte[]) byteArrayPool.acquire(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // read returns -1 only at the end of the stream; each chunk of 1 to 65536 bytes is
            // written as it arrives.
            while ((read = inputStream.read(bArr)) != -1) {
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            // The result is true only after the whole stream is written and the file closed; an
            // IOException leaves it false and keeps any bytes already written, and the input
            // stream stays open either way.
            success = true;
        } catch (IOException e) {
            // failure is reported through the return value
        } finally {
            if (outputStream != null) {
                try {
                    // Closing again after the close above has no effect; this close covers an exit
                    // on error.
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            byteArrayPool.release(bArr);
        }
        return success;
    }
}
