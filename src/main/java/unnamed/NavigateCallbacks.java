package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The two option buttons of a carousel card: kind 0 sends the first button's prompt to callback,
 * kind 1 the second's. card.buttons must hold both.
 */
public final class NavigateCallbacks implements Function0 {
    public final int kind;
    public CarouselCard card;
    public Function1 callback;

    public NavigateCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        PopupCardButton button = card.buttons.get(kind == 0 ? 0 : 1);
        callback.invoke(button.actionId);
        return Unit.INSTANCE;
    }
}
