/*
 * Shows a MenuModel as a list through MenuListAdapter and performs the item's action when an entry
 * is clicked. A submenu opens in an alert dialog whose list is driven by a second
 * MenuPopupPresenter. That presenter's callback is the dialog helper. This presenter's callback is
 * told when submenus open and menus close. The list view's hierarchy state is saved and restored
 * under one Bundle key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class MenuPopupPresenter implements MenuPresenterApi, AdapterView.OnItemClickListener {
    public Context context;
    public MenuModel menu;
    public ExpandedMenuView listView;
    public CheckableItem callback;
    public LayoutInflater inflater;
    public MenuListAdapter adapter;

    public MenuPopupPresenter(Context context) {
        // Save the context, and inflate using the context
        this.context = context;
        // The inflater is created up front, so initForMenu keeps it instead of making a new one.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void setCallback(CheckableItem cb) {
        throw null;
    }

    @Override
    public void initForMenu(Context context, MenuModel menu) {
        if (this.context != null) {
            this.context = context;
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menu;
        // The adapter exists only once a submenu dialog or another caller created it. If it
        // exists, it is refreshed for the new menu.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateMenuView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuModel subMenu) {
        // A submenu with no visible items opens nothing and reports false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        } else {
            SubMenuDialogHelper dialog = new SubMenuDialogHelper();
            dialog.menu = subMenu;
            AlertDialogBuilder builder = new AlertDialogBuilder(subMenu.context);
            // The new presenter is built from the builder's context and registered on the submenu,
            // so the dialog lists the submenu's items.
            dialog.presenter = new MenuPopupPresenter(builder.getContext());
            dialog.presenter.callback = dialog;
            dialog.menu.addMenuPresenter(dialog.presenter, subMenu.context);
            MenuPopupPresenter listMenuPresenter = dialog.presenter;
            MenuListAdapter adapter = listMenuPresenter.adapter;
            // The adapter is created once and reused if the presenter already has one.
            if (adapter == null) {
                adapter = new MenuListAdapter(listMenuPresenter);
                listMenuPresenter.adapter = adapter;
            }

            DialogParams params = builder.params;
            params.adapter = adapter;
            params.onClickListener = dialog;
            View customTitleView = subMenu.headerView;
            // A custom header view replaces both the icon and the title.
            if (customTitleView != null) {
                params.customTitleView = customTitleView;
            } else {
                params.icon = subMenu.headerIcon;
                builder.setTitle(subMenu.headerTitle);
            }

            // The helper handles item clicks, keys and dismissal for the dialog.
            params.onKeyListener = dialog;
            dialog.alertDialog = builder.create();
            dialog.alertDialog.setOnDismissListener(dialog);

            // The window type attaches the dialog to its parent window. FLAG_ALT_FOCUSABLE_IM is
            // added to the flags. Both are set before show, so they apply when the window is
            // added.
            WindowManager.LayoutParams lp = dialog.alertDialog.getWindow().getAttributes();
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

            dialog.alertDialog.show();

            // The callback hears of the submenu only after the dialog is showing.
            if (callback != null) {
                callback.onOpenSubMenu(subMenu);
            }

            return true;
        }
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Forwards the closed menu and the all-closing flag to callback.setChecked when a callback
        // is set.
        if (callback != null) {
            callback.setChecked(menu, allMenusAreClosing);
        }
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // With no list view there is nothing to save, and null is returned.
        if (listView == null) {
            return null;
        }

        Bundle state = new Bundle();
        // Save the hierarchy into a SparseArray
        SparseArray<Parcelable> viewStates = new SparseArray<>();
        View view = listView;
        if (view != null) {
            view.saveHierarchyState(viewStates);
        }
        // The key must match the one read in restoreHierarchyState.
        state.putSparseParcelableArray("android:menu:list", viewStates);
        return state;
    }

    @Override
    public void restoreHierarchyState(Parcelable state) {
        // Restore the hierarchy from a SparseArray
        Bundle bundle = (Bundle) state;
        // The state must be the Bundle built by onSaveInstanceState. When the array is present,
        // listView must already exist.
        SparseArray<Parcelable> viewStates =
                bundle.getSparseParcelableArray("android:menu:list");
        if (viewStates != null) {
            listView.restoreHierarchyState(viewStates);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is mapped to the adapter's item, and the action runs with flag 0
        // and this presenter.
        menu.performItemAction(adapter.getItem(position), this, 0);
    }
}
