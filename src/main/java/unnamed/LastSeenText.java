package unnamed;

/** The Find My card's "last seen" text. */
public final class LastSeenText {
    private LastSeenText() {}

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
