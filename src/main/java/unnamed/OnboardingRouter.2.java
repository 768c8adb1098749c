// A piece of OnboardingRouter.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into OnboardingRouter after the line "import com.apple.vienna.v4.interaction.presentation.screens.notificationpermission.AllowNo" (stood at line 17)
import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity;
// back into OnboardingRouter after the line "String sharedAddress = settings.getSharedAddress();" (stood at line 105)
        if (sharedAddress != null && !sharedAddress.isEmpty()) {
            WelcomeActivity welcomeActivity7 = (WelcomeActivity) this.view;
            welcomeActivity7.getClass();
            Intent intent2 = new Intent(welcomeActivity7, SharingReconnectActivity.class);
            // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP. Unlike the onboarding steps, this
            // branch does not finish the welcome activity.
            intent2.setFlags(536870912);
            welcomeActivity7.startActivity(intent2);
            return;
        }
