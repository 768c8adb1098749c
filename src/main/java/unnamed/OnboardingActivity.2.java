// A piece of OnboardingActivity.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into OnboardingActivity after the line "import com.apple.vienna.v4.interaction.presentation.screens.legal.PrivacyPolicyActivity;" (stood at line 9)
import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;
// back into OnboardingActivity after the line "break;" (stood at line 33)
            case TERMS_AND_CONDITIONS:
                target = TermsAndConditionsActivity.class;
                break;
