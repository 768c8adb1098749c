package host;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import com.apple.vienna.v4.application.general.ViennaApp;

/**
 * The phone's stand-in: starts the app from its manifest (Application, then the launcher
 * activity) and runs the steps in -Dsteps, separated by ';':
 * start:CLASS[?key=value&...], tap:ID, menu:ID (choose a drawer item, or an options menu item), type:ID=TEXT, back, wait:MS, shot:NAME,
 * grant:PERMISSION, allow and deny (answer the top screen's last permission request), bluetooth:on|off, network:on|off,
 * broadcast:ACTION, widget:PROVIDER_CLASS, row:LIST=N (click row N of a list), text:TEXT (click what shows TEXT),
 * sleep:MS (real time passes), work (the scheduler runs the work whose constraints hold, and each JobIntentService's enqueued work), notification:N (tap a notification),
 * logapp (install the log app's stand-in, which gets the screens started for it), home (the user leaves the app: the top screen stops),
 * seek:ID=N (move a seek bar to N), location:LAT,LON (the phone's position fix), page:METHOD(ARGS) (the shown web page's script calls its bridge),
 * bond:ADDRESS=NAME (the phone is paired), dismiss:N (swipe a notice away), action:N=TEXT (tap a notice's action),
 * notifications:on|off (the phone's setting for the app), swipe:ID=left|right (swipe a pager). -Dstart.data=DIR starts from the
 * app data an earlier run kept in DIR, and keeps it there at the end.
 * Writes target/start/NAME.png and a dump of the visible views (and an open dialog) to target/start/views.txt
 * (neither when the app has closed its last screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ViennaApp.class, shadows = KeptWorkJobScheduler.class, instrumentedPackages = "androidx.work")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** For each screen, the request code it was started for (-1: none). */
    private final java.util.Map<Activity, Integer> requests = new java.util.HashMap<>();
    /** The screens that another covers (paused and stopped). */
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    /** The phone's vsync interval (ms): it draws a window at most once in it. */
    private static final long FRAME = 16;
    /** The windows whose frame waits for the clock to move on. */
    private final java.util.Set<View> waiting = new java.util.HashSet<>();
    private Application app;
    private final File out = new File("target/start");

    @Test
    public void run() throws Exception {
        // -Dstart.data=DIR: the app's data (files, databases, preferences) an earlier run left in DIR, kept there again at the end
        String data = System.getProperty("start.data");
        androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback((a, stage) -> {
            // (the monitor holds its callbacks weakly: this one captures nothing, so it stays)
            File kept = new File(System.getProperty("start.data", "-"));
            if (stage == androidx.test.runner.lifecycle.ApplicationStage.PRE_ON_CREATE && kept.isDirectory()) copy(kept, a.getDataDir());
        });
        app = PhoneProcess.start();
        out.mkdirs();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.isBlank()) step(step.trim());
        }
        shot("screen");
        if (!screens.isEmpty()) try (PrintWriter w = new PrintWriter(new File(out, "views.txt"))) {
            w.println(top().getClass().getName());
            dump(top().getWindow().getDecorView(), "", w);
            android.app.Dialog dialog = dialog();
            if (dialog != null) {
                w.println("Dialog");
                dump(dialog.getWindow().getDecorView(), "", w);
            }
            // the notification shade: each posted notification, in the order notification:N counts them
            for (android.app.Notification n : Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
                w.println("Notification " + n.getChannelId() + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
        }
        if (data != null) {
            // the user closes the app: what it wrote waits for no one, and its data dir is kept
            android.app.QueuedWork.waitToFinish();
            if (new File(data).exists()) try (java.util.stream.Stream<java.nio.file.Path> old = java.nio.file.Files.walk(new File(data).toPath())) {
                old.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
            copy(app.getDataDir(), new File(data));
        }
    }

    /** Copies the files under from into to. */
    private static void copy(File from, File to) {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from.toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path target = to.toPath().resolve(from.toPath().relativize(f));
                if (java.nio.file.Files.isDirectory(f)) java.nio.file.Files.createDirectories(target);
                else java.nio.file.Files.copy(f, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private void step(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        switch (verb) {
            case "start": {
                String[] parts = arg.split("\\?", 2);
                Intent intent = new Intent().setClassName(app, parts[0]);
                if (parts.length > 1) {
                    for (String kv : parts[1].split("&")) {
                        String[] p = kv.split("=", 2);
                        intent.putExtra(p[0], p[1]);
                    }
                }
                open(intent);
                break;
            }
            case "tap": if (view(arg).isEnabled()) view(arg).performClick(); else System.out.println(arg + " is disabled"); break; // a touch on a disabled view does nothing
            case "battery": Shadows.shadowOf(app.getSystemService(android.os.BatteryManager.class)).setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, Integer.parseInt(arg)); break;
            case "menu": {
                // a drawer item, or else an item of the screen's options menu
                int item = app.getResources().getIdentifier(arg, "id", app.getPackageName());
                View drawer = top().findViewById(app.getResources().getIdentifier("navigation_view", "id", app.getPackageName()));
                if (drawer != null && ((com.google.android.material.navigation.NavigationView) drawer).getMenu().findItem(item) != null) {
                    ((com.google.android.material.navigation.NavigationView) drawer).getMenu().performIdentifierAction(item, 0);
                    break;
                }
                // the overflow opens: the screen makes its options menu, and the item is chosen
                android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(top());
                if (!top().onCreateOptionsMenu(menu) || menu.findItem(item) == null) throw new IllegalArgumentException("no menu item " + arg + " on " + top());
                top().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(item));
                break;
            }
            case "type": {
                String[] p = arg.split("=", 2);
                ((TextView) view(p[0])).setText(p[1]);
                break;
            }
            case "back": top().onBackPressed(); break;
            case "home": cover(screens.peek()); break;
            case "seek": {
                String[] p = arg.split("=", 2);
                // The user's drag: touch, move, release (the bar's listener hears all three).
                android.widget.SeekBar bar = (android.widget.SeekBar) view(p[0]);
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(bar, "onStartTrackingTouch");
                bar.setProgress(Integer.parseInt(p[1]));
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(bar, "onStopTrackingTouch");
                break;
            }
            case "wait": pass(Duration.ofMillis(Long.parseLong(arg))); break;
            case "shot": shot(arg); break;
            case "grant": Shadows.shadowOf(app).grantPermissions(arg); break;
            case "bluetooth": {
                // The user turns Bluetooth on or off: the adapter changes state and says so.
                android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                int state = arg.equals("on") ? android.bluetooth.BluetoothAdapter.STATE_ON : android.bluetooth.BluetoothAdapter.STATE_OFF;
                Shadows.shadowOf(adapter).setState(state);
                Shadows.shadowOf(adapter).setEnabled(arg.equals("on"));
                app.sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, state));
                break;
            }
            case "allow": case "deny": {
                // The permission dialog's answer to the top screen's last request.
                org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(top()).getLastRequestedPermission();
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, verb.equals("allow") ? 0 : -1);
                if (verb.equals("allow")) Shadows.shadowOf(app).grantPermissions(request.requestedPermissions);
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            }
            case "network": {
                android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                Shadows.shadowOf(connectivity).setActiveNetworkInfo(arg.equals("on") ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
                break;
            }
            case "page": {
                // The shown web page's script (which Robolectric's WebView does not run) calls its
                // JavaScript bridge: METHOD(ARG,...), the last argument taking the rest.
                String method = arg.substring(0, arg.indexOf('('));
                String given = arg.substring(arg.indexOf('(') + 1, arg.lastIndexOf(')'));
                android.webkit.WebView web = find(top().getWindow().getDecorView(), android.webkit.WebView.class);
                java.util.Map<String, Object> bridges = org.robolectric.util.ReflectionHelpers.getField(Shadows.shadowOf(web), "javascriptInterfaces");
                for (Object bridge : bridges.values()) {
                    for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                        if (!m.getName().equals(method)) continue;
                        Class<?>[] types = m.getParameterTypes();
                        String[] parts = types.length == 0 ? new String[0] : given.split(",", types.length);
                        Object[] values = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            values[i] = types[i] == int.class ? (Object) Integer.parseInt(parts[i].trim())
                                    : types[i] == double.class ? (Object) Double.parseDouble(parts[i].trim()) : parts[i];
                        }
                        m.setAccessible(true);
                        m.invoke(bridge, values);
                    }
                }
                break;
            }
            case "location": {
                // The phone's position fix, as its location service reports it.
                String[] p = arg.split(",", 2);
                android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(p[0]));
                fix.setLongitude(Double.parseDouble(p[1]));
                fix.setAccuracy(5f);
                fix.setTime(System.currentTimeMillis());
                org.robolectric.shadows.ShadowLocationManager locations = Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE));
                locations.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
                locations.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
                break;
            }
            case "broadcast": app.sendBroadcast(new Intent(arg).setPackage(app.getPackageName())); break;
            case "widget": {
                AppWidgetManager manager = AppWidgetManager.getInstance(app);
                // the provider's initial layout, from its appwidget-provider meta-data
                android.content.pm.ActivityInfo receiver = app.getPackageManager().getReceiverInfo(new ComponentName(app, arg), android.content.pm.PackageManager.GET_META_DATA);
                android.content.res.XmlResourceParser info = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
                while (info.next() != org.xmlpull.v1.XmlPullParser.START_TAG) { }
                int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
                int id = Shadows.shadowOf(manager).createWidget(Class.forName(arg).asSubclass(android.appwidget.AppWidgetProvider.class), layout);
                System.out.println("widget " + id);
                break;
            }
            case "row": {
                String[] p = arg.split("=", 2);
                View list = view(p[0]);
                int row = Integer.parseInt(p[1]);
                if (list instanceof androidx.recyclerview.widget.RecyclerView) {
                    androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) list;
                    recycler.scrollToPosition(row);
                    layOut(recycler);
                    recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
                } else {
                    android.widget.AbsListView items = (android.widget.AbsListView) list;
                    layOut(items);
                    items.performItemClick(items.getAdapter().getView(row, null, items), row, items.getAdapter().getItemId(row));
                }
                break;
            }
            case "text": {
                android.app.Dialog dialog = dialog();
                View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
                if (!clickText(root, arg)) throw new IllegalArgumentException("nothing shows " + arg + " on " + top());
                break;
            }
            case "sleep": {
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                    pass(Duration.ofMillis(20));
                }
                break;
            }
            case "work": {
                // The phone's job scheduler starts WorkManager's job service for each pending job whose network constraint holds.
                java.lang.reflect.Field scheduler = androidx.work.impl.background.systemjob.SystemJobScheduler.class.getDeclaredField("mJobScheduler");
                scheduler.setAccessible(true);
                android.app.job.JobScheduler jobs = null;
                for (androidx.work.impl.Scheduler s : androidx.work.impl.WorkManagerImpl.getInstance(app).getSchedulers()) {
                    if (s instanceof androidx.work.impl.background.systemjob.SystemJobScheduler) jobs = (android.app.job.JobScheduler) scheduler.get(s);
                }
                android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
                android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
                for (android.app.job.JobInfo job : jobs.getAllPendingJobs()) {
                    if (job.getRequiredNetwork() != null && (network == null || !network.isConnected())) continue;
                    Class<?> cls = Class.forName(job.getService().getClassName());
                    if (!android.app.job.JobService.class.isAssignableFrom(cls)) continue;
                    android.app.job.JobService service = Robolectric.buildService(cls.asSubclass(android.app.job.JobService.class)).create().get();
                    service.onStartJob(new android.app.job.JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(), null, 0, false, false, false, null, null, connectivity.getActiveNetwork()));
                }
                // A JobIntentService's job: the service takes each enqueued work item in turn.
                while (!KeptWorkJobScheduler.kept.isEmpty()) {
                    Object[] kept = KeptWorkJobScheduler.kept.remove(0);
                    android.app.Service service = Robolectric.buildService(Class.forName(((android.app.job.JobInfo) kept[0]).getService().getClassName()).asSubclass(android.app.Service.class)).create().get();
                    java.lang.reflect.Method handle = androidx.core.app.JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                    handle.setAccessible(true);
                    System.out.println("job " + service.getClass().getSimpleName());
                    handle.invoke(service, ((android.app.job.JobWorkItem) kept[1]).getIntent());
                    service.onDestroy();
                }
                break;
            }
            case "notification": {
                android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
                Shadows.shadowOf(notifications).getAllNotifications().get(Integer.parseInt(arg)).contentIntent.send();
                break;
            }
            case "logapp": stubs.LogReceiverApp.install(app); break;
            case "bond": {
                // The phone is paired with the device at ADDRESS, named NAME.
                String[] p = arg.split("=", 2);
                android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(p[0]);
                Shadows.shadowOf(device).setName(p[1]);
                Shadows.shadowOf(device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
                java.util.Set<android.bluetooth.BluetoothDevice> bonded = new java.util.HashSet<>(adapter.getBondedDevices());
                bonded.add(device);
                Shadows.shadowOf(adapter).setBondedDevices(bonded);
                break;
            }
            case "dismiss": case "action": {
                // The user swipes the N-th notice away (its delete intent), or taps its action button showing TEXT.
                String[] p = arg.split("=", 2);
                android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
                android.service.notification.StatusBarNotification posted = notifications.getActiveNotifications()[Integer.parseInt(p[0])];
                android.app.PendingIntent intent = null;
                if (verb.equals("dismiss")) {
                    notifications.cancel(posted.getTag(), posted.getId());
                    intent = posted.getNotification().deleteIntent;
                } else for (android.app.Notification.Action action : posted.getNotification().actions) if (p[1].contentEquals(action.title)) intent = action.actionIntent;
                if (intent == null && verb.equals("action")) throw new IllegalArgumentException("no action " + p[1] + " on notice " + p[0]);
                if (intent != null) try {
                    intent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    System.out.println("cancelled intent " + intent); // the phone sends nothing
                }
                break;
            }
            case "notifications": Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(arg.equals("on")); break;
            case "swipe": {
                // A swipe to the left shows the pager's next page, to the right its previous one.
                String[] p = arg.split("=", 2);
                androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view(p[0]);
                pager.setCurrentItem(pager.getCurrentItem() + (p[1].equals("left") ? 1 : -1));
                break;
            }
            default: throw new IllegalArgumentException("unknown step " + step);
        }
        follow();
    }

    private void open(Intent intent) throws Exception {
        open(intent, -1);
    }

    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags();
        System.out.println("screen " + cls.getSimpleName() + " flags 0x" + Integer.toHexString(flags));
        ActivityController<? extends Activity> existing = null;
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get().getClass() == cls && !screen.get().isFinishing()) {
                existing = screen;
                break;
            }
        }
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0, toFront = (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
        if (existing != null && (clearTop || toFront || (existing == screens.peek() && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
            // the launch mode the intent asks for: the screen already there takes the intent
            if (existing != screens.peek()) {
                while (clearTop && screens.peek() != existing) close(screens.pop());
                if (screens.peek() != existing) {
                    cover(screens.peek());
                    screens.remove(existing);
                    screens.push(existing);
                }
            }
            existing.newIntent(intent);
            uncover();
            follow();
            return;
        }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!screens.isEmpty()) close(screens.pop());
        }
        if (!screens.isEmpty()) cover(screens.peek());
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        frames(top());
        requests.put(top(), requestCode);
        follow();
    }

    /**
     * The phone draws a shown screen's window on each frame after a view asks for it (Robolectric
     * lays the window out but draws nothing), so a drawable's animation such as Glide's
     * cross-fade runs while the screen shows, not from the first screenshot on. It draws at most
     * one frame per vsync (FRAME): a frame asked for sooner, such as the one a spinner's draw asks
     * for at once (Robolectric's choreographer runs it 15 ms on), waits until the clock moves on
     * (wait:, sleep:), so a view that animates for as long as it shows holds up no step.
     */
    private void frames(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        long[] drawn = {-FRAME};
        decor.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (stopped.contains(screen) || decor.getWidth() == 0) return true;
            long now = android.os.SystemClock.uptimeMillis();
            if (now - drawn[0] < FRAME) waiting.add(decor);
            else {
                drawn[0] = now;
                draw(decor, new android.graphics.Picture().beginRecording(decor.getWidth(), decor.getHeight()));
            }
            return true;
        });
    }

    /**
     * The clock moves on by time, the main looper running what falls due; then each window whose
     * frame waited asks for it again, through its root (a view left undrawn ignores invalidate()).
     */
    private void pass(Duration time) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(time);
        for (View decor : waiting) if (decor.getParent() != null) org.robolectric.util.ReflectionHelpers.callInstanceMethod(decor.getParent(), "invalidate");
        waiting.clear();
    }

    /** Draws a window now: the views' animations run on the drawing time, which only the window's own draw sets. */
    private static void draw(View v, Canvas canvas) {
        Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(v, "mAttachInfo");
        if (attachInfo != null) org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis());
        v.draw(canvas);
    }

    /** A screen that another covers is paused and stopped, as the phone does. */
    private void cover(ActivityController<? extends Activity> screen) {
        if (!screen.get().isFinishing() && stopped.add(screen.get())) screen.pause().stop();
    }

    /** The screen on top comes back: restarted and resumed. */
    private void uncover() {
        if (!screens.isEmpty() && stopped.remove(top())) screens.peek().restart().resume();
    }

    /** A finished screen goes: paused, stopped and destroyed. */
    private void close(ActivityController<? extends Activity> screen) {
        if (!stopped.remove(screen.get())) screen.pause().stop();
        screen.destroy();
    }

    /** Opens what the current screen started, and drops screens that finished, handing a result to the screen below. */
    private void follow() throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = next == null || screens.isEmpty() ? null : Shadows.shadowOf(top()).getNextStartedActivityForResult();
        boolean closed = false;
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            ActivityController<? extends Activity> finished = screens.pop();
            Activity done = finished.get();
            close(finished);
            closed = true;
            Integer request = requests.remove(done);
            if (!screens.isEmpty() && request != null && request >= 0) {
                Shadows.shadowOf(top()).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
            }
        }
        if (closed && (next == null || next.getComponent() == null)) {
            uncover();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        if (next != null && next.getComponent() != null && stubs.LogReceiverApp.PACKAGE.equals(next.getComponent().getPackageName())) stubs.LogReceiverApp.open(app, next);
        else if (next != null && next.getComponent() != null) open(next, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
    }

    /** The dialog showing over the top screen, if any. */
    private android.app.Dialog dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context owner = dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        return owner == top() ? dialog : null;
    }

    private void layOut(View list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 1080, height = list.getHeight() > 0 ? list.getHeight() : 1920;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
    }

    /** Clicks the visible view (or its clickable parent) or the Compose node that shows text. */
    private boolean clickText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.performClick();
        }
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            return clickNode(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, null);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Runs the click of the node showing text, or of its nearest clickable parent. */
    private boolean clickNode(androidx.compose.ui.semantics.SemanticsNode node, String text, androidx.compose.ui.semantics.SemanticsNode clickable) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        if (config.contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) clickable = node;
        if (config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText()) && clickable != null) {
            for (Object shown : config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.toString())) {
                    kotlin.jvm.functions.Function0<?> action = clickable.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction();
                    action.invoke();
                    return true;
                }
            }
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) if (clickNode(child, text, clickable)) return true;
        return false;
    }

    private <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Activity top() {
        return screens.peek().get();
    }

    private View view(String idName) {
        String[] p = idName.split("#", 2);
        int id = app.getResources().getIdentifier(p[0], "id", app.getPackageName());
        View v = p.length > 1 ? nth(top().getWindow().getDecorView(), id, new int[] {Integer.parseInt(p[1])}) : top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + top());
        return v;
    }

    /** The n[0]-th visible view with this id under v (ID#N, from 0). */
    private View nth(View v, int id, int[] n) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id && n[0]-- == 0) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = nth(((ViewGroup) v).getChildAt(i), id, n);
            if (found != null) return found;
        }
        return null;
    }

    private void shot(String name) throws Exception {
        if (screens.isEmpty()) {
            // the app has closed its last screen: the phone shows none of it
            System.out.println("no screen open: the app has closed its last screen, no " + name + ".png");
            return;
        }
        View v = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        draw(v, canvas);
        android.app.Dialog dialog = dialog();
        if (dialog != null) {
            // the dialog's window over a dimmed screen, centred as the phone shows it
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((b.getWidth() - d.getWidth()) / 2f, (b.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream o = new FileOutputStream(new File(out, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private void dump(View v, String indent, PrintWriter w) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? idName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        w.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            dumpNode(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent + "  ", w);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", w);
        }
    }

    /** The texts a Compose screen shows, node by node. */
    private void dumpNode(androidx.compose.ui.semantics.SemanticsNode node, String indent, PrintWriter w) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        if (config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            w.println(indent + "Text " + config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText()));
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) dumpNode(child, indent, w);
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
