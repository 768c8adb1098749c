/*
 * Coroutine body that, when the view model's device is not in SINGLE sharing mode, builds a
 * DeviceInfo for it, stores it in viewModel.sharingJob and raises several live-value flags.
 * invokeSuspend never suspends: it runs straight through and returns Unit. invoke builds a fresh
 * instance through create and runs it at once. A switch-map lookup on the sharing mode picks one
 * of three branches. Values 1 and 2 raise nameLive, values 3 and 4 raise channelLive, and both of
 * those branches call onSharedDeviceLoaded. Any other value, including -1 for a null mode, uses
 * toThemedDeviceInfo and raises rightLevel.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.util.Objects;

public final class DeviceSyncCoroutine2 extends SuspendLambda2 implements Function2 {
    /**
     * Shared view model that invokeSuspend reads and updates; create passes it on to each new
     * instance.
     */
    public final BeatsBatteryViewModel viewModel;

    public DeviceSyncCoroutine2(BeatsBatteryViewModel viewModel, Continuation continuation) {
        // The arity 2 matches the two arguments of Function2.invoke, the scope and the
        // continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * Discards whatever invokeSuspend returns and always returns Unit to the caller.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((DeviceSyncCoroutine2) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * obj, the coroutine scope, is ignored; only the view model and the new continuation are
     * carried over.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new DeviceSyncCoroutine2(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value this coroutine is resumed with is a failure result, this rethrows it before
        // any device work starts.
        ResultKt.throwOnFailure(obj);
        BeatsBatteryViewModel beatsBatteryViewModel = viewModel;
        BeatsDeviceApi beatsDevice = beatsBatteryViewModel.getBeatsDevice();
        // In SINGLE mode nothing is built or published and the body returns Unit right away.
        if (beatsDevice.getSharingMode() != BeatsDevice.SharingMode.SINGLE) {
            AccessibilityNodeManager accessibilityNodeManager = beatsBatteryViewModel.preferences;
            DeviceModelMapper deviceModelMapper = beatsBatteryViewModel.stateProvider;
            BroadcastHelper broadcastHelper = beatsBatteryViewModel.deviceManager;
            ResourceHelper resourceHelper = beatsBatteryViewModel.uiState;
            // The preferences object is registered as the battery listener before any device info
            // is built, in every non-SINGLE branch.
            beatsDevice.setBatteryListener(accessibilityNodeManager);
            BeatsDevice.SharingMode sharingMode = beatsDevice.getSharingMode();
            // A null mode maps to -1, so it falls through to the final else branch; otherwise the
            // mode's ordinal indexes the switch map.
            int i = sharingMode == null ? -1 : SharingModeMap.$SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$SharingMode[sharingMode.ordinal()];
            if (i == 1 || i == 2) {
                BeatsDeviceApi beatsDevice2 = beatsBatteryViewModel.getBeatsDevice();
                int color = beatsDevice2.getDeviceColor();
                int iconRes = ((DrawableProvider) broadcastHelper.drawableProvider).getProductImage(beatsDevice2.getProductId());
                String deviceImage = resourceHelper.getText(beatsDevice2.getProductId(), color);
                boolean hasSpecialColor = beatsBatteryViewModel.hasSpecialColor();
                DeviceModelMapper deviceModelMapper2 = deviceModelMapper;
                // requireNonNull throws if the device has no name, which ends the coroutine before
                // sharingJob or any live value is changed.
                String resolvedName = ((BeatsStringResolver) deviceModelMapper2.resources.stringResolver).getSharingGroupName(Objects.requireNonNull(beatsDevice2.getDeviceName()));
                String productName = beatsDevice2.getProductName();
                String firmwareVersion = beatsDevice2.getFirmwareVersion();
                int deviceColor = beatsDevice2.getDeviceColor();
                // Only the ordinal of the channel's left field is kept; if there is no channel the
                // value is null.
                Integer sharingChannel = beatsDevice2.getSharingChannel() != null ? beatsDevice2.getSharingChannel().left.ordinal() : null;
                DeviceInfo deviceInfo = new DeviceInfo(beatsDevice2.getProductId(), Objects.requireNonNull(beatsDevice2.getDeviceName()), resolvedName, productName, firmwareVersion, deviceModelMapper2.toThemedFeatureItems(beatsDevice2, beatsDevice2.getMainFeatureList(), hasSpecialColor), deviceColor, deviceImage, null, null, iconRes, null, false, false, false, false, false, sharingChannel, null, false, 915456);
                // Stored on the view model so the shared code after the branches can publish it
                // through leftCharging.
                beatsBatteryViewModel.sharingJob = deviceInfo;
                Objects.toString(deviceInfo);
                beatsBatteryViewModel.nameLive.setValue(Boolean.TRUE);
                // Called only in the two shared-mode branches, after the flag is raised.
                beatsBatteryViewModel.onSharedDeviceLoaded();
            } else if (i == 3 || i == 4) {
                BeatsDeviceApi beatsDevice3 = beatsBatteryViewModel.getBeatsDevice();
                int color2 = beatsDevice3.getDeviceColor();
                int iconRes2 = ((DrawableProvider) broadcastHelper.drawableProvider).getProductImage(beatsDevice3.getProductId());
                String deviceImage2 = resourceHelper.getText(beatsDevice3.getProductId(), color2);
                boolean hasSpecialColor2 = beatsBatteryViewModel.hasSpecialColor();
                String deviceName = beatsDevice3.getDeviceName();
                // The same deleviceName variable is checked here, so the DeviceInfo built below
                // gets a name that has already passed the null check.
                String resolvedName2 = ((BeatsStringResolver) deviceModelMapper.resources.stringResolver).getSharingGroupName(Objects.requireNonNull(deviceName));
                String productName2 = beatsDevice3.getProductName();
                String firmwareVersion2 = beatsDevice3.getFirmwareVersion();
                int deviceColor2 = beatsDevice3.getDeviceColor();
                Integer sharingChannel2 = beatsDevice3.getSharingChannel() != null ? beatsDevice3.getSharingChannel().left.ordinal() : null;
                DeviceInfo deviceInfo2 = new DeviceInfo(beatsDevice3.getProductId(), deviceName, resolvedName2, productName2, firmwareVersion2, deviceModelMapper.toThemedFeatureItems(beatsDevice3, beatsDevice3.getMainFeatureList(), hasSpecialColor2), deviceColor2, deviceImage2, null, null, iconRes2, null, false, false, false, false, false, sharingChannel2, null, false, 915456);
                beatsBatteryViewModel.sharingJob = deviceInfo2;
                Objects.toString(deviceInfo2);
                // Unlike the branch above, this one raises channelLive instead of nameLive.
                beatsBatteryViewModel.channelLive.setValue(Boolean.TRUE);
                beatsBatteryViewModel.onSharedDeviceLoaded();
            } else {
                BeatsDeviceApi beatsDevice4 = beatsBatteryViewModel.getBeatsDevice();
                String productName3 = beatsDevice4.getProductName();
                String deviceImage3 = resourceHelper.getText(beatsDevice4.getProductId(), beatsDevice4.getDeviceColor());
                String altImage = resourceHelper.getColorName(beatsDevice4.getProductId(), beatsDevice4.getDeviceColor());
                // Sets sharingJob through the mapper instead of building a DeviceInfo directly,
                // and does not call onSharedDeviceLoaded.
                beatsBatteryViewModel.sharingJob = deviceModelMapper.toThemedDeviceInfo(beatsDevice4, productName3, deviceImage3, altImage, null, beatsBatteryViewModel.hasSpecialColor());
                beatsBatteryViewModel.rightLevel.setValue(Boolean.TRUE);
            }
            DeviceInfo deviceInfo3 = beatsBatteryViewModel.sharingJob;
            // leftCharging is updated only when sharingJob ended up non-null.
            if (deviceInfo3 != null) {
                beatsBatteryViewModel.leftCharging.setValue(deviceInfo3);
            }
            // Raised on every non-SINGLE run, whichever branch was taken.
            beatsBatteryViewModel.ancLive.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
