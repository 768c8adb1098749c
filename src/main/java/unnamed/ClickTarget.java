package unnamed;

/**
 * What ClickListener3's default kind tells after the wrapped listener has handled a click: the
 * type of the click (1). The first commit names it there but does not hold it.
 */
public interface ClickTarget {
    void onClickType(int type);
}
