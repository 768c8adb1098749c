/*
 * Handles a click with one of three actions picked by kind. Kinds 0 and 1 set a CalendarFragment's
 * current month as an offset from a base month read through the datepicker b object in data. Other
 * kinds forward a toolbar menu item to a window callback. target and data are untyped and cast per
 * kind, so they must hold a CalendarFragment and a b for kinds 0 and 1, and a ToolbarMenuHost and
 * a ToolbarMenuItem otherwise.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public Object data;
    public Object target;
    public final int kind;

    public DatePickerClickListener(int kind) {
        this.kind = kind;
    }

    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                CalendarFragment calendarFragment = (CalendarFragment) this.target;
                // The value from M0 is used as a list position.
                int position = ((LinearLayoutManager) calendarFragment.recyclerView.getLayoutManager()).M0();
                Calendar calendar = CalendarUtils.toCalendar(((com.google.android.material.datepicker.b) this.data).d.g.g);
                // Field 2 is Calendar.MONTH, so position 5 moves the base month forward by 4.
                calendar.add(2, position - 1);
                calendarFragment.setCurrentMonth(new ParcelableResource(calendar));
                break;
            case 1:
                CalendarFragment calendarFragment2 = (CalendarFragment) this.target;
                LinearLayoutManager layoutManager = (LinearLayoutManager) calendarFragment2.recyclerView.getLayoutManager();
                View child = layoutManager.O0(0, layoutManager.v(), false);
                int position2;
                // With no child, position2 stays -1 and the increment below makes it 0, so the
                // base month is kept. A child at position 3 gives an offset of 4.
                if (child == null) {
                    position2 = -1;
                } else {
                    position2 = LayoutHelper.getPosition(child);
                }
                com.google.android.material.datepicker.b pickerData = (com.google.android.material.datepicker.b) this.data;
                position2++;
                Calendar calendar2 = CalendarUtils.toCalendar(pickerData.d.g.g);
                calendar2.add(2, position2);
                calendarFragment2.setCurrentMonth(new ParcelableResource(calendar2));
                break;
            default:
                ToolbarMenuHost host = (ToolbarMenuHost) this.target;
                Window.Callback callback = host.windowCallback;
                // The item is forwarded only when a callback is installed and the menu is enabled;
                // otherwise the click does nothing.
                if (callback != null && host.menuEnabled) {
                    callback.onMenuItemSelected(0, (ToolbarMenuItem) this.data);
                }
                break;
        }
    }
}
