package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.lifecycle.Observer;

import com.apple.bnd.R;

/**
 * Kind 6: the volume configuration's observer of its VolumeSelectionState: marks the chosen row
 * and tells in the footer what the bud's press and hold does. (Kind 0 belongs to
 * EducationCardsCarouselActivity: the semantics of a card's footer column, one traversal group.)
 */
public final class ClickCallback implements Observer<Object>, Function1 {
    public final int kind;
    public VolumeConfigHeadFragment fragment;
    /** Kind 0: the card's content action (EducationCardsCarouselLambda) its footer carries. */
    public Object callback;

    public ClickCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        VolumeSelectionState state = (VolumeSelectionState) value;
        EndCallBinding binding = fragment.binding;
        boolean up = state.buttonMode == ButtonMode.VolumeUp;
        boolean down = state.buttonMode == ButtonMode.VolumeDown;
        ((ImageView) binding.upButtonIcon).setVisibility(up ? View.VISIBLE : View.INVISIBLE);
        ((ImageView) binding.downButtonIcon).setVisibility(down ? View.VISIBLE : View.INVISIBLE);
        if (up || down) {
            ((TextSwitcher) binding.footerSwitcher).setText(fragment.getString(up ? R.string.volume_config_footer_up : R.string.volume_config_footer_down));
        }
    }

    /** Kind 0: the footer's semantics: its title and buttons are read together. */
    @Override
    public final Object invoke(Object receiver) {
        SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) receiver, true);
        return Unit.INSTANCE;
    }
}
