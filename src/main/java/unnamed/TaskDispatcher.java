/*
 * Serves as a no-argument function whose result depends on kind, with payload giving the object
 * each branch works on. Kind 17 obtains a StateFlowViewModel for a LegalActivity through a factory
 * wired back to that activity. Kind 18 builds a DAO bound to a database. Kinds 9 and 11 build list
 * adapters whose callbacks point back at their fragment. Any other kind posts a high-noise test
 * result and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LegalActivity;
import com.apple.vienna.v4.application.repository.local.db.LocalizedAssetsRoomDatabase_Impl;
import com.apple.vienna.v5.data.database.BeatsDeviceRoomDB_Impl;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskDispatcher implements Function0 {
    public final int kind;
    /**
     * Its type depends on kind and is cast inside each branch, so a mismatched payload throws
     * ClassCastException.
     */
    public Object payload;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        int branch = kind;
        Unit unit = Unit.INSTANCE;
        Object holder = payload;
        switch (branch) {
            case 17:
                LegalActivity legalActivity_ = (LegalActivity) holder;
                int flags = LegalActivity.TRANSITION_NONE;
                // The activity is wrapped and set as the dispatcher's target, and the factory
                // receives that dispatcher.
                ActivityHolder activityHolder_ = new ActivityHolder(legalActivity_, 12);
                ViewActionDispatcher dispatcher = new ViewActionDispatcher(12);
                dispatcher.target = activityHolder_;
                VarHandle.storeStoreFence();
                // The provider is scoped to the activity, so repeated calls for one activity
                // return the same ViewModel instance.
                return new ViewModelProvider(legalActivity_, new LegalViewModelFactory(dispatcher)).get(StateFlowViewModel.class);
            case 18:
                LocalizedAssetsRoomDatabase_Impl assetsDatabase_ = (LocalizedAssetsRoomDatabase_Impl) holder;
                StyleHolder assetsDao_ = new StyleHolder();
                "vienna_".concat(StyleHolder.class.getSimpleName());
                assetsDao_.base = assetsDatabase_;
                // The DAO's start and end are two DeviceConnection objects built with different
                // kinds.
                assetsDao_.start = new DeviceConnection(2);
                assetsDao_.end = new DeviceConnection(3);
                VarHandle.storeStoreFence();
                return assetsDao_;
            case 9:
                DeviceCollectionFragment fragmentHost_ = (DeviceCollectionFragment) holder;
                // The callback targets the hosting fragment and is attached to the new adapter
                // below.
                ActionDispatcher2 black_ = new ActionDispatcher2(10);
                black_.target = fragmentHost_;
                VarHandle.storeStoreFence();
                DeviceListAdapter prepared_ = new DeviceListAdapter();
                prepared_.callback = black_;
                VarHandle.storeStoreFence();
                return prepared_;
            case 11:
                FakeDeviceEditFragment dialogHost_ = (FakeDeviceEditFragment) holder;
                // The callback's owner is the edit fragment, and the product adapter below uses
                // it.
                ItemCallback delayedResult_ = new ItemCallback(6);
                delayedResult_.owner = dialogHost_;
                VarHandle.storeStoreFence();
                FakeProductAdapter alphaRunner_ = new FakeProductAdapter();
                alphaRunner_.callback = delayedResult_;
                VarHandle.storeStoreFence();
                return alphaRunner_;
            default:
        }
        // The seal test presenter's kind (29, dispatched after a lost audio focus): too much noise.
        ((ConnectionStatePresenter) holder).statusLiveData.postValue(TestResult.NOISE_LEVEL_HIGH);
        // Unit is returned only on the default path; the other branches return the object they
        // built.
        return unit;
    }

    // Rethrows a checked exception without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
