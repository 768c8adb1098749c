/*
 * Shows a three-row picker (automatic, left, right) for the connected device's microphone mode and
 * keeps an icon visible on the selected row. onCreateView inflates the layout, collects the three
 * row containers and their icons into a binding, and obtains the view model. onViewCreated then
 * attaches a click listener to each row, observes the view model's mode state, and reads the
 * device's current mode to set the initial icon. selectMicrophoneMode reports an analytics event,
 * updates the icons and sends the mode to the device.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

public final class MicrophoneFragment extends BaseFragment {
	/**
	 * Assigned only in onViewCreated and only when a device is connected; selectMicrophoneMode
	 * throws if it is still unset.
	 */
	public BeatsDeviceApi beatsDevice;
	/**
	 * Created in onCreateView and cleared in onDestroyView, so its views can be used only while
	 * the fragment's view exists.
	 */
	public ButtonModeAdvancedBinding binding;
	public final String logTag = MicrophoneFragment.class.getSimpleName();
	/**
	 * Resolved in onCreateView; onViewCreated throws if it was never assigned.
	 */
	public MicrophoneViewModel viewModel;

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Releases the view references so the fragment does not keep the destroyed view hierarchy
		// alive while it outlives its view.
		this.binding = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		// Throws a NullPointerException if view is null.
		view.getClass();
		ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.automaticallyButton;
		// Each row gets its own listener instance. The constructor argument differs per row (0
		// automatic, 1 left, 2 right), and the listener reaches back to this fragment through its
		// fragment field.
		MicrophoneClickListener automaticallyListener = new MicrophoneClickListener(0);
		automaticallyListener.fragment = this;
		constraintLayout.setOnClickListener(automaticallyListener);
		ConstraintLayout constraintLayout2 = (ConstraintLayout) this.binding.leftButton;
		MicrophoneClickListener leftListener = new MicrophoneClickListener(1);
		leftListener.fragment = this;
		constraintLayout2.setOnClickListener(leftListener);
		ConstraintLayout constraintLayout3 = (ConstraintLayout) this.binding.rightButton;
		MicrophoneClickListener rightListener = new MicrophoneClickListener(2);
		rightListener.fragment = this;
		constraintLayout3.setOnClickListener(rightListener);
		MicrophoneViewModel microphoneViewModel = this.viewModel;
		if (microphoneViewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		// The observer is tied to getViewLifecycleOwner, so observation stops when the view is
		// destroyed rather than when the fragment is.
		EndCallObserver observer = new EndCallObserver(4);
		observer.fragment = this;
		microphoneViewModel.modeState.observe(getViewLifecycleOwner(), observer);
		// If no device is connected, beatsDevice stays unset and the icons keep their layout
		// defaults.
		BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(requireContext())).getConnectedDevice();
		MicrophoneMode microphoneMode = null;
		if (connectedDevice != null) {
			this.beatsDevice = connectedDevice;
			MicrophoneModeCompanion microphoneModeCompanion = MicrophoneMode.Companion;
			int i = connectedDevice.getMicrophoneMode();
			microphoneModeCompanion.getClass();
			// Does a linear search for the constant whose getValue equals the raw mode reported by
			// the device. If the device reports RIGHT's value, RIGHT is chosen. If nothing
			// matches, microphoneMode stays null and updateMicrophoneIcon is not called.
			MicrophoneMode[] values = MicrophoneMode.values();
			int length = values.length;
			for (int i2 = 0; i2 < length; i2++) {
				MicrophoneMode microphoneMode2 = values[i2];
				if (microphoneMode2.getValue() == i) {
					microphoneMode = microphoneMode2;
					break;
				}
			}
			if (microphoneMode != null) {
				updateMicrophoneIcon(microphoneMode);
			}
		}
	}

	public final void selectMicrophoneMode(MicrophoneMode microphoneMode) {
		if (requireContext() != null) {
			ViennaAnalytics.State side;
			// Maps the mode to its analytics state. The default branch returns before the icons or
			// the device are touched.
			switch (microphoneMode) {
				case AUTOMATICALLY:
					side = ViennaAnalytics.State.AUTOMATICALLY;
					break;
				case LEFT:
					side = ViennaAnalytics.State.LEFT;
					break;
				case RIGHT:
					side = ViennaAnalytics.State.RIGHT;
					break;
				default:
					Logger3.reportUnreachable();
					return;
			}
			// Builds a DEVICE_FEATURE category, MICROPHONE event and tracks it with the chosen
			// side.
			AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
			ViennaAnalytics.Category eventCategory = ViennaAnalytics.Category.DEVICE_FEATURE;
			eventCategory.getClass();
			analyticsEventBuilder.category = eventCategory;
			ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.MICROPHONE;
			eventName.getClass();
			analyticsEventBuilder.eventName = eventName;
			AnalyticsReporter.track(analyticsEventBuilder, side);
		}
		// The icon changes before the device call, so the selection shows without waiting for the
		// callback.
		updateMicrophoneIcon(microphoneMode);
		BeatsDeviceApi beatsDeviceApi = this.beatsDevice;
		if (beatsDeviceApi == null) {
			Intrinsics.throwUninitializedPropertyAccessException("beatsDevice");
			throw null;
		}
		// The callback holds a reference to this fragment so it can act on the device's reply.
		DeviceCallback callback = new DeviceCallback(25, false);
		callback.fragment = this;
		// The device is sent the enum position, not getValue()
		beatsDeviceApi.setMicrophoneMode(microphoneMode.ordinal(), callback);
	}

	/**
	 * Exactly one icon is VISIBLE. The other two are INVISIBLE rather than GONE, so they
	 * keep their space and the rows do not shift.
	 */
	public final void updateMicrophoneIcon(MicrophoneMode microphoneMode) {
		switch (microphoneMode) {
			case AUTOMATICALLY: {
				ImageView imageView = (ImageView) this.binding.automaticallyIcon;
				imageView.setVisibility(View.VISIBLE);
				ImageView imageView2 = (ImageView) this.binding.leftIcon;
				imageView2.setVisibility(View.INVISIBLE);
				ImageView imageView3 = (ImageView) this.binding.rightIcon;
				imageView3.setVisibility(View.INVISIBLE);
				return;
			}
			case LEFT: {
				ImageView imageView4 = (ImageView) this.binding.automaticallyIcon;
				imageView4.setVisibility(View.INVISIBLE);
				ImageView imageView5 = (ImageView) this.binding.leftIcon;
				imageView5.setVisibility(View.VISIBLE);
				ImageView imageView6 = (ImageView) this.binding.rightIcon;
				imageView6.setVisibility(View.INVISIBLE);
				return;
			}
			case RIGHT: {
				ImageView imageView7 = (ImageView) this.binding.automaticallyIcon;
				imageView7.setVisibility(View.INVISIBLE);
				ImageView imageView8 = (ImageView) this.binding.leftIcon;
				imageView8.setVisibility(View.INVISIBLE);
				ImageView imageView9 = (ImageView) this.binding.rightIcon;
				imageView9.setVisibility(View.VISIBLE);
				return;
			}
			default:
				Logger3.reportUnreachable();
				return;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		layoutInflater.getClass();
		// Passing false for attachToRoot leaves attaching the returned view to the fragment
		// framework.
		View inflate = layoutInflater.inflate(com.apple.bnd.R.layout.microphone_fragment, viewGroup, false);
		int i = com.apple.bnd.R.id.automaticallyButtonMicrophone;
		// The required views are looked up one by one. i always holds the ID currently being
		// sought, so if a lookup returns null, the error below names that view. For example, if
		// leftIconMicrophone is absent, i still equals that ID when the method logs the error.
		ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findViewById(inflate, com.apple.bnd.R.id.automaticallyButtonMicrophone);
		if (constraintLayout != null) {
			i = com.apple.bnd.R.id.automaticallyIconMicrophone;
			ImageView imageView = (ImageView) ViewFinder.findViewById(inflate, com.apple.bnd.R.id.automaticallyIconMicrophone);
			if (imageView != null) {
				i = com.apple.bnd.R.id.leftButtonMicrophone;
				ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findViewById(inflate, com.apple.bnd.R.id.leftButtonMicrophone);
				if (constraintLayout2 != null) {
					i = com.apple.bnd.R.id.leftIconMicrophone;
					ImageView imageView2 = (ImageView) ViewFinder.findViewById(inflate, com.apple.bnd.R.id.leftIconMicrophone);
					if (imageView2 != null) {
						i = com.apple.bnd.R.id.rightButtonMicrophone;
						ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findViewById(inflate, com.apple.bnd.R.id.rightButtonMicrophone);
						if (constraintLayout3 != null) {
							i = com.apple.bnd.R.id.rightIconMicrophone;
							ImageView imageView3 = (ImageView) ViewFinder.findViewById(inflate, com.apple.bnd.R.id.rightIconMicrophone);
							if (imageView3 != null) {
								// The layout root is cast to LinearLayout; a different root type
								// would throw ClassCastException here.
								LinearLayout linearLayout = (LinearLayout) inflate;
								ButtonModeAdvancedBinding buttonModeAdvancedBinding = new ButtonModeAdvancedBinding(4);
								buttonModeAdvancedBinding.rootLayout = linearLayout;
								buttonModeAdvancedBinding.automaticallyButton = constraintLayout;
								buttonModeAdvancedBinding.automaticallyIcon = imageView;
								buttonModeAdvancedBinding.leftButton = constraintLayout2;
								buttonModeAdvancedBinding.leftIcon = imageView2;
								buttonModeAdvancedBinding.rightButton = constraintLayout3;
								buttonModeAdvancedBinding.rightIcon = imageView3;
								buttonModeAdvancedBinding.root = linearLayout;
								this.binding = buttonModeAdvancedBinding;
								ViewModelStore viewModelStore = getViewModelStore();
								CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
								Scope savedStateOwner = ChangeCounter.scopeOf(this);
								// The view model is resolved through the fragment's Koin scope and
								// ViewModelStore. The store keeps the same instance when the view
								// is recreated while the fragment lives.
								this.viewModel = (MicrophoneViewModel) Coroutines.get(Reflection.getOrCreateKotlinClass(MicrophoneViewModel.class), viewModelStore, defaultViewModelCreationExtras, savedStateOwner);
								return (LinearLayout) this.binding.root;
							}
						}
					}
				}
			}
		}
		// Reached when any required view is absent. It logs the resource name and returns null,
		// leaving binding and viewModel unassigned.
		Logger3.logError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
		return null;
	}
}
