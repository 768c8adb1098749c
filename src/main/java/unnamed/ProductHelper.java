package unnamed;

import android.content.Context;

/**
 * Product helpers R8-merged under one name, chosen by kind. Kind 12 gives the tour grid its
 * product images (resolver).
 */
public final class ProductHelper {
    public final int kind;
    public final Object resolver;

    public ProductHelper(Context context, int kind) {
        this.kind = kind;
        this.resolver = new DrawableResolver(ResourceHelper.getInstance(context));
    }
}
