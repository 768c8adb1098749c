/*
 * Writes a DeviceProperty to a Beats device in one of two ways, chosen by variant. invoke creates
 * a fresh instance bound to the caller's continuation and runs its invokeSuspend at once. Variant
 * 0 debounces the write per property name through PropertyDebouncer's shared task map and a
 * one-second Timer. Any other variant sends the property's value bytes straight to the device
 * client.
 */
package unnamed;

import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.properties.DeviceProperty;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One class with three bodies chosen by variant: 0 is a delayed property write, 1 is a direct
 * write of the property's bytes to the device, and any other value resolves a SettingState.
 */
public final class DeviceUpdateCoroutine extends SuspendLambda2 implements Function1, DeviceWrite
{
    public final int variant;
    public final Object subject;
    public final Object owner;

    /**
     * Fixes the variant to 1, the direct-send path.
     */
    public DeviceUpdateCoroutine(final BeatsDeviceHolder owner, final DeviceProperty subject, final Continuation continuation) {
        super(1, continuation);
        this.variant = 1;
        this.owner = owner;
        this.subject = subject;
    }

    public DeviceUpdateCoroutine(final Object subject, final Object owner, final Continuation continuation, final int variant) {
        super(1, continuation);
        this.variant = variant;
        this.subject = subject;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o) {
        final Unit done = Unit.INSTANCE;
        final Continuation continuation = (Continuation)o;
        switch (this.variant) {
            case 0: {
                // The copy's argument order matches the four-argument constructor; any variant
                // other than 0 is copied as variant 1. Both branches return Unit without waiting
                // for the work to finish.
                new DeviceUpdateCoroutine((DeviceProperty)this.subject, (BeatsDeviceHolder)this.owner, continuation, 0).invokeSuspend(done);
                return done;
            }
            default: {
                new DeviceUpdateCoroutine((BeatsDeviceHolder)this.owner, (DeviceProperty)this.subject, continuation).invokeSuspend(done);
                return done;
            }
        }
    }

    /** Runs this write as DevicePropertyRepository's mode write block. */
    @Override
    public final Object execute(final Continuation<? super Unit> continuation) {
        return this.invoke(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Unit done = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                // A failed resume result is rethrown here before any work starts.
                ResultKt.throwOnFailure(o);
                final DeviceProperty deviceProperty = (DeviceProperty)this.subject;
                final Property name = deviceProperty.getName();
                final DeviceSettingInvoker deviceSettingInvoker = new DeviceSettingInvoker((BeatsDeviceHolder)this.owner, deviceProperty, null, 10);
                final HashMap pendingTasks = PropertyDebouncer.pendingTasks;
                // only the latest write per property runs, one second after it was requested
                final TimerTask previous = (TimerTask)pendingTasks.get(name);
                if (previous != null) {
                    // Cancelling the earlier task keeps it from firing, which is what lets the
                    // latest request replace it.
                    previous.cancel();
                }
                final PropertyTimerTask task = new PropertyTimerTask(deviceSettingInvoker, name, 0);
                // Each request gets its own new Timer, and the task is stored under the property
                // name so that a later request can cancel it.
                new Timer().schedule(task, 1000L);
                pendingTasks.put(name, task);
                return done;
            }
            default: {
                ResultKt.throwOnFailure(o);
                final BeatsDeviceHolder deviceHandle = (BeatsDeviceHolder)this.owner;
                // Without a device holder nothing is sent and the call still completes normally.
                if (deviceHandle != null) {
                    final Object value = ((DeviceProperty)this.subject).getValue();
                    // The property value must be a byte[]; otherwise a ClassCastException is thrown.
                    final byte[] bytes = (byte[])value;
                    deviceHandle.getClient().sendGattBytes(bytes);
                }
                return done;
            }
        }
    }
}
