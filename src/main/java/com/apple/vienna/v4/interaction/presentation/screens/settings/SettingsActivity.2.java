// A piece of SettingsActivity.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into SettingsActivity after the line "import androidx.appcompat.app.ActionBar;" (stood at line 132)
import unnamed.SuspendBlock;
// back into SettingsActivity after the line "AnimationHolder animationController = animationHolder;" (stood at line 1730)
        SuspendBlock actionCallback = new SuspendBlock(13);
        actionCallback.firstArg = this;
        actionCallback.secondArg = adapterItems;
        VarHandle.storeStoreFence();

        // Blurs the root to radius 40 over 1000 ms. The callback then receives adapterItems.
        SwitchableHandler.animateViewValue(root, animationController, true, 40.0f, 1000, actionCallback);