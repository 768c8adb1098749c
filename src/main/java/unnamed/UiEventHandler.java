/*
 * Flow collector for emissions from several screens. kind decides both how each value is cast and
 * what target must hold. Kind 0 passes each item to a function, 6 leaves the connect guide for
 * settings once connected, 8 only formats the property and value, and 9 starts or stops property
 * observation. Kind 13 closes the no-network screen, and any other kind broadcasts a
 * refresh-images action carrying the result. target is not assigned here, so it must be set to the
 * type its kind expects before collecting.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Log;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.application.general.ViennaApp;
import java.util.Objects;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.properties.DeviceProperty;
import com.apple.vienna.v5.interaction.presentation.attributes.DevicePropertyActivity;

import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;


import java.lang.invoke.VarHandle;

public final class UiEventHandler implements FlowCollector {
    /**
     * Set once at construction. Every kind other than 0, 6, 8, 9 and 13 takes the broadcast
     * branch.
     */
    public final int kind;
    public Object target;

    public UiEventHandler(int kind) {
        this.kind = kind;
    }

    // The kind selects how an emitted value is applied to the target.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        // result starts null, so the unknown-signal path in kind 9 returns null rather than Unit.
        Unit result = null;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    CollectedItem item = (CollectedItem) value;
                    ((Function1) this.target).invoke(item);
                    return unit;
                }
            case 6:
                {
                    StateChangeEvent event = (StateChangeEvent) value;
                    ConnectGuideActivityCompat activity = (ConnectGuideActivityCompat) this.target;
                    ConnectionState state = event.state;
                    switch (state) {
                        case CONNECTED:
                        case ACTIVE:
                            {
                                String logTag = activity.logTag;
                                event.toString();
                                // Example: a CONNECTED or ACTIVE event opens SettingsActivity with
                                // a slide-from-right animation and finishes the guide, so the
                                // guide is removed from the back stack.
                                activity.startActivity(new Intent(activity, SettingsActivity.class),
                                        ActivityOptions.makeCustomAnimation(activity, R.anim.slide_enter_from_right,
                                        R.anim.slide_exit_to_left).toBundle());
                                activity.finish();
                                break;
                            }
                        // Not-connected states and any other state, such as CONNECTING, only log
                        // and leave the guide open.
                        case INACTIVE:
                        case NOT_CONNECTED:
                            Log.d(activity.logTag, "connectionEvent: notConnected " + event);
                            break;
                        default:
                            Log.d(activity.logTag, "connectionEvent: else " + event);
                            break;
                    }
                    return unit;
                }
            case 8:
                {
                    DeviceProperty property = (DeviceProperty) value;
                    Objects.toString((Property) this.target);
                    Objects.toString(property);
                    return unit;
                }
            case 9:
                {
                    LifecycleSignal signal = (LifecycleSignal) value;
                    DevicePropertyActivity activity = (DevicePropertyActivity) this.target;
                    int marker = DevicePropertyActivity.STABLE;
                    // StartSignal starts handling. StopSignal cancels every stored job with a null
                    // cause. Any other signal calls InlinedLibraryCode.unreachable() and returns null.
                    if (signal instanceof StartSignal) {
                        activity.observeProperties();
                    } else {
                        if (!Intrinsics.areEqual(signal, StopSignal.INSTANCE)) {
                            InlinedLibraryCode.unreachable();
                            return result;
                        }
                        // Cancelled jobs stay in the map, and null entries are skipped.
                        Collection jobs = activity.jobs.values();
                        for (Job job : (Collection<Job>) jobs) {
                            if (job != null) {
                                job.cancel(null);
                            }
                        }
                    }
                    result = unit;
                    return result;
                }
            case 13:
                {
                    Result status = (Result) value;
                    NoNetworkAvailable activity = (NoNetworkAvailable) this.target;
                    // Closes only once the screen has resumed; 0 is RESULT_CANCELED.
                    if (!((StatusResult) status).active && activity.resumed) {
                        activity.setResult(0);
                        activity.finish();
                    }
                    return unit;
                }
            default:
                {
                    RoutingState downloadResult = (RoutingState) value;
                    ViennaApp.Companion companion = ViennaApp.Companion;
                    Objects.toString(downloadResult);
                    int marker = ImageRefreshSupport.companionMarker;
                    // The broadcast goes through the local manager of the application context, so
                    // only receivers registered in this process get it.
                    Context applicationContext = ((ViennaApp) this.target).getApplicationContext();
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(applicationContext.getApplicationContext());
                    Intent intent = new Intent("com.apple.vienna.REFRESH_IMAGES_AFTER_DOWNLOAD");
                    // Receivers must read the result with this same key. RoutingState is
                    // Parcelable, so putExtra accepts it.
                    intent.putExtra("refresh_images_after_download_data_key", downloadResult);
                    broadcastManager.sendBroadcast(intent);
                    return unit;
                }
        }
    }
}
