/*
 * Holds a single View reference.
 */
package unnamed;

import android.view.View;

public final class ViewHolder {

    public View view;
}
