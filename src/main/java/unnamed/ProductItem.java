package unnamed;

/** A product card of the tour grid: the product's id, name and image. */
public final class ProductItem {
    public int id;
    public int drawableRes;
    public String name;
}
