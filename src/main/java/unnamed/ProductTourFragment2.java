/*
 * Fragment for one product tour page. onAttach requires a ConnectGuideBaseActivity host, onCreate
 * reads the serialized TabItem under "tour_model", and onViewCreated fills title, text and image
 * from it, so tourModel must be set before the view is created. The layout adapts to wide screens
 * in two ways, image scale type and ConstraintLayout guideline percentages, and
 * onConfigurationChanged reapplies both.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.apple.bnd.R;

public class ProductTourFragment2 extends BaseFragment2 {

  public TabItem tourModel;
  public ConnectGuideBaseActivity listener;
  public ImageView imageView;
  public boolean isPage3;

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    TextView title = view.findViewById(R.id.product_tour_fragment_title);
    title.setText(tourModel.title);

    TextView text = view.findViewById(R.id.product_tour_fragment_text);
    text.setText(tourModel.text);

    imageView = view.findViewById(R.id.product_tour_fragment_image);
    // A resId of -1 means no image, leaving the scale type and isPage3 at their defaults.
    if (tourModel.resId != -1) {
      String resourceName = getResources().getResourceName(tourModel.resId);
      // Only a resource whose name ends in page3 and is not an alternative or gpservice variant
      // gets FIT_CENTER on narrow layouts. Wide layouts use FIT_START regardless.
      isPage3 = resourceName.endsWith("page3")
          && !resourceName.contains("alternative")
          && !resourceName.contains("gpservice");
      final Context context = getContext();
      ImageLoaderUtils.loadResourceIntoDefault(context, tourModel.resId, imageView);
      imageView.setScaleType(
          isWideLayout(getResources().getConfiguration().orientation) ? ImageView.ScaleType.FIT_START :
              isPage3 ? ImageView.ScaleType.FIT_CENTER :ImageView.ScaleType.CENTER_INSIDE);
    }

    final ImageButton button = view.findViewById(R.id.closeButton);
    ViewClickDispatcher closeListener = new ViewClickDispatcher(12);
    closeListener.target = this;
    button.setOnClickListener(closeListener);

    updateGuidelines(getResources().getConfiguration().orientation);
  }

  /**
   * Reads the current constraints from the root, changes three guideline percentages and the
   * image's start anchor, and writes them back. It returns without effect before the view exists
   * or if the layout has no root.
   */
  public final void updateGuidelines(int orientation) {
    final View view = getView();
    if (view == null) {
      return;
    }
    final ConstraintLayout parent = view.findViewById(R.id.root);
    if (parent == null)
      return;
    final ConstraintSet set = new ConstraintSet();
    set.clone(parent);
    if (isWideLayout(orientation)) {
      set.setGuidelinePercent(R.id.right_content_guide, 0.75F);
      set.setGuidelinePercent(R.id.guideline4, 0.62F);
      set.setGuidelinePercent(R.id.guideline5, 0.72F);
      // Side 6 is ConstraintSet.START. Wide layouts pin the image start to left_guide, and narrow
      // ones pin it to the parent (id 0).
      set.connect(R.id.product_tour_fragment_image, 6, R.id.left_guide, 6);
    } else {
      set.setGuidelinePercent(R.id.right_content_guide, 0.94F);
      set.setGuidelinePercent(R.id.guideline4, 0.55F);
      set.setGuidelinePercent(R.id.guideline5, 0.65F);
      set.connect(R.id.product_tour_fragment_image, 6, 0, 6);
    }
    set.applyTo(parent);
    parent.setConstraintSet(null);
    parent.requestLayout();
  }

  /**
   * A landscape argument is enough. Otherwise the activity's current configuration decides,
   * needing at least 600dp width and either landscape or a width/height ratio above 0.7. Example:
   * 800x1000dp gives 0.8, so it is wide. Any width under 600dp is narrow unless the argument is
   * landscape.
   */
  public final boolean isWideLayout(int orientation) {
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      return true;
    }
    final Configuration configuration = requireActivity().getResources().getConfiguration();
    return configuration.screenWidthDp >= 600 &&
        (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            (float) configuration.screenWidthDp / configuration.screenHeightDp > .7F);
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // imageView is null until onViewCreated runs. The scale type uses the resources'
    // configuration, while the guidelines use newConfig's orientation.
    if (imageView != null) {
      imageView.setScaleType(
          isWideLayout(getResources().getConfiguration().orientation) ? ImageView.ScaleType.FIT_START : isPage3 ?
              ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE);
    }
    updateGuidelines(newConfig.orientation);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (!(context instanceof ConnectGuideBaseActivity)) {
      throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }
    listener = (ConnectGuideBaseActivity) context;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      tourModel = (TabItem) getArguments().getSerializable("tour_model");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.cloneInContext(requireContext()).inflate(R.layout.fragment_connect_guide_tour, container, false);
  }

}
