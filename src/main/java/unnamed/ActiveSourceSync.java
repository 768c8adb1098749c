/*
 * Coroutine body that swaps a legacy device's property snapshot for a new one and reports changes
 * to its active-source value. invoke builds a fresh instance through create and runs invokeSuspend
 * with Unit. invokeSuspend reads the device from the holder and compares the ACTIVE_SOURCE value
 * before and after the swap. Only when the two values differ does it notify the connection manager
 * behind the device's SASS mode listener. It returns the device, or null when the holder has none.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.DeviceWithProperties;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;

public final class ActiveSourceSync extends SuspendLambda2 implements Function2 {
    public final DeviceWithProperties properties;
    public final DeviceHolder holder;

    public ActiveSourceSync(DeviceHolder holder, DeviceWithProperties properties, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.properties = properties;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The scope is only cast. create ignores its value argument, so each call runs on a fresh
        // copy that carries the same holder and properties.
        return ((ActiveSourceSync) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new ActiveSourceSync(holder, properties, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BeatsDeviceLegacy beatsDeviceLegacy = (BeatsDeviceLegacy) this.holder.device;
        if (beatsDeviceLegacy == null) {
            return null;
        }
        DeviceWithProperties oldProperties = beatsDeviceLegacy.getDeviceWithProperties();
        Property property = Property.ACTIVE_SOURCE;
        BeatsDevice.f fVar = BeatsDevice.f.ACTIVE;
        // The old value must be read before setDeviceWithProperties replaces the snapshot.
        // Otherwise both reads would see the new properties and no change would ever be reported.
        BeatsDevice.f oldValue = oldProperties.getValue(property, fVar);
        BeatsDevice.f newValue = this.properties.getValue(property, fVar);
        beatsDeviceLegacy.setDeviceWithProperties(this.properties);
        if (oldValue != newValue) {
            SassModeListener sassModeListener = beatsDeviceLegacy.getSASSModeListener();
            if (sassModeListener != null) {
                ConnectionManager2 manager = (ConnectionManager2) ((SassModeListenerAdapter) sassModeListener).connectionManager;
                beatsDeviceLegacy.isActiveSource();
                manager.onActiveSourceChanged(beatsDeviceLegacy);
            }
        }
        return beatsDeviceLegacy;
    }
}
