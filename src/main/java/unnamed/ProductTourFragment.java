/*
 * Shows one product tour page built from a TabItem passed in the fragment arguments. onCreate
 * reads the item and the tour type, and onCreateView inflates a layout chosen from that type and
 * the screen's size and shape. onViewCreated fills the title, the HTML text and the main image,
 * and loads an optional line image. onViewCreated dereferences tourModel, so the arguments must
 * carry "tour_model" before the view is built.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import java.lang.invoke.VarHandle;

public class ProductTourFragment extends BaseFragment2 {
    public TabItem tourModel;
    public int tourType;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        int i;
        // Type 0 always uses the plain product tour layout. Every other type chooses among the
        // split, tablet and phone guide layouts.
        if (this.tourType == 0) {
            i = R.layout.fragment_product_tour;
        } else {
            Configuration configuration = requireContext().getResources().getConfiguration();
            boolean z = true;
            // The split layout needs a width of at least 600dp and either landscape orientation
            // (value 2) or a width/height ratio above 0.7. For example, 700x900dp gives about
            // 0.78, so it is split even in portrait.
            if (configuration.screenWidthDp >= 600 && (configuration.orientation == 2 || ((float) configuration.screenWidthDp) / configuration.screenHeightDp > 0.7f)) {
                i = R.layout.fragment_product_guide_split;
            } else {
                Configuration configuration2 = requireContext().getResources().getConfiguration();
                boolean z2 = configuration2.screenWidthDp >= 500;
                float f = ((float) configuration2.screenWidthDp) / configuration2.screenHeightDp;
                // The tablet layout needs at least 500dp of width and a ratio above 0.55. For
                // example, 520x1000dp gives 0.52, so the phone guide layout is used.
                if (!z2 || f <= 0.55f) {
                    z = false;
                }
                i = z ? R.layout.fragment_product_guide_tablet : R.layout.fragment_product_guide;
            }
        }
        return layoutInflater.inflate(i, viewGroup, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.tourModel = (TabItem) bundle.getSerializable("tour_model");
            // The type is read only when arguments exist; otherwise tourType stays 0 and tourModel
            // stays null.
            this.tourType = getArguments().getInt("key_type", 0);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TextView textView = (TextView) view.findViewById(R.id.product_tour_fragment_title);
        textView.setText(this.tourModel.title);
        ((TextView) view.findViewById(R.id.product_tour_fragment_text)).setText(AppFlags.fromHtml(this.tourModel.text));
        BeatsImageView beatsImageView = (BeatsImageView) view.findViewById(R.id.product_tour_fragment_image);
        // A resId of -1 selects fallbackResId instead. The chosen id is passed to loadImage
        // together with the image URL.
        int i = !this.tourModel.resId.equals(-1) ? this.tourModel.resId.intValue() : this.tourModel.fallbackResId;
        // For type 1 with a shown image, title and text are made INVISIBLE, which
        // keeps their space, until the listener runs after the image's layout.
        if (this.tourType == 1 && beatsImageView.getVisibility() != View.GONE) {
            View scrollView = view.findViewById(R.id.scrollview);
            textView.setVisibility(View.INVISIBLE);
            if (scrollView != null) {
                scrollView.setVisibility(View.INVISIBLE);
            }
            TourLayoutChangeListener listener = new TourLayoutChangeListener(0);
            listener.titleView = textView;
            listener.scrollView = scrollView;
            VarHandle.storeStoreFence();
            beatsImageView.addOnLayoutChangeListener(listener);
        }
        String str = this.tourModel.imageUrl;
        beatsImageView.getClass();
        beatsImageView.loadImage(str, null, null, i, false, 0.0f, EarSide.NULL, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.product_tour_line_image);
        // The line image loads only when this layout has the view and lineResId is not null, -1 or
        // 0.
        if (imageView != null && this.tourModel.lineResId != null && !this.tourModel.lineResId.equals(-1) && this.tourModel.lineResId.intValue() != 0) {
            ImageLoaderUtils.loadResourceIntoDefault(getActivity(), this.tourModel.lineResId, imageView);
            // Only MATRIX-scaled line images get a MatrixScaleListener attached for their later
            // layout passes.
            if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                imageView.addOnLayoutChangeListener(new MatrixScaleListener(1));
            }
        }
    }
}
