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

import com.apple.bnd.R;

/**
 * Tour page built from the TabItem passed as "tour_model". The host must be a
 * ConnectGuideBaseActivity.
 */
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
    // -1 means no image. Loading and scale type are then skipped, and isPage3 keeps its current
    // value.
    if (tourModel.imageResId != -1) {
      String resourceName = getResources().getResourceName(tourModel.imageResId);
      // Example: a name ending "page3" is true, but "alternative_page3" is false.
      isPage3 = resourceName.endsWith("page3")
          && !resourceName.contains("alternative")
          && !resourceName.contains("gpservice");
      final Context context = getContext();
      ImageLoaderUtils.loadInto(context, tourModel.imageResId, imageView);
      // Wide layouts pin the image to the start. Otherwise page 3 centres and other pages use
      // CENTER_INSIDE. onConfigurationChanged repeats this rule, so keep both in step.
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
   * Does nothing without rootView or a "root" ConstraintLayout. Wide sets guides to 0.75, 0.62 and
   * 0.72 and links the image to left_guide. Narrow sets 0.94, 0.55 and 0.65 and links to id 0.
   */
  public final void updateGuidelines(int orientation) {
    final View view = rootView;
    if (view == null) {
      return;
    }
    final ConstraintLayout parent = view.findViewById(R.id.root);
    if (parent == null)
      return;
    final LayoutConstraints set = new LayoutConstraints();
    set.copyFrom(parent);
    if (isWideLayout(orientation)) {
      set.setGuidePercent(R.id.right_content_guide, 0.75F);
      set.setGuidePercent(R.id.guideline4, 0.62F);
      set.setGuidePercent(R.id.guideline5, 0.72F);
      set.link(R.id.product_tour_fragment_image, 6, R.id.left_guide, 6);
    } else {
      set.setGuidePercent(R.id.right_content_guide, 0.94F);
      set.setGuidePercent(R.id.guideline4, 0.55F);
      set.setGuidePercent(R.id.guideline5, 0.65F);
      set.link(R.id.product_tour_fragment_image, 6, 0, 6);
    }
    set.applyTo(parent);
    parent.setConstraintSet(null);
    parent.requestLayout();
  }

  /**
   * Landscape is always wide. Otherwise it needs at least 600 dp width and a width/height ratio
   * above 0.7, read from the activity's configuration. Example: 600x800 gives 0.75, which is wide;
   * 600x900 is not.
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
    // Sets called directly; the superclass method is not invoked.
    called = true;
    if (imageView != null) {
      imageView.setScaleType(
          isWideLayout(getResources().getConfiguration().orientation) ? ImageView.ScaleType.FIT_START : isPage3 ?
              ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE);
    }
    // Guides follow newConfig, while scale type reads the resources' current configuration.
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
    // Without arguments tourModel stays null, and onViewCreated dereferences it.
    if (arguments != null) {
      tourModel = (TabItem) arguments.getSerializable("tour_model");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false because the fragment host adds the view itself.
    return MediaClassLoaderHolder.cloneInflater(requireContext(), inflater).inflate(R.layout.fragment_connect_guide_tour, container, false);
  }

}
