// A piece of OnboardingRouter.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into OnboardingRouter after the line "import com.apple.vienna.v4.interaction.presentation.screens.legal.PrivacyPolicyActivity;" (stood at line 15)
import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;
// back into OnboardingRouter after the line "}" (stood at line 58)
            if (!preferences.getBoolean("key_terms_and_conditions_accepted", false)) {
                WelcomeActivity welcomeActivity2 = (WelcomeActivity) this.view;
                welcomeActivity2.getClass();
                welcomeActivity2.startActivity(new Intent(welcomeActivity2, TermsAndConditionsActivity.class));
                welcomeActivity2.finish();
                return;
            }
