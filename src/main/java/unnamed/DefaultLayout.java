package unnamed;

/**
 * Layout strategy that ignores target, anchor, range and options and only tells the writer to
 * skip.
 */
public final class DefaultLayout extends LayoutStrategy {

	public static final DefaultLayout DEFAULT = new DefaultLayout(0, 0, 3);

	public DefaultLayout(int i, int i1, int i2) {
		super(i, i1, i2);
	}

	@Override
	public final void apply(LayoutTarget target, LayoutAnchor anchor, LayoutWriter writer, LayoutRange range, LayoutOptions options) {
		writer.skip();
	}
}
