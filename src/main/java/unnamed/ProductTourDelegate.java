package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Presenter of the "Explore" product tour: one page per numbered explore_beats_* title, with its
 * text, image and "See more" link, read until a number is missing.
 */
public final class ProductTourDelegate extends BasePresenter {
    public BroadcastHelper featureHost;

    @Override
    public final ArrayList getDefaultTours() {
        DrawableProvider drawables = (DrawableProvider) this.featureHost.drawableProvider;
        Context context = drawables.context;
        ResourceHelper resources = drawables.resourceHelper;
        ArrayList<TabItem> pages = new ArrayList<>();
        for (int page = 1; page <= 10; page++) {
            int titleId = resources.getResourceId("string", "explore_beats_title_page_%d", page);
            if (titleId == 0) {
                break;
            }
            int textId = resources.getResourceId("string", "explore_beats_text_page_%d", page);
            int urlId = resources.getResourceId("string", "explore_beats_url_page_%d", page);
            int imageId = resources.getResourceId("drawable", "explore_beats_page_%d", page);
            pages.add(new TabItem(context.getString(titleId), textId == 0 ? "" : context.getString(textId), null,
                    imageId == 0 ? -1 : imageId, -1, -1, urlId == 0 ? "" : context.getString(urlId)));
        }
        return pages;
    }
}
