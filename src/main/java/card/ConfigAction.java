package card;

import action.PopupCardActions;

import popupcard.PopupCardViewModel;

/**
 * A popup card's secondary button: its id, what it does and its label.
 */
public final class ConfigAction {
    public final PopupCardViewModel.ActionId id;
    public final PopupCardActions.Action action;
    public final int title;

    public ConfigAction(PopupCardViewModel.ActionId id, PopupCardActions.Action action, int title) {
        this.id = id;
        this.action = action;
        this.title = title;
    }
}
