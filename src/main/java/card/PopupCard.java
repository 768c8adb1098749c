package card;

import action.PopupCardActions;

import java.util.List;

import popupcard.PopupCardViewModel;

/**
 * A popup card: its title and text, its main button (id, action, label) and its secondary buttons.
 */
public final class PopupCard {
    public final PopupCardViewModel.ActionId id;
    public final PopupCardActions.Action action;
    public final int title;
    public final int text;
    public final int button;
    public final List<ConfigAction> configActions;

    public PopupCard(PopupCardViewModel.ActionId id, PopupCardActions.Action action, int title, int text, int button, List<ConfigAction> configActions) {
        this.id = id;
        this.action = action;
        this.title = title;
        this.text = text;
        this.button = button;
        this.configActions = configActions;
    }
}
