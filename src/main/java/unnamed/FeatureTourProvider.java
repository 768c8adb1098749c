/*
 * Builds the pages of a feature tour for the connected device and refreshes an attached screen.
 * getDefaultTours and getAlternateTours return the same list. Each page gets drawable IDs looked
 * up by name from the product ID, then titles and texts from string lists when their counts match.
 * The three public fields are dereferenced without checks, so they must be assigned before the
 * tour methods run.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.util.ArrayList;
import java.util.Locale;

public final class FeatureTourProvider extends BasePresenter {

    static {
        "vienna_".concat(FeatureTourProvider.class.getSimpleName());
    }

    public BroadcastHelper featureHost;

    public ConnectionManagerHandle productManager;

    public ResourceHelper stringProvider;

    @Override
    public final void onAttach(BaseTourActivity screenView) {
        this.view = screenView;
        screenView.refreshUi();
    }

    @Override
    public final ArrayList getDefaultTours() {
        return getAlternateTours();
    }

    @Override
    public final ArrayList getAlternateTours() {
        // Returns an empty list when no device is connected; otherwise one TabItem per page found.
        ResourceHelper strings = this.stringProvider;
        ArrayList items = new ArrayList();
        BeatsDeviceApi device = this.productManager.getConnectedDevice();
        if (device != null) {
            int productId = device.getProductId();
            ArrayList<String> list2 = strings.getStringList("feature_tour_%d_title_page_%d", 10, productId);
            ArrayList<String> list3 = strings.getStringList("feature_tour_%d_text_content_page_%d", 10, productId);
            DrawableProvider drawables = (DrawableProvider) this.featureHost.drawableProvider;
            ArrayList<TabItem> list4 = new ArrayList<>();
            Context context = drawables.context;
            Resources resources = context.getResources();
            // Stays 0 until a page has its own background, so a first page without one gets 0.
            Integer backgroundId = 0;
            // Up to ten pages; stops at the first page without any drawable
            for (int i = 1; i <= 10; i++) {
                Locale US = Locale.US;
                // For product 42, page 3 these are product_id_42_features_3,
                // product_id_42_features_overlay_3 and product_id_42_features_line_3.
                String backgroundName = "product_id_" + productId + "_features_" + i;
                String overlayName = "product_id_" + productId + "_features_overlay_" + i;
                String imageName = "product_id_" + productId + "_features_line_" + i;
                // getIdentifier returns 0 when no drawable of that name exists, and both the stop
                // test and the background carry-over below rely on that.
                int backgroundId2 = resources.getIdentifier(backgroundName, "drawable", context.getPackageName());
                int overlayId = resources.getIdentifier(overlayName, "drawable", context.getPackageName());
                int imageId = resources.getIdentifier(imageName, "drawable", context.getPackageName());
                if (backgroundId2 == 0 && overlayId == 0 && imageId == 0) {
                    break;
                }
                // A page without its own background reuses the previous one
                if (backgroundId2 != 0) {
                    backgroundId = Integer.valueOf(backgroundId2);
                }
                Integer overlay = Integer.valueOf(overlayId);
                Integer background = backgroundId;
                Integer line = Integer.valueOf(imageId);
                list4.add(new TabItem("", "", "", background, overlay, line, ""));
            }
            // Titles, and the texts below, are applied only when their count equals the page
            // count, for example 4 titles for 4 pages; on any mismatch every page keeps what the
            // constructor gave it.
            if (list2.size() == list4.size()) {
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    list4.get(i2).title = list2.get(i2);
                }
            }
            if (list3.size() == list4.size()) {
                for (int i3 = 0; i3 < list3.size(); i3++) {
                    list4.get(i3).text = list3.get(i3);
                }
            }
            items = list4;
        }
        return items;
    }
}
