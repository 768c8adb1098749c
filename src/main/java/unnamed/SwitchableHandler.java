/*
 * Gathers several unrelated behaviours in one class and picks among them by a fixed variant
 * number. The static helpers animate a holder's blur radius on a view and build a straight
 * two-point Path. As a debug listener it asks the selected device for a certificate. As a
 * device-state source it starts a seal test by playing audio, registering a listener and starting
 * seal setup. Shared instances exist for variants 3 to 7, and toString gives fixed labels for
 * variants 5 and 26.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.view.View;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;
import java.util.NoSuchElementException;

public class SwitchableHandler implements DeviceStateSource, DebugActionListener {
    public static volatile SwitchableHandler sharedInstance;
    public static final Object lock = new Object();
    public static final SwitchableHandler variantThree = new SwitchableHandler(3);
    public static final SwitchableHandler variantFour = new SwitchableHandler(4);
    public static final SwitchableHandler variantFive = new SwitchableHandler(5);
    public static final SwitchableHandler variantSix = new SwitchableHandler(6);
    public static final SwitchableHandler variantSeven = new SwitchableHandler(7);
    public final int variant;

    public SwitchableHandler(int variant) {
        this.variant = variant;
    }

    /**
     * Animates from the holder's current blur radius to f when z is true, or to 0 when it is
     * false. If the value is already at the target, only the callback runs. Otherwise any previous
     * animator is stopped and replaced.
     */
    public static void animateViewValue(View view, AnimatedValueHolder holder, boolean z, float f, int i, Function0 callback) {
        float value;
        // These calls throw NullPointerException at once when view or holder is null.
        view.getClass();
        holder.getClass();
        float current = holder.blurRadius;
        if (z) {
            value = f;
        } else {
            value = 0.0f;
        }

        if (current == value) {
            if (callback == null) {
                return;
            }
            callback.invoke();
            return;
        }

        ValueAnimator valueAnimator = holder.animator;
        if (valueAnimator != null) {
            // Removing the listeners before cancelling keeps the old animation from pushing
            // further values into the holder.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }

        long duration = i;
        ValueAnimator animator = ValueAnimator.ofFloat(current, value);
        ValueUpdateListener listener = new ValueUpdateListener(1);
        listener.holder = holder;
        listener.view = view;
        // Publishes the listener's holder and view fields before the listener is handed to the
        // animator.
        VarHandle.storeStoreFence();
        animator.addUpdateListener(listener);
        animator.setDuration(duration);
        animator.start();
        // Storing the animator lets the next call cancel it.
        holder.animator = animator;

        if (callback == null) {
            return;
        }

        // The callback runs right after the animation starts, not when it ends.
        callback.invoke();
    }

    /**
     * Bit 16 of i2 drops the callback, and bit 4 picks a target of 20 instead of 40. For example,
     * i2 = 20 sets both bits, giving no callback and a radius of 20.
     */
    public static void animateViewValueDefaults(View view, AnimatedValueHolder holder, boolean z, int i, Function0 callback, int i2) {
        callback = (i2 & 16) != 0 ? null : callback;
        animateViewValue(view, holder, z, (i2 & 4) != 0 ? 20.0f : 40.0f, i, callback);
    }

    public static Path createLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    /**
     * Developer mode's "GET CERTIFICATE" (kind 14) asks the entry's device for its GAPA certificate,
     * which comes back to its event handler. The device must be a BeatsDevice, or the cast throws
     * ClassCastException.
     */
    @Override
    public void handle(DebugAction action) {
        ((BeatsDevice) action.selectedDevice.getValue()).requestGAPACertificate();
    }

    @Override
    public String toString() {
        // The shared variantFive instance prints "NoDeclaredBrand". Variants without a label fall
        // back to Object.toString.
        switch (variant) {
            case 5:
                return "NoDeclaredBrand";
            case 26:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    @Override
    public Object runSealTest(MediaPlayer mediaPlayer,
                              BeatsDeviceApi beatsDeviceApi,
                              ViewActionDispatcher viewActionDispatcher,
                              Continuation continuation) {
        // Playback starts and the listener is registered before seal setup begins. The adapter
        // carries the player into setup. The method returns Unit without suspending.
        mediaPlayer.start();
        beatsDeviceApi.setSealTestListener(viewActionDispatcher);
        ServiceAdapter serviceAdapter = new ServiceAdapter(4);
        serviceAdapter.target = mediaPlayer;
        VarHandle.storeStoreFence();
        beatsDeviceApi.startSealSetup(serviceAdapter);
        return Unit.INSTANCE;
    }
}
