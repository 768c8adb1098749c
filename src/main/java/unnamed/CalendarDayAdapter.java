/*
 * Adapter for a fixed grid of day cells covering one month (sx2), where each position maps to a
 * day number after a leading offset is subtracted. getDayOffset works out how many blank cells
 * come before day 1, using the start weekday from dateSelector or else the calendar's default.
 * getItem and getLastCellIndex build on that offset, and getView hides cells outside the month and
 * labels the rest with a localized number. getCount always returns MAX_CELLS, so every month uses
 * the same number of cells.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apple.bnd.R;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarDayAdapter extends BaseAdapter {

    /**
     * Largest WEEK_OF_MONTH (Calendar field 4) of the calendar that j85.c(null) returns.
     */
    public static final int MAX_WEEKS = j85.c(null).getMaximum(4);

    public static final int MAX_CELLS;

    static {
        int maxDaysInMonth = j85.c(null).getMaximum(5);
        // Leaves room for a full week of lead-in plus the longest month, using DAY_OF_WEEK and
        // DAY_OF_MONTH maxima; for a Gregorian calendar that is 7 + 31 - 1 = 37.
        MAX_CELLS = j85.c(null).getMaximum(7) + maxDaysInMonth - 1;
    }

    public sx2 month;
    public xa4 dayDecorator;
    public b70 dateSelector;

    public final int getDayOffset() {
        sx2 monthItem = month;
        int startingDayIndex = dateSelector.k;
        Calendar firstCalendar = monthItem.g;
        // A start day of zero or less falls back to the calendar's own first day of the week.
        if (startingDayIndex <= 0) {
            startingDayIndex = firstCalendar.getFirstDayOfWeek();
        }
        int offset = firstCalendar.get(7) - startingDayIndex;
        // A negative difference wraps by month.j. Example: with j of 7, a Sunday (1) against a
        // Monday (2) start gives -1 + 7 = 6.
        if (offset < 0) {
            offset += monthItem.j;
        }
        return offset;
    }

    @Override
    public final int getCount() {
        return MAX_CELLS;
    }

    @Override
    public final Long getItem(int position) {
        // Blank lead-in cells and trailing cells have no date.
        if (position < getDayOffset() || position > getLastCellIndex()) {
            return null;
        }
        sx2 monthItem = month;
        int dayOffset = getDayOffset();
        int dayNumber = position - dayOffset;
        // Example: with an offset of 2, position 2 gives day 1.
        int day = dayNumber + 1;
        Calendar daySnapshot = j85.a(monthItem.g);
        daySnapshot.set(5, day);
        return daySnapshot.getTimeInMillis();
    }

    @Override
    public final long getItemId(int position) {
        int weekNumber = month.j;
        // Integer division groups positions by month.j; with j of 7, positions 7 to 13 all get id
        // 1.
        return position / weekNumber;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    public final int getLastCellIndex() {
        int dayOffset = getDayOffset();
        // Example: an offset of 2 and a k of 30 put the last day in cell 31.
        return dayOffset + month.k - 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        // Created lazily on the first call, since it needs a Context taken from the parent.
        if (dayDecorator == null) {
            dayDecorator = new xa4(context);
        }

        TextView dayView = (TextView) convertView;
        // Reuses the recycled view when one is given and inflates a new day cell only otherwise.
        if (dayView == null) {
            dayView = (TextView) n4.e(parent, R.layout.mtrl_calendar_day, parent, false);
        }

        int dayNumber = position - getDayOffset();
        // Cells before day 1 or past month.k are hidden and disabled, so a recycled view never
        // shows a stale number.
        if (dayNumber < 0 || dayNumber >= month.k) {
            dayView.setVisibility(View.GONE);
            dayView.setEnabled(false);
        } else {
            int dayDisplay = dayNumber + 1;
            sx2 item = month;
            dayView.setTag(item);
            Resources resources = dayView.getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = config.locale;
            Object[] formatArgs = new Object[1];
            formatArgs[0] = dayDisplay;
            // Formats with the view's locale so the digits follow that locale's numbering.
            String dayText = String.format(locale, "%d", formatArgs);
            dayView.setText(dayText);
            dayView.setVisibility(View.VISIBLE);
            dayView.setEnabled(true);
        }

        Long dateMs = getItem(position);
        if (dateMs == null || dayView == null) {
            return dayView;
        }

        Context dayContext = dayView.getContext();
        long millis = j85.b().getTimeInMillis();
        return dayView;
    }
}
