package unnamed;

/** One row of the product tour grid: type 1 a product card (data is its ProductItem), 2 the footer, 0 the spacer. */
public final class TourItem {
    public Object data;
    public int type;
}
