/*
 * Shows one page of a feature tour. onCreate reads a serialized TabItem from the "tour_model"
 * argument, and onCreateView picks a split or single layout from the screen size. onViewCreated
 * then loads the back-page and overlay images into whichever image views that layout contains. An
 * image view using the MATRIX scale type also gets a MatrixScaleListener that reacts to its layout
 * changes.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class FeatureTourFragment extends BaseFragment2 {

    public TabItem tourModel;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        ImageView imageViewBackPage = view.findViewById(com.apple.bnd.R.id.feature_tour_back_page_image);
        // A resId of -1 means the page has no back-page image, so the view is left as inflated.
        if (imageViewBackPage != null && tourModel.resId != -1) {
            ImageLoaderUtils.loadResourceIntoDefault(requireContext(), tourModel.resId, imageViewBackPage);
            if(imageViewBackPage.getScaleType() == ImageView.ScaleType.MATRIX){
                imageViewBackPage.addOnLayoutChangeListener(new MatrixScaleListener(1));
            }
        }

        ImageView imageViewOverlay = view.findViewById(com.apple.bnd.R.id.feature_tour_overlay_image);
        // overlayImageRes is a boxed value, so null is checked first; null, -1 and 0 each skip the
        // overlay image.
        if (imageViewOverlay != null && tourModel.overlayImageRes != null && !tourModel.overlayImageRes.equals(-1) && tourModel.overlayImageRes != 0) {
            ImageLoaderUtils.loadResourceIntoDefault(requireContext(), tourModel.overlayImageRes, imageViewOverlay);
            if(imageViewOverlay.getScaleType() == ImageView.ScaleType.MATRIX){
                imageViewOverlay.addOnLayoutChangeListener(new MatrixScaleListener(2));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            tourModel = (TabItem) bundle.getSerializable("tour_model");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final Configuration configuration = getActivity().getResources().getConfiguration();
        float aspectRatio = (float) configuration.screenWidthDp / configuration.screenHeightDp;
        int layoutId;
        // The split layout needs a width of at least 600dp and either landscape or a width/height
        // ratio above 0.7. For example, 800x1100dp in portrait gives about 0.73 and splits, while
        // 600x1000dp gives 0.6 and does not.
        if (configuration.screenWidthDp >= 600 && (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || aspectRatio > 0.7f)) {
            layoutId = com.apple.bnd.R.layout.fragment_feature_tour_back_split;
        } else {
            layoutId = com.apple.bnd.R.layout.fragment_feature_tour_back;
        }

        return inflater.inflate(layoutId, container, false);
    }
}
