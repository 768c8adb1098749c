/*
 * Bundles several settings-screen callbacks in one class, and the integer variant fixed at
 * construction chooses which behaviour runs. Activity results for variants 4 to 7 pick a
 * call-settings card or show association, sharing-failure or instruction dialogs, while any other
 * variant handles the forget-device result. Window insets for variant 0 go to the toolbar, and any
 * other variant spreads them over the side and bottom views. Each callback reads the activity
 * field, so that field has to be assigned before the handler is registered.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class SettingsActivityHandler implements RefreshListener, ActivityResultCallback, OnApplyWindowInsetsListener, ActiveSharingSourceChangedListener {
    /**
     * Every callback path dereferences this, so it must not be null when a callback fires.
     */
    public SettingsActivity activity;
    /**
     * Only onActivityResult and onApplyWindowInsets read this, and their switches use different
     * values, so an instance built for one callback falls to the default branch of the other.
     */
    public final int variant;

    public SettingsActivityHandler(int i) {
        this.variant = i;
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.variant;
        // Stays null unless one of the call-configuration checks below selects a card.
        CardType cardType = null;
        SettingsActivity settingsActivity = this.activity;
        ActivityResult activityResultHolder = (ActivityResult) obj;
        switch (i) {
            case 4: {
                int i4 = SettingsActivity.companionId;
                ProductCardBuilder productCardBuilder = settingsActivity.presenter;
                // An unset presenter throws UninitializedPropertyAccessException instead of
                // yielding null.
                if (productCardBuilder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                AppContainer appContainer = productCardBuilder.preferences;
                // The activity is registered as the card callback before any device check, so this
                // happens even when no card is shown.
                productCardBuilder.cardCallback = settingsActivity;
                BeatsDeviceApi beatsDevice = productCardBuilder.device;
                // With no device on the presenter, card selection is skipped and control falls
                // through to the association dialog below.
                if (beatsDevice != null) {
                    // Product 8218 never gets a call configuration card.
                    if (beatsDevice.getProductId() != 8218) {
                        boolean containsFeature = beatsDevice.containsFeature(BeatsDevice.Feature.END_CALL_CONTROL_V2);
                        boolean containsFeature2 = beatsDevice.containsFeature(BeatsDevice.Feature.END_CALL_CONTROL);
                        // The END_CALL_CONTROL_V2 feature takes precedence; the END_CALL_CONTROL
                        // check is reached only when V2 is absent.
                        if (containsFeature) {
                            // The card is recorded as shown for this product in the preferences
                            // before it is displayed.
                            if (productCardBuilder.shouldShowMutePopup(beatsDevice.getProductId())) {
                                appContainer.setMediaCallsCardShown(beatsDevice.getProductId(), true);
                                cardType = CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG;
                            }
                        } else if (containsFeature2) {
                            int productId = beatsDevice.getProductId();
                            // The end-call card needs the per-product flag unset and an end-call
                            // mode other than press-twice; product 100, for example, reads
                            // key_end_call_popup_card_100, defaulting to false.
                            if (!appContainer.preferences.getBoolean("key_end_call_popup_card_" + productId, false)
                                    && beatsDevice.getEndCallControl() != EndCallMode.PRESS_TWICE.getValue()) {
                                cardType = CardType.MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG;
                            }
                        }
                    }
                    Objects.toString(cardType);
                    // A chosen card is animated into the list and the method returns, so the
                    // association dialog is not shown in that case.
                    if (cardType != null) {
                        settingsActivity.animateDeviceList(CollectionsKt.listOf(cardType));
                        return;
                    }
                }
                // The connected device is read again from the connection manager, independently of
                // the presenter's device; the dialog flag is true only for SingleDevice instances.
                BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(settingsActivity)).getConnectedDevice();
                if (connectedDevice != null) {
                    SettingsActivity.showAssociateDialogWithDefaults(settingsActivity, connectedDevice, connectedDevice instanceof SingleDevice, 4);
                }
                return;
            }
            case 5: {
                int i5 = SettingsActivity.companionId;
                View findViewById = settingsActivity.findViewById(R.id.root);
                // Starts an animation on the root view, with 1000 as the duration argument,
                // regardless of the result code.
                SwitchableHandler.animateViewValueDefaults(findViewById, settingsActivity.animationHolder, false, 1000, null, 16);
                BeatsDeviceApi connectedDevice2 = ((ConnectionManager2) ConnectionManager.getInstance(settingsActivity)).getConnectedDevice();
                int resultCode = activityResultHolder.getResultCode();
                // Result code 0, Activity.RESULT_CANCELED, sets pendingDeviceRefresh; any other
                // code clears it.
                settingsActivity.pendingDeviceRefresh = resultCode == 0;
                ProductCardBuilder productCardBuilder2 = settingsActivity.presenter;
                if (productCardBuilder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                productCardBuilder2.cardCallback = settingsActivity;
                if (connectedDevice2 != null) {
                    // SingleDevice instances reload the screen only on result code 2; any other
                    // connected device gets the association dialog with the flag set to true.
                    if (connectedDevice2 instanceof SingleDevice) {
                        if (resultCode == 2) {
                            settingsActivity.reload();
                        }
                    } else {
                        SettingsActivity.showAssociateDialogWithDefaults(settingsActivity, connectedDevice2, true, 4);
                    }
                }
                return;
            }
            case 6: {
                int i6 = SettingsActivity.companionId;
                ProductCardBuilder productCardBuilder3 = settingsActivity.presenter;
                if (productCardBuilder3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                productCardBuilder3.cardCallback = settingsActivity;
                // -1 is Activity.RESULT_OK; any other code only registers the card callback.
                if (activityResultHolder.getResultCode() == -1) {
                    settingsActivity.applyResult();
                }
                return;
            }
            case 7: {
                int i7 = SettingsActivity.companionId;
                int resultCode3 = activityResultHolder.getResultCode();
                Intent data = activityResultHolder.getData();
                // Result code 100 shows the connection-failure dialog below, 102 shows the
                // instruction dialog, and any other code does nothing.
                if (resultCode3 != 100) {
                    if (resultCode3 == 102) {
                        String string = settingsActivity.getString(R.string.sharing_modal_brake_all_instruction_title);
                        String string2 = settingsActivity.getString(R.string.sharing_modal_brake_all_instruction_description);
                        SettingsDialogAction dialogAction = new SettingsDialogAction(0);
                        dialogAction.activity = settingsActivity;
                        // Store-store fence: the write to the action's activity field is ordered
                        // before the stores that follow, so the action is complete once it is
                        // handed to the dialog.
                        VarHandle.storeStoreFence();
                        SharingModalDialog sharingModalDialog = new SharingModalDialog(settingsActivity);
                        sharingModalDialog.titleText = string;
                        sharingModalDialog.messageText = string2;
                        sharingModalDialog.callback = dialogAction;
                        // Same ordering for the dialog's title, message and callback, before its
                        // window is touched and it is shown.
                        VarHandle.storeStoreFence();
                        Window window = sharingModalDialog.getWindow();
                        if (window != null) {
                            // Replaces the window background with a transparent one; a null window
                            // skips this step.
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        sharingModalDialog.show();
                    }
                    return;
                }
                // Each text falls back to a string resource when the intent is missing or lacks
                // that extra.
                String stringExtra = data != null ? data.getStringExtra("extra_failure_title") : null;
                if (stringExtra == null) {
                    stringExtra = settingsActivity.getString(R.string.sharing_warning_dialog_connection_failed_title);
                }
                String stringExtra2 = data != null ? data.getStringExtra("extra_failure_description") : null;
                if (stringExtra2 == null) {
                    stringExtra2 = settingsActivity.getString(R.string.sharing_warning_dialog_connection_failed_description);
                }
                SimpleDialogAction simpleDialogAction = new SimpleDialogAction(24);
                Dialog dialog = new SharingModalDialog(settingsActivity, stringExtra, stringExtra2, simpleDialogAction);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.show();
                return;
            }
            default: {
                int i8 = SettingsActivity.companionId;
                // With no connected device, nothing happens for any result code.
                BeatsDeviceApi connectedDevice3 = ((ConnectionManager2) ConnectionManager.getInstance(settingsActivity)).getConnectedDevice();
                if (connectedDevice3 != null) {
                    int resultCode4 = activityResultHolder.getResultCode();
                    // RESULT_OK (-1) forgets the device and reloads; RESULT_CANCELED (0) shows the
                    // association dialog with the flag false and then forgets the device; any
                    // other code does nothing.
                    if (resultCode4 != -1) {
                        if (resultCode4 == 0) {
                            SettingsActivity.showAssociateDialogWithDefaults(settingsActivity, connectedDevice3, false, 6);
                            AppContainer.getInstance(settingsActivity).forgetDevice(connectedDevice3.getBluetoothAddress());
                        }
                    } else {
                        AppContainer.getInstance(settingsActivity).forgetDevice(connectedDevice3.getBluetoothAddress());
                        settingsActivity.reload();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void refresh() {
        SettingsActivity settingsActivity = this.activity;
        int i = SettingsActivity.companionId;
        settingsActivity.refreshContent();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int i = this.variant;
        SettingsActivity settingsActivity = this.activity;
        switch (i) {
            case 0: {
                int i2 = SettingsActivity.companionId;
                WindowInsetsCompat impl = windowInsets;
                // The top inset comes from type mask 519 and the left inset from mask 2; they
                // become the toolbar's top margin and the view's left padding.
                int i3 = impl.getInsets(519).top;
                int i4 = impl.getInsets(2).left;
                View findViewById = settingsActivity.findViewById(R.id.toolbar);
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                // The toolbar's layout params must be LinearLayout params, or this cast throws.
                LinearLayout.LayoutParams toolbarLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                toolbarLayoutParams.topMargin = i3;
                findViewById.setLayoutParams(toolbarLayoutParams);
                // Only left padding is set; top, right and bottom padding are reset to 0,
                // replacing any earlier values.
                view.setPadding(i4, 0, 0, 0);
                Toolbar toolbar = (Toolbar) settingsActivity.findViewById(R.id.toolbar);
                toolbar.setNavigationContentDescription(settingsActivity.getString(R.string.access_main_menu));
                LayoutBinder layoutBinder = settingsActivity.binder;
                // The binder may be null and the toolbar is bound only when it is present; the
                // insets are consumed either way, so no insets are handed on to child views.
                if (layoutBinder != null) {
                    layoutBinder.bind(toolbar, false);
                    return WindowInsetsCompat.CONSUMED;
                }
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                int i5 = SettingsActivity.companionId;
                // Only mask 2 is used here: its left and right values go to the view's side
                // padding and its bottom value to the three views below.
                Insets insets3 = windowInsets.getInsets(2);
                view.setPadding(insets3.left, 0, insets3.right, 0);
                View findViewById2 = settingsActivity.findViewById(R.id.scrollableContainer);
                // Keeps the container's existing left, top and right padding and replaces only the
                // bottom.
                findViewById2.setPadding(findViewById2.getPaddingLeft(), findViewById2.getPaddingTop(), findViewById2.getPaddingRight(), insets3.bottom);
                View findViewById3 = (TextView) settingsActivity.findViewById(R.id.txtUngroup);
                ViewGroup.LayoutParams layoutParams2 = findViewById3.getLayoutParams();
                // The bottom margin is set only when the text's layout params support margins.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (marginLayoutParams != null) {
                    marginLayoutParams.bottomMargin = insets3.bottom;
                }
                findViewById3.setLayoutParams(marginLayoutParams);
                View findViewById4 = settingsActivity.findViewById(R.id.bottomColorView);
                ViewGroup.LayoutParams layoutParams3 = findViewById4.getLayoutParams();
                // Gradient height is the dimension plus the bottom inset, so a 48 px dimension
                // with a 24 px inset gives 72 px.
                layoutParams3.height = settingsActivity.getResources().getDimensionPixelSize(R.dimen.bottom_gradient_height) + insets3.bottom;
                findViewById4.setLayoutParams(layoutParams3);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }
}
