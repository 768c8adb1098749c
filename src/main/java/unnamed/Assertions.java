package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Kotlin's collection builders under the name these files give them.
 */
public final class Assertions {
    private Assertions() {}

    /** Kotlin's buildList: a list to fill, then build() makes it read-only. */
    public static List createListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static List build(List builder) {
        return CollectionsKt.build(builder);
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List asList(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List toList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static ArrayList arrayListOf(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static Set asSet(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    /**
     * The Find My card's "last seen" text: today or yesterday with the time, else the full date
     * with the time; null when the time is not known (0).
     */
    public static String formatLastSeen(android.content.Context context, long timestamp) {
        if (timestamp == 0L) {
            return null;
        }
        java.util.Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String time = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, locale).format(timestamp);
        String day;
        if (android.text.format.DateUtils.isToday(timestamp)) {
            day = context.getString(com.apple.bnd.R.string.find_my_today);
        } else if (android.text.format.DateUtils.isToday(timestamp + java.util.concurrent.TimeUnit.DAYS.toMillis(1))) {
            day = context.getString(com.apple.bnd.R.string.find_my_yesterday);
        } else {
            // Some locales end the full date with a comma, which would double the format's comma.
            day = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale).format(timestamp);
            if (day.endsWith(",")) {
                day = day.substring(0, day.length() - 1);
            }
        }
        return context.getString(com.apple.bnd.R.string.find_my_timestamp_card, day, time);
    }
}
