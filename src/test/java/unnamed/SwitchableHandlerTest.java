/*
 * Calls SwitchableHandler.animateViewValueDefaults on a bare View with an AnimationHolder, a 600
 * duration and a counting callback, changing only the last mask argument. JUnit builds a new
 * instance for each test, so calls starts at zero every time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's blur: the defaults mask picks the radius and whether the callback runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchableHandlerTest {
    private int calls;

    private final kotlin.jvm.functions.Function0 callback = () -> {
        calls++;
        return Unit.INSTANCE;
    };

    @Test
    public void bit4TargetsRadius20AndAHolderAlreadyThereOnlyRunsTheCallback() {
        AnimationHolder holder = new AnimationHolder();
        holder.blurRadius = 20.0f;
        // true and 600 are the same in every test; only the holder's starting radius and the mask
        // change.
        SwitchableHandler.animateViewValueDefaults(new View(RuntimeEnvironment.getApplication()), holder, true, 600, callback, 4);
        assertEquals(1, calls);
        assertNull(holder.animator);
    }

    @Test
    public void bit16DropsTheCallback() {
        AnimationHolder holder = new AnimationHolder();
        holder.blurRadius = 20.0f;
        // 20 is 16 plus 4, so bit 4 is set as in the first test and bit 16 keeps the callback from
        // running.
        SwitchableHandler.animateViewValueDefaults(new View(RuntimeEnvironment.getApplication()), holder, true, 600, callback, 20);
        assertEquals(0, calls);
    }

    @Test
    public void withoutBit4TheBlurAnimatesTowardRadius40() {
        AnimationHolder holder = new AnimationHolder();
        // Mask 0 with the holder at its default radius creates an animator, and the callback has
        // already run once before the animation ends.
        SwitchableHandler.animateViewValueDefaults(new View(RuntimeEnvironment.getApplication()), holder, true, 600, callback, 0);
        assertNotNull(holder.animator);
        assertEquals(1, calls);
        // 700 ms of main-looper time, past the 600 duration, lets the animator finish, so the
        // radius is exactly 40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(40.0f, holder.blurRadius, 0.0f);
    }
}
