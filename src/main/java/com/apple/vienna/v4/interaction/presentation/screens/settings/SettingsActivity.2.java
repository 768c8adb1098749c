// A piece of SettingsActivity.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into SettingsActivity after the line "import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartne" (stood at line 51)
import com.apple.vienna.v4.interaction.presentation.screens.customconfiguration.SettingsCustomConfigurationActivity;
// back into SettingsActivity after the line "import androidx.appcompat.app.ActionBar;" (stood at line 132)
import unnamed.SuspendBlock;
// back into SettingsActivity after the line "type.getClass();" (stood at line 429)
        Intent intent = new Intent(this, SettingsCustomConfigurationActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP keeps a second copy of the configuration screen from stacking
        // on top of an existing one.
        intent.setFlags(536870912);
        // Only the ordinal is sent, so the receiving screen must map it back using the same
        // CallControlType declaration order.
        intent.putExtra("CALL_CONTROL_ITEM_TYPE_VALUE_KEY", type.ordinal());
        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.CALL_CONTROLS);
        intent.putExtra("CustomConfigurationTitle", title);
        startActivity(intent);
// back into SettingsActivity after the line "AnimationHolder animationController = animationHolder;" (stood at line 1730)
        SuspendBlock actionCallback = new SuspendBlock(13);
        actionCallback.firstArg = this;
        actionCallback.secondArg = adapterItems;
        VarHandle.storeStoreFence();

        // Blurs the root to radius 40 over 1000 ms. The callback then receives adapterItems.
        SwitchableHandler.animateViewValue(root, animationController, true, 40.0f, 1000, actionCallback);