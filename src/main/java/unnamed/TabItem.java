package unnamed;

import java.io.Serializable;

/**
 * One tour page: title and text, an image (resId, or fallbackResId when resId is -1, or imageUrl),
 * an overlay and a line image, the link the page opens, and the group of pages it belongs to in
 * the parallel pager. Passed to the page fragments as the "tour_model" argument.
 */
public class TabItem implements Serializable {
    public String title;
    public String text;
    public String imageUrl;
    public Integer resId;
    public Integer overlayImageRes;
    public Integer lineResId;
    public String url;
    public int fallbackResId;
    /** Pages in a row that share a group id (their background) share one page of the back pager. */
    public Integer groupId;

    public TabItem(String title, String text, String imageUrl, Integer resId, Integer overlayImageRes, Integer lineResId, String url) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.resId = resId;
        this.overlayImageRes = overlayImageRes;
        this.lineResId = lineResId;
        this.url = url;
        this.groupId = resId;
    }
}
