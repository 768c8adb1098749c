package unnamed;

import android.view.View;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the shared device's details on the sharing card (the view model's rightCharging): group name, images and the sharing features
 * (by the device card's rule: grouped, without "Share audio").
 */
public final class DeviceInfoCoroutine extends SuspendLambda2 implements Function2 {
    public final SharingModeFragment fragment;
    public final DeviceInfo device;

    public DeviceInfoCoroutine(SharingModeFragment fragment, DeviceInfo device, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new DeviceInfoCoroutine(fragment, device, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (((DeviceInfoCoroutine) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GuidelineHolder holder = fragment.viewHolder;
        if (holder == null) {
            return Unit.INSTANCE;
        }
        // The group name falls back to the device name when no sharing group name resolves.
        String groupName = device.groupName;
        holder.deviceGroupName.setText(groupName != null && !groupName.isEmpty() ? groupName : device.name);
        holder.topView.setImage(device.imageResId);
        holder.bottomView.setImage(device.imageResId);
        ArrayList<DeviceFeatureInfo> features = BeatsCardFragment.filterSharingList(fragment.viewModel.getBeatsDevice(), new ArrayList<DeviceFeatureInfo>(device.features));
        ((com.apple.vienna.v4.interaction.presentation.components.SharingFeaturesLayout) holder.featuresBinding.featuresLayout).setFeatures(features);
        return Unit.INSTANCE;
    }
}
