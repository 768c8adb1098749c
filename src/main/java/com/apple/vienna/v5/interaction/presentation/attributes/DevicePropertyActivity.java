/*
 * Screen that observes three device properties while it is in the foreground. onCreate builds the
 * DevicePropertyViewModel through a Koin scope and starts a lifecycle-scoped coroutine. Each
 * onResume restarts one observation job per property in the view model's scope and stores it in
 * jobs; onPause cancels them all. Because the jobs live in the view model scope, their lifetime
 * comes only from these cancellations.
 */
package com.apple.vienna.v5.interaction.presentation.attributes;

import android.os.Bundle;

import com.apple.vienna.v5.data.database.Property;

import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LastSeenText;
import unnamed.Authenticator;
import unnamed.BaseActivity2;
import unnamed.ChangeCounter;
import unnamed.ContextDrawables;
import unnamed.CoroutineLauncher;
import unnamed.Coroutines;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DevicePropertyCoroutine;
import unnamed.DevicePropertyViewModel;
import unnamed.DeviceTaskCoroutine2;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import androidx.lifecycle.ViewModelKt;
import unnamed.StringUtils;
import unnamed.UiEventHandler;
import androidx.lifecycle.ViewModelStore;

public final class DevicePropertyActivity extends BaseActivity2 implements Authenticator {
    public static final int STABLE;

    /**
     * Maps each Property to its latest observation Job. Entries are replaced on resume and
     * cancelled but never removed on pause.
     */
    public final HashMap jobs;
    /**
     * The fixed set of properties observed, in this order: listening mode, primary bud location,
     * secondary bud location.
     */
    public final List properties;
    /**
     * Assigned in onCreate; observeProperties throws if it runs first.
     */
    public DevicePropertyViewModel viewModel;

    static {
        STABLE = 0;
    }

    public DevicePropertyActivity() {
        super();
        StringUtils.tag("vienna_", Reflection.getOrCreateKotlinClass(DevicePropertyActivity.class).getSimpleName());
        List list = CollectionsKt.listOf(new Property[]{Property.LISTENING_MODE, Property.BUD_LOCATION_PRIMARY, Property.BUD_LOCATION_SECONDARY});
        this.properties = list;
        HashMap hashMap = new HashMap();
        this.jobs = hashMap;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ViewModelStore viewModelStore = getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        // The Koin scope tied to this activity, used to resolve the view model's dependencies.
        Scope savedStateOwner = ChangeCounter.scopeOf(this);
        this.viewModel = (DevicePropertyViewModel) Coroutines.createViewModel(
            Reflection.getOrCreateKotlinClass(DevicePropertyViewModel.class),
            viewModelStore,
            defaultViewModelCreationExtras,
            savedStateOwner
        );

        // Launched in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed, unlike the per-property jobs.
        CoroutineLauncher.launch(
            ContextDrawables.lifecycleScope(this),
            null,
            null,
            new DevicePropertyCoroutine(this, null, 1),
            3
            );
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Without this, viewModelScope jobs would keep collecting while the screen is paused,
        // because the view model outlives pause.
        for (Job value : (Collection<Job>) this.jobs.values()) {
            if (value != null) {
                value.cancel(null);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.observeProperties();
    }

    public final void observeProperties() {
        HashMap jobsMap;
        Job previousJob;
        DevicePropertyViewModel viewModel;
        for (Property parentProp2 : (List<Property>) this.properties) {
            jobsMap = this.jobs;
            // Cancels any job left from an earlier resume before replacing it, so no property ever
            // has two live observers.
            previousJob = (Job) jobsMap.get(parentProp2);
            if (previousJob != null) {
                previousJob.cancel(null);
            }

            viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            // Carries the property so that events from the coroutine can be tied to it.
            UiEventHandler onEvent = new UiEventHandler(8);
            onEvent.target = parentProp2;
            VarHandle.storeStoreFence();

            // The put overwrites the old map entry, so the map holds one job per property, three
            // in all.
            jobsMap.put(parentProp2, CoroutineLauncher.launch(
                ViewModelKt.getViewModelScope(viewModel),
                null,
                null,
                new DeviceTaskCoroutine2(viewModel, parentProp2, onEvent, null, 21),
                3
            ));
        }
    }
}
