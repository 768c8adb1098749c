package unnamed;

import android.view.View;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.heartrateadvertising.HeartRateAdvertisingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The heart-rate advertising screen's observers of its view model: kind 0 the sensor is on (the
 * picture shows), kind 1 a change is under way (the progress shows). owner must be set first.
 */
public final class ActivityCallback implements Function1 {
    public final int kind;
    public HeartRateAdvertisingActivity owner;

    public ActivityCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        boolean on = Boolean.TRUE.equals(value);
        if (kind == 0) {
            owner.findViewById(R.id.imageView2).setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        } else {
            owner.findViewById(R.id.progress).setVisibility(on ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
