package unnamed;

import android.content.Context;

/** Finds the app's product drawables by product id, through the resource names they follow. */
public final class DrawableProvider {
    public final Context context;
    public final ResourceHelper resourceHelper;

    public DrawableProvider(Context context) {
        this.context = context;
        this.resourceHelper = ResourceHelper.getInstance(context);
    }

    public int getProductImage(int productId) {
        return resourceHelper.getProductDrawable(productId, "img_default_product_id_%d");
    }
}
