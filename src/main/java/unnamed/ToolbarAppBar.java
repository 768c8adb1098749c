/*
 * App bar backed by a toolbar, which routes its calls to a ToolbarWrapper and its Toolbar. Display
 * options are a bit mask stored in the wrapper. updateDisplayOptions rewrites only the masked
 * bits, and the title and navigation icon setters check bits 8 and 4 before touching the toolbar.
 * Menu access goes through getMenu, which wires this object's callbacks in on first use; key
 * shortcuts use it too. Menu refreshes are posted as menuUpdateRunnable on the toolbar's next
 * animation frame and can be cancelled.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarAppBar extends AppBar {
    public ToolbarWrapper toolbarWrapper;
    public WindowCallback windowCallback;
    public boolean menuInitialized;
    public ArrayList actionMenuItems;
    /**
     * One runnable is shared by postMenuUpdate and cancelMenuUpdate, so cancelling removes exactly
     * what was posted.
     */
    public SheetAnimator menuUpdateRunnable;

    public boolean menuVisible;
    public boolean menuPrepared;

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    public final Menu getMenu() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // The menu callbacks are installed on first access only
        if (!this.menuInitialized) {
            // Both helpers get this object as their target, and each fence publishes that field
            // before the helper is stored on the toolbar.
            MenuCallbackHelper callbackHelper = new MenuCallbackHelper(0);
            callbackHelper.delegate = this;
            VarHandle.storeStoreFence();
            ContextualDelegate contextualDelegate = new ContextualDelegate(22);
            contextualDelegate.target = this;
            VarHandle.storeStoreFence();
            Toolbar toolbar = wrapper.toolbar;
            toolbar.T = callbackHelper;
            toolbar.U = contextualDelegate;
            ActionMenuView menuView = toolbar.g;
            // The menu view may not exist yet, in which case only the toolbar receives the
            // helpers.
            if (menuView != null) {
                menuView.A = callbackHelper;
                menuView.B = contextualDelegate;
            }

            this.menuInitialized = true;
        }

        return wrapper.toolbar.getMenu();
    }

    public final void updateDisplayOptions(int flags, int mask) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Example: options 10 with flags 4 and mask 4 keep bits 10 & ~4 = 10 and add 4, giving 14.
        // Flags 0 on options 14 give 10.
        int displayOptionMask = ~mask & wrapper.displayOptions;
        int normalizedFlags = flags & mask;
        wrapper.setDisplayOptions(normalizedFlags | displayOptionMask);
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final boolean postMenuUpdate() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        View host = wrapper.toolbar;
        SheetAnimator action = this.menuUpdateRunnable;
        // Removing first leaves at most one pending update, so repeated calls collapse into a
        // single run; the result is always true.
        host.removeCallbacks(action);
        View v = wrapper.toolbar;
        final WeakHashMap viewStates = ViewStateMap.viewStates;
        v.postOnAnimation(action);
        return true;
    }

    @Override
    public final void onMenuClosed() {

    }

    @Override
    public final void cancelMenuUpdate() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        View host = wrapper.toolbar;
        SheetAnimator action = this.menuUpdateRunnable;
        host.removeCallbacks(action);
    }

    @Override
    public final boolean performKeyShortcut(int keyCode, KeyEvent event) {
        boolean handled = false;
        Menu menu = this.getMenu();
        if (menu != null) {
            // KeyCharacterMap type 1 is NUMERIC, so QWERTY mode is on for every other keyboard.
            // getMenu may install the callbacks as a side effect.
            menu.setQwertyMode(KeyCharacterMap.load(event.getDeviceId()).getKeyboardType() != 1);
            handled = menu.performShortcut(keyCode, event, 0);
        }

        return handled;
    }

    @Override
    public final boolean onKeyUpEvent(KeyEvent keyCode) {
        boolean handled = true;
        // Action 1 is ACTION_UP. The event counts as handled even for other actions.
        if (keyCode.getAction() == 1) {
            this.hideOverflowMenu();
        }
        return handled;
    }

    @Override
    public final boolean hideOverflowMenu() {
        return this.toolbarWrapper.toolbar.u();
    }

    /**
     * No-op: the flag is ignored.
     */
    @Override
    public final void setHomeEnabled(boolean enabled) {
    }

    @Override
    public final void setHomeAsUpEnabled(boolean enabled) {
        // Sets or clears only bit 4 and leaves the other display options as they were.
        updateDisplayOptions(enabled ? 4 : 0, 4);
    }

    @Override
    public final void setDisplayUseLogo() {
        // Always sets bit 2; this method cannot clear it.
        updateDisplayOptions(2, 2);
    }

    @Override
    public final void setDisplayShowTitleEnabled(boolean enabled) {
        updateDisplayOptions(enabled ? 8 : 0, 8);
    }

    @Override
    public final void setNavigationIcon(Drawable icon) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        wrapper.navIcon = icon;

        int flags = wrapper.displayOptions;
        final Toolbar toolbar = wrapper.toolbar;
        // With bit 4 set, a null icon falls back to defaultNavIcon. With bit 4 clear, the toolbar
        // shows no icon, but navIcon still keeps the requested one.
        int toolbarMask = flags & 4;
        if (toolbarMask != 0) {
            if (icon == null) {
                icon = wrapper.defaultNavIcon;
            }
            toolbar.setNavigationIcon(icon);
        } else {
            toolbar.setNavigationIcon((Drawable) null);
        }
    }

    @Override
    public final void setCustomView() {
    }

    @Override
    public final void setDefaultTitle() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // titleSet becomes true even when bit 8 is clear, so later setTitleIfUnset calls are
        // ignored. The title is shown, and set as the root view's pane title, only while bit 8 is
        // set.
        CharSequence title = wrapper.toolbar.getContext().getText(R.string.register_title);
        wrapper.titleSet = true;
        final Toolbar toolbar = wrapper.toolbar;
        wrapper.title = title;
        if ((wrapper.displayOptions & 8) != 0) {
            toolbar.setTitle(title);
            if (wrapper.titleSet) {
                final View toolbarView = toolbar.getRootView();
                ViewStateMap.setPaneTitle(toolbarView, title);
            }
        }
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Same steps as setDefaultTitle, with the title supplied by the caller.
        wrapper.titleSet = true;
        final Toolbar toolbar = wrapper.toolbar;
        wrapper.title = title;
        if ((wrapper.displayOptions & 8) != 0) {
            toolbar.setTitle(title);
            if (wrapper.titleSet) {
                final View toolbarView = toolbar.getRootView();
                ViewStateMap.setPaneTitle(toolbarView, title);
            }
        }
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        // Returns false when the menu view or its presenter is absent.
        ActionMenuView menuView = this.toolbarWrapper.toolbar.g;
        if (menuView != null) {
            OverflowPresenter presenter = menuView.z;
            if (presenter != null && presenter.isOverflowMenuShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSplitBackground(boolean enabled) {
    }

    @Override
    public final boolean collapseActionView() {
        boolean collapsed = false;
        // Returns true and collapses the item whenever one is expanded. With no state or no
        // expanded item, nothing happens.
        ExpandedMenuItemState state = this.toolbarWrapper.toolbar.S;
        ToolbarMenuItem item;
        if (state != null) {
            item = state.expandedItem;
        } else {
            item = null;
        }

        if (item != null) {
            collapsed = true;
            if (state == null) {
                item = null;
            }
            if (item != null) {
                item.collapseActionView();
            }
        }

        return collapsed;
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        ArrayList items = this.actionMenuItems;
        // Only a change in visibility is recorded, and the debug log fires only when action menu
        // items exist.
        if (visible != this.menuVisible) {
            this.menuVisible = visible;
            if (items.size() > 0) {
                Logger3.logDebug();
            }
        }
    }

    @Override
    public final void setTitleIfUnset(CharSequence title) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Does nothing once a title was set explicitly. It also leaves titleSet false, so the
        // pane-title branch below does not run on this path and a later explicit title still
        // replaces this one.
        if (!wrapper.titleSet) {
            final Toolbar toolbar = wrapper.toolbar;
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(title);
                if (wrapper.titleSet) {
                    final View toolbarView = toolbar.getRootView();
                    ViewStateMap.setPaneTitle(toolbarView, title);
                }
            }
        }

    }
}
