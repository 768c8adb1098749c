/*
 * Routes touch forwarding through one of two hosts chosen by the constructor: an action menu item
 * view (kind 0) or a menu presenter host (kind 1). Each override switches on kind and reads popup
 * lookup, showing and dismissal from that host. For kind 0 the host is also the view handed to the
 * superclass; for kind 1 it is a separate view from the anchor passed to super.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemHelper
extends TouchForwarder {
    public final int kind;
    public final View hostView;

    public ActionMenuItemHelper(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.hostView = actionMenuItemView;
    }

    /**
     * The host whose presenter is consulted is kept apart from anchor, which is the view the
     * superclass forwards from.
     */
    public ActionMenuItemHelper(MenuPresenterHost menuPresenterHost, MenuPresenterHost anchor) {
        super(anchor);
        this.kind = 1;
        this.hostView = menuPresenterHost;
    }

    /**
     * Kind 0 returns null when the item view has no callback or the callback's settings hold no
     * action popup; kind 1 returns null only when the presenter has no overflow popup.
     */
    @Override
    public final DismissibleMenu getPopup() {
        int kind = this.kind;
        ListMenuPopup popup = null;
        View hostView = this.hostView;
        switch (kind) {
            case 0: {
                ItemPopupCallback popupCallback = ((ActionMenuItemView) hostView).r;
                if (popupCallback != null) {
                    // The callback is cast to ExtendedSettings, so any other callback type throws
                    // ClassCastException here.
                    PopupSource popupSource = ((ExtendedSettings) popupCallback).settings.actionPopup;
                    if (popupSource != null) {
                        popup = popupSource.getPopup();
                    }
                }
                return popup;
            }
            default: {
                PopupSource overflowPopup = ((MenuPresenterHost) hostView).presenter.overflowPopup;
                return overflowPopup != null ? overflowPopup.getPopup() : popup;
            }
        }
    }

    /**
     * Kind 0 answers true only if invoking the item succeeds and the popup found afterwards is
     * showing; kind 1 shows the overflow menu and answers true on every call.
     */
    @Override
    public final boolean isSwipeAllowed() {
        int kind = this.kind;
        boolean started = true;
        View hostView = this.hostView;
        switch (kind) {
            case 0: {
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) hostView;
                MenuItemInvoker invoker = actionMenuItemView.p;
                if (invoker != null && invoker.invokeItem(actionMenuItemView.m)) {
                    DismissibleMenu popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        return started;
                    }
                }
                return false;
            }
            default: {
                ((MenuPresenterHost) hostView).presenter.showOverflowMenu();
                return true;
            }
        }
    }

    /**
     * For kind 1, a pending open on the presenter blocks the hide and yields false; every other
     * kind keeps the superclass behaviour.
     */
    @Override
    public boolean dismissPopup() {
        switch (kind) {
            case 1: {
                OverflowPresenter presenter = ((MenuPresenterHost) hostView).presenter;
                boolean dismissed;
                if (presenter.pendingOpen != null) {
                    dismissed = false;
                } else {
                    presenter.hideOverflowMenu();
                    dismissed = true;
                }
                return dismissed;
            }
            default:
                return super.dismissPopup();
        }
    }
}
