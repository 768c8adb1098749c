/*
 * Filters the licence list case-insensitively on a worker thread, then swaps the filtered
 * libraries into the adapter on the UI thread, as Android's Filter does. performFiltering builds
 * the matches from adapter.items; publishResults replaces the adapter's contents with them.
 */
package unnamed;

import android.widget.Filter;

import com.apple.vienna.v4.coreutil.model.data.Library;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Narrows the licences list to the libraries whose name contains the typed text; empty text
 * shows them all.
 */
public final class ListFilter extends Filter {
    public final int kind;
    public LicenseListAdapter adapter;

    public ListFilter(int kind) {
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<Library> matches = new ArrayList<>();
        // A null constraint becomes empty text, and contains("") is true for every name, so the
        // whole list comes back. Locale.ROOT keeps case folding independent of the device
        // language.
        String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        for (Library library : adapter.items) {
            // Substring match on the lowercased name: typing "gs" keeps a library named "Gson".
            if (library.getName().toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(library);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter is cleared first, so its contents become exactly the matches in their
        // original order.
        adapter.clear();
        adapter.addAll((List<Library>) results.values);
    }
}
