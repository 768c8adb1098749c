/*
 * Renders the single-line widget through BeatsWidgetUpdater.updateWidgetViews and reads the result
 * back from Robolectric's AppWidgetManager shadow, which applies the given RemoteViews to the
 * widget id. The WidgetState carries a battery level of 70, which must appear as the percent text
 * in a visible single-battery view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v3.presentation.widgets.ui.BeatsWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeatsWidgetUpdaterTest {
    @Test
    public void singleLineWidgetShowsTheDeviceBattery() {
        host.PhoneProcess.reset();
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The shadow registers a BeatsWidget with the single-line layout and returns its id; the
        // update below targets that id.
        int widgetId = shadowOf(manager).createWidget(BeatsWidget.class, R.layout.beats_widget_singleline);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.beats_widget_singleline);
        WidgetState state = new WidgetState(8202, "SERIAL1", null, "", 0, "My Beats", ListeningMode2.NONE.ordinal(), 70,
                new BatteryStatusHolder(new BeatsInfo()), false, false, false, false, false, 0, 0, false, false, false,
                SealStatus.DISABLED, false, false, true);

        // The same layout is used for the RemoteViews and the widget, so the view ids looked up
        // below exist in the applied view.
        BeatsWidgetUpdater.updateWidgetViews(state, manager, context, views, "test", false, new int[]{widgetId});

        View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals("70%", ((TextView) widget.findViewById(R.id.singleBatteryLevelText)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widgetSingleBattery).getVisibility());
    }
}
