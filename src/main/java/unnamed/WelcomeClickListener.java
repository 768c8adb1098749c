package unnamed;

import android.content.Intent;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.interaction.presentation.screens.tour.product.ProductTourActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

/**
 * The welcome screen's two buttons: kind 0 (Explore) opens the product tour, kind 1 (Help me
 * connect) opens the connect guide.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final int kind;
    public WelcomeActivity activity;

    public WelcomeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Class<?> target = kind == 0 ? ProductTourActivity.class : ConnectGuideActivityCompat.class;
        activity.startActivity(new Intent(activity, target));
    }
}
