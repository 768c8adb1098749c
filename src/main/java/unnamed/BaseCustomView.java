/*
 * Abstract View base that also implements Marker; loading the class sets DEFAULT_STATE to 0 and
 * constructs a Placeholder.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseCustomView extends View implements Marker {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        new Placeholder();
    }

    public BaseCustomView(Context context) {
        super(context);
    }
}
