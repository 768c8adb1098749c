/*
 * Builds the location text shown for a found product from resources, a text view, an optional
 * address and a product-find record. The id given at construction picks one of two bodies. Id 0
 * yields a simple locality-and-area string and falls back to an unknown-location string. Any other
 * id also adds a "now", today, yesterday or date-and-time phrase and linkifies the result. When
 * the view is already measured and the text is too wide, it splits the text into two lines at the
 * bullet.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.mapkit.Address;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

import java.text.DateFormat;
import java.text.Format;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A bound function reference of arity four whose receiver is an activity for id 0 and an adapter
 * otherwise; a receiver of the other type fails the cast with ClassCastException.
 */
public final class LocationTextFunction extends FunctionRef implements Function4 {
    public final int id;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Dispatch on the id fixed at construction; every id other than 0 takes the timestamped
        // branch.
        switch (this.id) {
            case 0: {
                Resources resources = (Resources) p1;
                TextView view = (TextView) p2;
                Address address = (Address) p3;
                ProductFind productFind = (ProductFind) p4;
                // These getClass calls act as null checks and throw NullPointerException on a null
                // argument.
                resources.getClass();
                view.getClass();
                productFind.getClass();
                FindMyBeatsActivity activity = (FindMyBeatsActivity) this.receiver;
                int marker = FindMyBeatsActivity.DEFAULT_VALUE;
                activity.getClass();
                String string;
                if (address != null) {
                    String locality = address.getLocality();
                    if (locality == null) {
                        locality = "";
                    }
                    // The literal text "null" from the address is treated like a missing value.
                    if (Intrinsics.areEqual(locality, "null")) {
                        locality = "";
                    }
                    String administrativeArea = address.getAdministrativeArea();
                    if (administrativeArea == null) {
                        administrativeArea = "";
                    }
                    String area = "";
                    if (!Intrinsics.areEqual(administrativeArea, "null")) {
                        area = administrativeArea;
                    }
                    // Both parts must be non-empty for the combined card text; with only one of
                    // them the unknown-location string is used instead.
                    if (!TextUtils.isEmpty(locality) && !TextUtils.isEmpty(area)) {
                        string = resources.getString(R.string.find_my_location_card, locality, area);
                    } else {
                        string = resources.getString(R.string.find_my_location_unknown);
                    }
                    if (string != null) {
                        return string;
                    }
                }
                // Reached only when the address is null, or when the formatted string above came
                // back null.
                string = resources.getString(R.string.find_my_location_unknown);
                string.getClass();
                return string;
            }
            default: {
                Resources resources = (Resources) p1;
                TextView view = (TextView) p2;
                Address address = (Address) p3;
                ProductFind productFind = (ProductFind) p4;
                resources.getClass();
                view.getClass();
                productFind.getClass();
                ((FindMyAdapter) this.receiver).getClass();
                // The language of the first configured locale decides the Japanese ordering below.
                String language = resources.getConfiguration().getLocales().get(0).getLanguage();
                language.getClass();
                // The last-connected time is in epoch milliseconds, which DateUtils.isToday and
                // the formatters below expect.
                long timestamp = productFind.productLastTimeConnected;
                ConnectionState state = productFind.productStatus;
                // Style 3 is DateFormat.SHORT for both the date and the time formatter.
                Format dateInstance = DateFormat.getDateInstance(3);
                Format timeInstance = DateFormat.getTimeInstance(3);
                String string;
                // A currently connected product shows "now" and ignores the stored timestamp.
                if (state == ConnectionState.CONNECTED) {
                    string = resources.getString(R.string.find_my_now);
                } else if (DateUtils.isToday(timestamp)) {
                    string = resources.getString(R.string.find_my_date, resources.getString(R.string.find_my_today),
                            timeInstance.format(Long.valueOf(timestamp)));
                } else if (DateUtils.isToday(86400000L + timestamp)) {
                    // The timestamp falls on yesterday
                    string = resources.getString(R.string.find_my_date,
                            resources.getString(R.string.find_my_yesterday), timeInstance.format(Long.valueOf(timestamp)));
                } else {
                    // Older times show the short date instead of a day word. For example, three
                    // days ago at 09:15 shows that date plus 09:15, because neither the timestamp
                    // nor the timestamp plus one day falls on today.
                    string = resources.getString(R.string.find_my_date, dateInstance.format(Long.valueOf(timestamp)),
                            timeInstance.format(Long.valueOf(timestamp)));
                }
                string.getClass();
                CharSequence sequence;
                if (address != null) {
                    String locality = address.getLocality();
                    if (locality == null) {
                        locality = "";
                    }
                    // Unlike the id-0 branch, this uses String.equals, which works the same here
                    // because locality is never null at this point.
                    if (locality.equals("null")) {
                        locality = "";
                    }
                    String administrativeArea = address.getAdministrativeArea();
                    if (administrativeArea == null) {
                        administrativeArea = "";
                    }
                    if (administrativeArea.equals("null")) {
                        administrativeArea = "";
                    }
                    // Without both parts, the timestamp is paired with the unknown-location text,
                    // which is the same result as a null address.
                    if (!TextUtils.isEmpty(locality) && !TextUtils.isEmpty(administrativeArea)) {
                        if (language.equals(Locale.JAPAN.getLanguage())) {
                            // Japanese puts the area first and uses no commas
                            SpannableStringBuilder builder = AppFlags.linkify(resources.getString(R.string.find_my_timestamp,
                                    administrativeArea, locality, string), null);
                            // Matcher.replaceAll returns a plain String, so the Japanese result is
                            // built from the builder's text and does not carry its spans.
                            Pattern pattern = Pattern.compile(",");
                            pattern.getClass();
                            sequence = pattern.matcher(builder).replaceAll("");
                            sequence.getClass();
                        } else {
                            sequence = AppFlags.linkify(resources.getString(R.string.find_my_timestamp, locality,
                                    administrativeArea, string), null);
                        }
                    } else {
                        sequence = AppFlags.linkify(resources.getString(R.string.find_my_timestamp_unknown,
                                resources.getString(R.string.find_my_location_unknown), string), null);
                    }
                } else {
                    sequence = AppFlags.linkify(resources.getString(R.string.find_my_timestamp_unknown,
                            resources.getString(R.string.find_my_location_unknown), string), null);
                }
                // The mask drops the state bits and leaves the measured width in pixels. The width
                // is 0 before the view has been measured, and in that case the fitting step is
                // skipped.
                int measuredWidthAndState = view.getMeasuredWidthAndState() & TextView.MEASURED_SIZE_MASK;
                if (measuredWidthAndState > 0) {
                    float measureText = view.getPaint().measureText(sequence, 0, sequence.length());
                    float maxWidth = measuredWidthAndState;
                    // Only text wider than the measured width is rewritten; text that fits is
                    // returned as built.
                    if (measureText > maxWidth) {
                        // Too wide: split at the bullet and show two lines, shortening the first if needed
                        String[] separators = new String[1];
                        Context context = view.getContext();
                        context.getClass();
                        String text = sequence.toString();
                        text.getClass();
                        // Newlines are removed first so that each half of the split is a single
                        // line.
                        String singleLine = text.replace("\n", "");
                        (separators[0] = context.getString(R.string.bullet)).getClass();
                        // A limit of 0 keeps every piece; only the first two are used, the part
                        // before the first bullet and the part after it.
                        List parts = StringsKt.split(singleLine, separators, false, 0);
                        String first = (String) parts.get(0);
                        String second = (String) parts.get(1);
                        // Only the first half is ellipsized at its end to the view width; the
                        // second half is used unchanged.
                        if (view.getPaint().measureText(first, 0, first.length()) > maxWidth) {
                            first = TextUtils.ellipsize(first, view.getPaint(), maxWidth, TextUtils.TruncateAt.END).toString();
                        }
                        Resources viewResources = view.getContext().getResources();
                        viewResources.getClass();
                        first.getClass();
                        second.getClass();
                        // Resources come from the view's context here, while the earlier strings
                        // came from the resources argument.
                        sequence = AppFlags.linkify(viewResources.getString(R.string.find_my_timestamp_two_lines, first, second), null);
                    }
                }
                return sequence;
            }
        }
    }

    public LocationTextFunction(int arity, Object receiver, Class owner, String name, String signature, int completed, int flags, int id) {
        super(arity, receiver, owner, name, signature, completed, flags);
        this.id = id;
    }
}
