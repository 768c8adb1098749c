/*
 * Action mode shown in a context bar owned by a toolbar host. Title, subtitle and custom view are
 * forwarded to the host's context view, while menu clicks and menu preparation go to the callback
 * holder. finish and invalidate first check that the host's current action mode is this instance,
 * so a replaced mode does nothing. finish clears callbackHolder, after which onActionItemClicked
 * returns false and onDestroy does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextualActionMode extends BaseActionMode implements MenuCallback {
    public Context context;
    public ActionMenu menu;
    public ActivityBinding callbackHolder;
    public WeakReference customViewRef;
    public ToolbarHost toolbarHost;

    @Override
    public final void finish() {
        ToolbarHost toolbarHost = this.toolbarHost;
        if (toolbarHost.actionMode != this) {
            return;
        }
        // While the host has a destroy pending, this mode and its callback are stored on the host
        // instead of calling onDestroyMode now.
        if (toolbarHost.pendingDestroy) {
            toolbarHost.deferredMode = this;
            toolbarHost.deferredCallback = this.callbackHolder;
        } else {
            this.callbackHolder.onDestroyMode(this);
        }
        // Cleared after the destroy step so later clicks and onDestroy see no callback.
        this.callbackHolder = null;
        toolbarHost.animateToMode(false);
        ActionBarContextView actionBarContextView = toolbarHost.contextView;
        if (actionBarContextView.q == null) {
            actionBarContextView.e();
        }
        toolbarHost.overlayLayout.setHideOnContentScrollEnabled(toolbarHost.hideOnContentScroll);
        // Cleared last, so the actionMode check at the top of finish and invalidate turns any
        // later call into a no-op.
        toolbarHost.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            // The view is held weakly, so this returns null once it has been collected.
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final ActionMenu getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on each call, bound to this mode's context.
        return new ActionMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.toolbarHost.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.toolbarHost.contextView.getTitle();
    }

    @Override
    public final boolean onActionItemClicked(ActionMenu actionMenu, MenuItem menuItem) {
        ActivityBinding activityBinding = this.callbackHolder;
        if (activityBinding != null) {
            return ((TransitionContext) activityBinding.delegate).onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void invalidate() {
        ActionMenu actionMenu = this.menu;
        if (this.toolbarHost.actionMode != this) {
            return;
        }
        // Menu updates are suspended while the callback prepares the menu and resumed in finally,
        // even if the callback throws.
        actionMenu.suspendUpdates();
        try {
            this.callbackHolder.onPrepareMode(this, actionMenu);
        } finally {
            actionMenu.resumeUpdates();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.toolbarHost.contextView.y;
    }

    @Override
    public final void setCustomView(View view) {
        this.toolbarHost.contextView.setCustomView(view);
        // Kept in a weak reference so this mode alone does not keep the view reachable.
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitleRes(int i) {
        // Resolves the string through the host's context and delegates to
        // setSubtitle(CharSequence); setTitleRes does the same for the title.
        setSubtitle(this.toolbarHost.context.getResources().getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.toolbarHost.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleRes(int i) {
        setTitle(this.toolbarHost.context.getResources().getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.toolbarHost.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // The base-class field is updated, but isTitleOptional reads the value back from the
        // context view, not from this field.
        this.titleOptional = z;
        this.toolbarHost.contextView.setTitleOptional(z);
    }

    @Override
    public final void onDestroy(ActionMenu actionMenu) {
        // Only acts while a callback is still attached, that is before finish: it re-prepares the
        // menu and hides the overflow when the context view has a presenter.
        if (this.callbackHolder != null) {
            invalidate();
            OverflowPresenter presenter = this.toolbarHost.contextView.j;
            if (presenter != null) {
                presenter.hideOverflow();
            }
        }
    }
}
