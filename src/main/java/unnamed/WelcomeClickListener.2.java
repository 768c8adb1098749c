// A piece of WelcomeClickListener.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into WelcomeClickListener after the line "import android.view.View;" (stood at line 6)
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
// back into WelcomeClickListener after the line "public void onClick(View view) {" (stood at line 24)
        Class<?> target = kind == 0 ? ProductTourActivity.class : ConnectGuideActivityCompat.class;
        activity.startActivity(new Intent(activity, target));
