/*
 * Checks under Robolectric that a back press finishes ProductTourActivity when it is opened with
 * the FROM_DRAWER_MENU extra set to true.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.apple.vienna.v4.interaction.presentation.screens.tour.product.ProductTourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiActionTaskTest {
    @Test
    public void backClosesTheDrawersProductTour() {
        Intent fromDrawer = new Intent(RuntimeEnvironment.getApplication(), ProductTourActivity.class).putExtra("FROM_DRAWER_MENU", true);
        ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class, fromDrawer).setup().get();
        // Runs whatever setup() left queued on the main looper, so back is pressed on a fully
        // started screen.
        shadowOf(Looper.getMainLooper()).idle();

        // Goes through the back dispatcher, so any callback the activity registered there decides
        // whether it finishes.
        tour.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(tour.isFinishing());
    }
}
