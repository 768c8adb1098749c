/*
 * Feeds the licences list: each row is the layout's root TextView showing a library's name, and a
 * tap hands that library to itemListener, which opens its licence text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.apple.vienna.v4.coreutil.model.data.Library;

import java.util.List;

/**
 * Rows of the licences list: each shows a library's name, and a tap hands the library to the
 * item listener.
 */
public final class LicenseListAdapter extends ArrayAdapter<Library> {
    public Context context;
    public int layoutId;
    public List<Library> items;
    public ListFilter filter;
    public LicenseLoader itemListener;

    public LicenseListAdapter(Context context, int layoutId, List<Library> items) {
        // The base adapter gets its own copy of the list; getView reads rows from it through
        // getItem, not from items.
        super(context, layoutId, new java.util.ArrayList<>(items));
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; the layout's root must be a TextView for the cast below.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        final Library library = getItem(position);
        ((TextView) row).setText(library.getName());
        // The listener is set on every bind, so a recycled row reports its current library; with
        // no itemListener a tap does nothing.
        row.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onLibraryClicked(library);
            }
        });
        return row;
    }

    @Override
    public Filter getFilter() {
        // Returns whatever filter was assigned, null until one is.
        return filter;
    }
}
