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
 * start:CLASS[?key=value&...], tap:ID, menu:ID (choose a drawer item), type:ID=TEXT, back, wait:MS, shot:NAME,
 * grant:PERMISSION, allow and deny (answer the top screen's last permission request), bluetooth:on|off, network:on|off,
 * broadcast:ACTION, widget:PROVIDER_CLASS, logapp (install the log app's stand-in, which gets the screens started for it).
 * Writes target/start/NAME.png and a dump of the visible views to target/start/views.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private Application app;
    private final File out = new File("target/start");

    @Test
    public void run() throws Exception {
        app = PhoneProcess.start();
        out.mkdirs();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.isBlank()) step(step.trim());
        }
        shot("screen");
        try (PrintWriter w = new PrintWriter(new File(out, "views.txt"))) {
            w.println(top().getClass().getName());
            dump(top().getWindow().getDecorView(), "", w);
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
            case "tap": view(arg).performClick(); break;
            case "menu": ((com.google.android.material.navigation.NavigationView) view("navigation_view")).getMenu().performIdentifierAction(app.getResources().getIdentifier(arg, "id", app.getPackageName()), 0); break;
            case "type": {
                String[] p = arg.split("=", 2);
                ((TextView) view(p[0])).setText(p[1]);
                break;
            }
            case "back": top().onBackPressed(); break;
            case "wait": Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg))); break;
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
            case "broadcast": app.sendBroadcast(new Intent(arg).setPackage(app.getPackageName())); break;
            case "widget": {
                AppWidgetManager manager = AppWidgetManager.getInstance(app);
                int id = Shadows.shadowOf(manager).createWidget(Class.forName(arg).asSubclass(android.appwidget.AppWidgetProvider.class), 0);
                System.out.println("widget " + id);
                break;
            }
            case "logapp": stubs.LogReceiverApp.install(app); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
        follow();
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        follow();
    }

    /** Opens what the current screen started, and drops screens that finished. */
    private void follow() throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = screens.isEmpty() ? null : Shadows.shadowOf(top()).getNextStartedActivity();
        if (next == null) next = Shadows.shadowOf(app).getNextStartedActivity();
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) screens.pop();
        if (next != null && next.getComponent() != null && stubs.LogReceiverApp.PACKAGE.equals(next.getComponent().getPackageName())) stubs.LogReceiverApp.open(app, next);
        else if (next != null && next.getComponent() != null) open(next);
    }

    private Activity top() {
        return screens.peek().get();
    }

    private View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + top());
        return v;
    }

    private void shot(String name) throws Exception {
        View v = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(new File(out, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private void dump(View v, String indent, PrintWriter w) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? idName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        w.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", w);
        }
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
