package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * The widgets' delayed redraws, one kind per place in BeatsWidgetUpdater that posts one. Kinds 0
 * (awareness) and 1 (on) end an unanswered listening-mode request once its 3 s are up, so the
 * "not available" message goes away; every kind then redraws from AppState.widgetState.
 */
public final class WidgetUpdateRunnable implements Runnable {
    public final int kind;
    public Context context;
    public boolean multiline;
    public int[] widgetIds;
    public AppWidgetManager manager;
    public String source;
    public RemoteViews views;

    public WidgetUpdateRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
            case 1:
                AppState.pendingAncMode = null;
                break;
            default:
                break;
        }
        BeatsWidgetUpdater.updateWidgetViews(AppState.widgetState, this.manager, this.context, this.views, this.source,
                this.multiline, this.widgetIds);
    }
}
