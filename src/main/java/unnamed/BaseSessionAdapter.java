/*
 * Abstract SessionAdapter that adds no behaviour; its constructors only pass an optional
 * InsetsResult to the parent.
 */
package unnamed;

public abstract class BaseSessionAdapter extends SessionAdapter {
    public BaseSessionAdapter() {
    }

    public BaseSessionAdapter(InsetsResult insetsResult) {
        super(insetsResult);
    }
}
