/*
 * Converts between JSON strings and java.util.Currency: read looks the string up as an ISO code
 * through Currency.getInstance, and write emits the currency's code, so a value round-trips
 * through its code.
 */
package unnamed;

import java.util.Currency;

public class CurrencyTypeAdapter extends BaseTypeAdapter {

    @Override
    public final Object read(JsonTokenReader in) {
        String value = in.nextString();
        try {
            return Currency.getInstance(value);
        } catch (IllegalArgumentException iae) {
            // An unknown code makes getInstance throw; the rethrow adds the bad text and the
            // reader's path.
            throw new WrappedException2("Failed parsing '" + value + "' as Currency; at path " + in.getPath(true), iae);
        }
    }

    @Override
    public final void write(JsonTokenWriter out, Object value) {
        out.value(((Currency) value).getCurrencyCode());
    }
}
