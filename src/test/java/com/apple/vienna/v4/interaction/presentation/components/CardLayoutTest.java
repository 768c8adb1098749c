/*
 * Checks that setMaxHeight caps the card's height at the expanded size from resources. With an
 * expanded size of 400 px, a maximum of 200 gives 200 while 1200 gives 400.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.apple.bnd.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardLayoutTest {
    @Test
    public void maxHeightShrinksButNeverGrowsPastTheFirstHeight() {
        CardLayout card = new CardLayout(RuntimeEnvironment.getApplication(), null);
        card.setCollapsingState(1);
        // The dimension is converted to pixels, the unit the height is kept in.
        int expanded = card.dimenToPixels(R.dimen.card_expanded_size);
        card.setMaxHeight(expanded / 2);
        assertEquals(expanded / 2, card.height);
        card.setMaxHeight(expanded * 3);
        assertEquals(expanded, card.height);
    }
}
