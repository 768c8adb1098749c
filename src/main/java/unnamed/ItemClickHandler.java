package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0: a tap on a product in the Find My list selects that product on the map. Kind 21: the
 * button configuration list's holder of its fragment (h), which ViewClickDispatcher kind 8 reads
 * when a row is tapped.
 */
public final class ItemClickHandler implements Function1 {
    public final int kind;
    public FindMyBeatsActivity activity;
    public Object h;

    public ItemClickHandler(int kind) {
        this.kind = kind;
    }

    public ItemClickHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object product) {
        activity.selectProduct((ProductFind) product);
        return Unit.INSTANCE;
    }
}
