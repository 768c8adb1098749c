// Piece of DispatchTask: cases of its switch (kind) in run; kinds other than 1 (FeaturesLayout), 7 (HeartRateAdvertisingActivity's support link), 8 (ActivityLifecycleTracker's background task), 11 (MediaAssetView), 16 (ParallelViewPager's posted page) and the default (TurnOnBluetoothActivity, ViewClickListener 29) wait for their callers: UiActionTask 6, BatteryNotificationTask 9, SharingFeaturesLayout 22, SheetStateListener 24, and library internals
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.apple.vienna.v4.interaction.presentation.components.FeaturesLayout;
import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;
import com.apple.vienna.v4.interaction.presentation.components.SharingFeaturesLayout;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;
            /**
             * Runs the delivery task's handler with its message and argument. release(true) in the
             * finally runs whether dispatch returns or throws. A DeliveryException from either
             * step is logged and rethrown as a RuntimeException on the calling thread.
             */
            case 0:
                DeliveryTask task = (DeliveryTask) this.target;
                try {
                    synchronized (task) {
                    }
                    try {
                        task.handler.dispatch(task.message, task.arg);
                        return;
                    } finally {
                        task.release(true);
                    }
                } catch (DeliveryException exception) {
                    EnumEntriesFactory.logError("Unexpected error delivering message on external thread.", exception);
                    throw new RuntimeException(exception);
                }
            case 2:
                /**
                 * The flag is set only if the layout is still attached when the task runs; a
                 * layout detached in between keeps its flag unchanged.
                 */
                FeaturesLayout layout2 = (FeaturesLayout) ((ViewRef) this.target).view;
                if (layout2.isAttachedToWindow()) {
                    layout2.attachedToWindow = true;
                    return;
                }
                return;
            case 3:
                ((com.apple.vienna.v4.application.managers.BeatsDeviceApi) this.target).requestForceTransfer();
                return;
            case 4:
                loadEmojiFonts();
                return;
            case 5:
                /**
                 * The saved bundle goes to the host's state manager and is then dropped, so only
                 * this run applies it; a later run would pass null.
                 */
                BaseFragment2 fragment = (BaseFragment2) this.target;
                FragmentHost host = fragment.fragmentHost;
                Bundle savedState = fragment.savedState;
                host.stateManager.restoreState(savedState);
                fragment.savedState = null;
                return;
            case 6:
                Iterator iterator = ((BundleHolder) this.target).entries.iterator();
                if (iterator.hasNext()) {
                    throw StringUtils.createNoSuchElement(iterator);
                }
                return;
            case 9:
                /**
                 * A null job is allowed and simply skipped.
                 */
                CancellableJob job = (CancellableJob) this.target;
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            case 10:
                MaterialButton.a((MaterialButton) this.target);
                return;
            case 12:
                /**
                 * Hides the binding's three images (visibility 8 is View.GONE). Each getClass()
                 * call throws NullPointerException on a null binding before the image it guards is
                 * touched.
                 */
                MicrophoneFragment microphoneFragment = (MicrophoneFragment) this.target;
                String tag = microphoneFragment.logTag;
                ButtonModeAdvancedBinding buttonBinding = microphoneFragment.binding;
                buttonBinding.getClass();
                ((ImageView) buttonBinding.firstImage).setVisibility(8);
                microphoneFragment.binding.getClass();
                ((ImageView) microphoneFragment.binding.secondImage).setVisibility(8);
                microphoneFragment.binding.getClass();
                ((ImageView) microphoneFragment.binding.thirdImage).setVisibility(8);
                return;
            case 13:
                MultiRoleHolder holder = (MultiRoleHolder) this.target;
                /**
                 * The primary role is read as a presenter. When it is null the navigation views
                 * are left as they are; otherwise both views are applied with the flag true.
                 */
                NavigationHandler presenter = (NavigationPresenter) holder.primary;
                if (presenter != null) {
                    presenter.applyNavigation((NavigationView) holder.secondary, (NavigationView) holder.tertiary, true);
                    return;
                }
                return;
            case 14:
                CallbackHolder holder2 = (CallbackHolder) this.target;
                /**
                 * The state holder is read through stateRef.get(); once that returns null the task
                 * does nothing.
                 */
                StateHolder6 stateHolder = (StateHolder6) holder2.stateRef.get();
                if (stateHolder != null) {
                    int currentState = holder2.provider.currentState();
                    TransferState transfer = stateHolder.state;
                    // Every read and write of the transfer's fields below happens under its own
                    // lock, so the check and the update form one step.
                    synchronized (transfer) {
                        int n = transfer.currentState;
                        // Proceeds only when the stored state is 0 or pending is set, and then
                        // only if the new state differs or no country is known yet. For example,
                        // stored 3 with pending false and new 4 is skipped, while stored 0 and new
                        // 4 passes.
                        if ((n == 0 || transfer.pending) && (n != currentState || transfer.countryCode == null)) {
                            transfer.currentState = currentState;
                            // For states 1, 0 and 8 only the new state is stored; the country,
                            // key, timing record and counters keep their values.
                            if (currentState != 1 && currentState != 0 && currentState != 8) {
                                // The country is looked up once and kept for every later change.
                                if (transfer.countryCode == null) {
                                    // Prefer the network's country, fall back to the default locale's.
                                    Context context = transfer.context;
                                    String country;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // The network code counts only when a context, the telephony
                                    // service and a non-empty ISO code are all present; either
                                    // source is normalized the same way.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        country = CountryCodes.normalize(networkCountryIso);
                                    } else {
                                        country = CountryCodes.normalize(Locale.getDefault().getCountry());
                                    }
                                    transfer.countryCode = country;
                                }
                                transfer.activeState = transfer.computeKey(currentState);
                                transfer.timer.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The span since the last record is sent only once earlier samples
                                // exist, and the first record carries 0. For example, lastElapsed
                                // 10000, now 12500 and sampleCount 3 give 2500 ms, sent with the
                                // accumulated total and the new key.
                                transfer.record((int) (transfer.sampleCount > 0 ? (elapsedRealtime - transfer.lastElapsed) : 0), transfer.accumulated, transfer.activeState);
                                // The timestamp and the counters restart here, so the next change
                                // is measured from this moment.
                                transfer.lastElapsed = elapsedRealtime;
                                transfer.accumulated = 0L;
                                transfer.pendingSpan = 0L;
                                transfer.totalTime = 0L;
                                // Samples, sort marker, sequence and total weight are reset
                                // together, so the tracker keeps nothing from the previous state.
                                PercentileTracker percentileTracker = transfer.tracker;
                                percentileTracker.samples.clear();
                                percentileTracker.sorted = -1;
                                percentileTracker.sequence = 0;
                                percentileTracker.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            case 15:
                ((ViewGroupHelper) this.target).getClass();
                return;
            case 17:
                ((TaskCounter) this.target).count--;
                return;
            case 18:
                LifecycleDispatcher lifecycleDispatcher = (LifecycleDispatcher) this.target;
                ConnectionCallback connectionCallback = lifecycleDispatcher.owner;
                /**
                 * ON_PAUSE is sent only when no resumed count remains, and it sets
                 * pausedDispatched. ON_STOP then needs both a zero started count and
                 * pausedDispatched, so this task sends it only after a pause has been dispatched.
                 */
                if (lifecycleDispatcher.resumedCount == 0) {
                    lifecycleDispatcher.pausedDispatched = true;
                    connectionCallback.onEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleDispatcher.startedCount == 0 && lifecycleDispatcher.pausedDispatched) {
                    connectionCallback.onEvent(LifecycleEvent.ON_STOP);
                    lifecycleDispatcher.stoppedDispatched = true;
                    return;
                }
                return;
            case 19:
                ((RefreshTarget) this.target).refresh();
                return;
            case 21:
                ViewPreparer.prepare((ViewPreparer) this.target);
                return;
            case 23:
                SharingFeaturesLayout layout3 = (SharingFeaturesLayout) ((ViewRef) this.target).view;
                if (layout3.isAttachedToWindow()) {
                    layout3.layoutPending = true;
                    return;
                }
                return;
            case 24:
                /**
                 * While the drag helper is still settling, lastState goes to onStateChanged again.
                 * Otherwise, when the behavior's field n is 2, lastState goes to its method x. In
                 * every other case only the pending flag changes.
                 */
                SheetStateListener listener = (SheetStateListener) this.target;
                listener.pending = false;
                SideSheetBehavior behavior = (SideSheetBehavior) listener.behavior;
                DragHelper dragHelper = behavior.o;
                if (dragHelper != null && dragHelper.isSettling()) {
                    listener.onStateChanged(listener.lastState);
                    return;
                } else if (behavior.n == 2) {
                    behavior.x(listener.lastState);
                    return;
                } else {
                    return;
                }
            case 26:
                TextureSurfaceHolder holder3 = (TextureSurfaceHolder) this.target;
                /**
                 * Each preview callback's output surface is cleared before the texture and surface
                 * are released. The callback list is iterated over a snapshot of the list.
                 */
                Surface surface = holder3.surface;
                if (surface != null) {
                    for (PreviewSurfaceCallback callback : (CopyOnWriteArrayList<PreviewSurfaceCallback>) holder3.callbacks) {
                        callback.preview.setOutputSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = holder3.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                /**
                 * Nulling both fields leaves nothing to release on a second run.
                 */
                holder3.surfaceTexture = null;
                holder3.surface = null;
                return;
            case 27:
                TermsAndConditionsActivity termsActivity = (TermsAndConditionsActivity) this.target;
                TransitionContext termsBinding = termsActivity.binding;
                /**
                 * An unset binding throws UninitializedPropertyAccessException; the throw null
                 * after it is never reached.
                 */
                if (termsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                /**
                 * canScrollVertically(1) is false once the web view cannot scroll further down.
                 * The agree button is therefore enabled only after the terms are scrolled to the
                 * end, or when they fit without scrolling.
                 */
                if (!((WebView) termsBinding.webView).canScrollVertically(1)) {
                    termsActivity.enableAgreeButton();
                    return;
                }
                return;
            case 28:
                ((TextInputLayout) this.target).k.requestLayout();
                return;
    /**
     * Loads the emoji font, builds its metadata and reports the result to the loader's callback.
     * It returns at once when no callback is set; both the success path and any failure end in
     * loader.finish().
     */
    private void loadEmojiFonts() {
        FontRequestLoader loader = (FontRequestLoader) this.target;
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontInfo info = loader.fetchFonts();
            int statusCode = info.statusCode;
            if (statusCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any status other than 0 becomes an exception, which the catch below hands to
            // onError.
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            TransitionContext metadata;
            // Each Trace.beginSection is paired with an endSection in a finally, so the trace
            // sections stay balanced even when building the typeface or parsing the metadata
            // throws.
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                MetadataDecoderFactory factory = loader.factory;
                Context context = loader.context;
                factory.getClass();
                Typeface typeface = TypefaceBuilder.build(context, new FontInfo[]{info}, 0);
                MappedByteBuffer buffer = BundleFactory.openBuffer(loader.context, info.uri);
                // Both the typeface and the mapped font buffer are required; if either is null the
                // load fails.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new TransitionContext(typeface, ViewFinder.parseMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock. If it has become null the result is
            // dropped, but finish still runs.
            synchronized (loader.lock) {
                Brush callback = loader.callback;
                if (callback != null) {
                    callback.onSuccess(metadata);
                }
            }
            loader.finish();
        } catch (Throwable e) {
            synchronized (loader.lock) {
                Brush callback = loader.callback;
                if (callback != null) {
                    callback.onError(e);
                }
            }
            loader.finish();
        }
    }

