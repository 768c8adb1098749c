/*
 * A Runnable that performs one action chosen by kind. Kind 10 animates a frame and opens the
 * firmware update screen. Kind 11 swaps a settings list through DiffUtil, after registering a
 * pre-draw listener if the scroll view is scrolled. Kind 12 pads a states row around a slider
 * thumb and fades its root in. Kind 22 posts a device association notification, and kind 23 starts
 * a timer. Any other kind throws IllegalStateException.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.app.Activity;
import android.widget.ScrollView;
import androidx.recyclerview.widget.DiffUtil;
import com.apple.bnd.R;
import java.util.ArrayList;
import java.util.List;
import android.widget.ImageView;


import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;


/**
 * Runs one of several unrelated actions chosen by kind. payload and argument must be set to the
 * types that kind casts them to before run(), or it throws ClassCastException. The kinds other
 * than 10, 11, 12 and 23 are parked in TaskRunnable2.2.java; the default throws for them.
 */
public final class TaskRunnable2 implements Runnable {
    public Object payload;
    public Object argument;
    /**
     * The kind is fixed at construction, so one instance always performs the same action.
     */
    public final int kind;

    public TaskRunnable2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10: {
                FrameLayout frameLayout = (FrameLayout) this.payload;
                SettingsActivity activity = (SettingsActivity) this.argument;
                SwitchableHandler.animateViewValueDefaults(frameLayout, activity.animationHolder, true, 600, null, 20);
                Intent intent = new Intent(activity, (Class<?>) FirmwareUpdateActivity.class);
                // If the update screen is already on
                // top, it is reused rather than stacked. The extra tells it to skip its enter
                // animation, because the frame has already been animated here.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("FirmwareUpdateActivity.EXTRA_SKIP_ENTER_ANIMATION", true);
                activity.startActivity(intent);
                return;
            }
            case 11: {
                SettingsFragment fragment = (SettingsFragment) this.payload;
                List newItems = (List) this.argument;
                // If the fragment has no adapter, nothing happens. A null list only registers the
                // pre-draw listener.
                if (fragment.adapter != null) {
                    ScrollView scrollView = null;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        scrollView = (ScrollView) activity.findViewById(R.id.settingsScrollView);
                    }
                    // Only when the scroll view is scrolled down, the current scrollY and the
                    // list's height are stored in a new pre-draw listener. That listener runs
                    // before the next frame is drawn after the update.
                    if (scrollView != null && scrollView.getScrollY() > 0) {
                        int scrollY = scrollView.getScrollY();
                        int height = fragment.recyclerView.getHeight();
                        if (fragment.settingsListener != null) {
                            // The previous listener is removed first, so at most one listener set
                            // by this code stays registered through the fragment.
                            scrollView.getViewTreeObserver().removeOnPreDrawListener(fragment.settingsListener);
                        }
                        PreDrawListener listener = new PreDrawListener();
                        listener.owner = fragment;
                        listener.scrollView = scrollView;
                        listener.height = height;
                        listener.scrollY = scrollY;
                        fragment.settingsListener = listener;
                        scrollView.getViewTreeObserver().addOnPreDrawListener(fragment.settingsListener);
                    }
                    FeatureListAdapter adapter = fragment.adapter;
                    ArrayList currentItems = adapter.items;
                    if (newItems != null) {
                        // The diff must be computed before currentItems is cleared, because
                        // task.oldItems is that same list object. Clearing it first would diff an
                        // empty list against the new one.
                        ListUpdateTask task = new ListUpdateTask(1);
                        task.oldItems = currentItems;
                        task.newItems = newItems;
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(task);
                        currentItems.clear();
                        currentItems.addAll(newItems);
                        // Updates are dispatched after the list's contents are replaced, so the
                        // adapter sees the new items when notified.
                        diffResult.dispatchUpdatesTo(adapter);
                    }
                }
                return;
            }
            case 12: {
                SlidingStateLayout layout = (SlidingStateLayout) this.payload;
                ImageView image = (ImageView) this.argument;
                // Splits the width difference evenly between the two sides. For example, a 60 px
                // thumb and a 40 px image give 10 px of padding on each side; an image wider than
                // the thumb gives negative padding.
                int offset = (layout.slidingBar.getThumb().getIntrinsicWidth() - image.getWidth()) / 2;
                View statesContainer = layout.statesContainer;
                statesContainer.setPadding(offset, statesContainer.getPaddingTop(), offset, layout.statesContainer.getPaddingBottom());
                // Passing null clears any listener left on the view's reused property animator
                // before the fade to full opacity.
                layout.rootView.animate().alpha(1.0f).setDuration(300L).setListener(null);
                return;
            }
            case 22: {
                BeatsNotificationManager manager = (BeatsNotificationManager) this.payload;
                BeatsDeviceApi device = (BeatsDeviceApi) this.argument;
                Notification notification = manager.buildAssociateNotification(device, null);
                ViewGroupHelper notificationManager = manager.notificationHelper;
                // The ID is the hash of the Bluetooth address, so a repeat for the same device
                // replaces its earlier notification under the same tag. Two addresses with equal
                // hashes would also replace each other's notification.
                int notificationId = device.getBluetoothAddress().hashCode();
                ((NotificationManager) notificationManager.pending).notify("associate_request_tag", notificationId, notification);
                return;
            }
            case 23: {
                BeatsNotificationManager manager2 = (BeatsNotificationManager) this.payload;
                PendingIntent dismissIntent = (PendingIntent) this.argument;
                // The value returned by start() is stored in the static field
                // BeatsNotificationManager.hideTimer, so each run replaces the reference held
                // there.
                BeatsNotificationManager.hideTimer = new BeatsSearchTimer(manager2, dismissIntent).start();
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind + " of TaskRunnable2 is parked in TaskRunnable2.2");
        }
    }
}
