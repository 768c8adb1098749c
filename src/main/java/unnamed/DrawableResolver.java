package unnamed;

/** A product's image for the tour grid: img_default_product_id_<id>, or the unknown-product image. */
public final class DrawableResolver {
    public final ResourceHelper resourceHelper;

    public DrawableResolver(ResourceHelper resourceHelper) {
        this.resourceHelper = resourceHelper;
    }

    public int getDrawableRes(int productId) {
        return resourceHelper.getProductDrawable(productId, "img_default_product_id_%d");
    }
}
