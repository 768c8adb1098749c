/*
 * Routes one value into a debug screen, with the kind fixed at construction choosing what the
 * value means: a title, the option list, the options' enabled flag, an update percentage, the
 * app-update check preference, log files to email, a server reachability result, or a request to
 * confirm clearing data. The screen field must be assigned before invoke runs, since every branch
 * dereferences it. Each branch casts its argument to the type it expects, so a value of the wrong
 * type throws ClassCastException, and each branch that completes returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import com.apple.bnd.R;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class DebugScreenUpdater implements Function1 {

    /**
     * Target fragment; the constructor leaves it null and every branch reads it, so invoking
     * before assignment fails with a NullPointerException.
     */
    public DebugModeFragment screen;

    /**
     * Selects the branch: 0 through 6 each have their own case, and any other value, negatives
     * included, falls to the clear-data confirmation.
     */
    public final int kind;

    public DebugScreenUpdater(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object x) {
        switch (this.kind) {
            case 0:
                DebugModeFragment debugScreen = this.screen;
                String str = (String) x;
                ((TextView) debugScreen.binding.titleView).setText(str);
                return Unit.INSTANCE;
            case 1:
                DebugModeFragment debugScreen2 = this.screen;
                List list = (List) x;
                DebugOptionAdapter debugOptionAdapter = debugScreen2.optionAdapter;
                // Cases 1, 2 and 6 need the option adapter built first; a null adapter throws an
                // uninitialized-property error naming debugOptionAdapter instead of updating
                // anything.
                if (debugOptionAdapter != null) {
                    // The list is replaced wholesale and notifyDataSetChanged redraws every row,
                    // not only the ones that changed.
                    debugOptionAdapter.options = list;
                    debugOptionAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("debugOptionAdapter");
                    throw null;
                }
                return Unit.INSTANCE;
            case 2:
                DebugModeFragment debugScreen3 = this.screen;
                Boolean bool = (Boolean) x;
                DebugOptionAdapter debugOptionAdapter2 = debugScreen3.optionAdapter;
                if (debugOptionAdapter2 != null) {
                    // The enabled flag is held once for the whole adapter, and the full refresh
                    // redraws every row with it.
                    debugOptionAdapter2.enabled = bool;
                    debugOptionAdapter2.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("debugOptionAdapter");
                    throw null;
                }
                return Unit.INSTANCE;
            case 3:
                DebugModeFragment debugScreen4 = this.screen;
                // A null progress means no run is active and shows the not-running text; a value
                // of 42 is shown as "42%".
                Integer num = (Integer) x;
                ((TextView) debugScreen4.binding.statusView).setText(num == null ? debugScreen4.getString(R.string.unattended_update_status_not_running) : num + "%");
                return Unit.INSTANCE;
            case 4:
                BaseFragment2 baseFragment2 = this.screen;
                Boolean bool2 = (Boolean) x;
                Context context = baseFragment2.getContext();
                // Without an attached context nothing is stored; a null Boolean would throw when
                // unboxed on the next line.
                if (context != null) {
                    if (bool2.booleanValue()) {
                        List list2 = AppUpdateDefaults.entries;
                        // The preference is written only when hasAppUpdate(context) disagrees with
                        // the requested value, so repeating the same value causes no write; mode 0
                        // is a private preferences file and apply commits asynchronously.
                        if (!EnumEntriesFactory.hasAppUpdate(context)) {
                            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("CheckAppUpdateConfig", 0).edit();
                            edit.putBoolean("CheckAppUpdateAvailable", true);
                            edit.apply();
                        }
                    } else {
                        List list3 = AppUpdateDefaults.entries;
                        if (EnumEntriesFactory.hasAppUpdate(context)) {
                            SharedPreferences.Editor edit2 = context.getApplicationContext().getSharedPreferences("CheckAppUpdateConfig", 0).edit();
                            edit2.putBoolean("CheckAppUpdateAvailable", false);
                            edit2.apply();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 5:
                BaseFragment2 baseFragment22 = this.screen;
                List list4 = (List) x;
                Context requireActivityContext = baseFragment22.requireActivityContext();
                int zero = FileUtils.ZERO;
                String string = requireActivityContext.getString(R.string.logcat_email_subject);
                // One content URI is collected per file; an empty file list leaves this empty, so
                // intentConcat stays null and nothing is launched.
                ArrayList arrayList = new ArrayList();
                Iterator it = list4.iterator();
                while (it.hasNext()) {
                    File file = (File) it.next();
                    // Content URIs from the provider's configured roots; the authority must match a
                    // FileProvider declared in the manifest, and a file outside every root aborts the
                    // whole send
                    arrayList.add(FileProvider.getUriForFile(requireActivityContext, "com.example.bnd.provider", file));
                }
                Intent intentConcat = null;
                if (!arrayList.isEmpty()) {
                    // The base SEND intent with mailto data carries the attachments and becomes
                    // the chooser's target; the logcat_email_subject string becomes the chooser's
                    // title.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setData(Uri.parse("mailto:"));
                    MediaClassLoaderHolder.attachUris(requireActivityContext, intent, arrayList);
                    Intent intentCreateChooser = Intent.createChooser(intent, string);
                    intentConcat = intentCreateChooser;
                    PackageManager packageManager = requireActivityContext.getPackageManager();
                    // Each handler is granted read access (flag 1 is
                    // FLAG_GRANT_READ_URI_PERMISSION) to every URI. One targeted intent is added
                    // per handler.
                    List<ResolveInfo> listQueryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0L));
                    // With no matching handlers the chooser is still launched, only without
                    // initial intents.
                    if (!listQueryIntentActivities.isEmpty()) {
                        ArrayList arrayList2 = new ArrayList();
                        for (ResolveInfo resolveInfo : listQueryIntentActivities) {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                Uri uri2 = (Uri) it2.next();
                                requireActivityContext.grantUriPermission(resolveInfo.activityInfo.packageName, uri2, 1);
                            }
                            // Each handler gets a SENDTO intent pinned to its activity's
                            // component, so the chooser can list it directly.
                            Intent intent2 = new Intent("android.intent.action.SENDTO");
                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                            intent2.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                            MediaClassLoaderHolder.attachUris(requireActivityContext, intent2, arrayList);
                            arrayList2.add(intent2);
                        }
                        // The action switches to SEND_MULTIPLE only after the handler query, which
                        // matched against the SEND form.
                        intent.setAction("android.intent.action.SEND_MULTIPLE");
                        // The handler intents become the chooser's initial intents, offered
                        // alongside the targets it resolves itself.
                        intentCreateChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList2.toArray(new Intent[0]));
                    }
                }
                if (intentConcat != null) {
                    // A new StartActivityForResult launcher is registered on each send, with
                    // ActivityResultHandler(17) receiving the result.
                    baseFragment22.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(17)).launch(intentConcat, null);
                }
                return Unit.INSTANCE;
            case 6:
                DebugModeFragment debugScreen5 = this.screen;
                Integer num2 = (Integer) x;
                BaseListAdapter baseListAdapter = debugScreen5.optionAdapter;
                if (baseListAdapter != null) {
                    // Rows are redrawn for any status; only -1 and 1 also show a toast,
                    // not-reachable and reachable respectively, while null or any other value
                    // stays silent.
                    baseListAdapter.notifyDataSetChanged();
                    if (num2 != null && num2.intValue() == -1) {
                        Toast.makeText(debugScreen5.getContext(), debugScreen5.getString(R.string.debug_server_not_reachable), Toast.LENGTH_SHORT).show();
                    } else if (num2 != null && num2.intValue() == 1) {
                        Toast.makeText(debugScreen5.getContext(), debugScreen5.getString(R.string.debug_server_reachable), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("debugOptionAdapter");
                    throw null;
                }
                return Unit.INSTANCE;
            default:
                BaseFragment2 baseFragment23 = this.screen;
                Boolean bool3 = (Boolean) x;
                // Only true opens the dialog, and only while the fragment has a context; false
                // does nothing.
                if (bool3.booleanValue()) {
                    Context context2 = baseFragment23.getContext();
                    if (context2 != null) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context2).setTitle(baseFragment23.getString(R.string.debug_clear_data_title));
                        String message = baseFragment23.getString(R.string.debug_clear_data_message);
                        dialogBuilder.setMessage(message);
                        String confirmText = baseFragment23.getString(R.string.debug_confirm);
                        // The confirm listener is given the dialog's context before it is
                        // attached; the cancel button has no listener and just dismisses the
                        // dialog.
                        ConfirmClearListener listener = new ConfirmClearListener();
                        listener.context = context2;
                        // make the listener's state visible before it is handed to the dialog
                        VarHandle.storeStoreFence();
                        dialogBuilder.setPositiveButton(confirmText, listener);
                        dialogBuilder.setNegativeButton(baseFragment23.getString(R.string.debug_cancel), null);
                        dialogBuilder.create().show();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
