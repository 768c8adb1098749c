/*
 * Shows the connect guide tour pager. onCreate reads a go-to-settings flag from the fragment
 * arguments, and createAdapter hands it to an adapter built on the child fragment manager.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;

public class ConnectGuideFragment extends ProductTourPagerFragment {
    public boolean shouldGoToSettings = false;

    @Override
    public final TourPagerAdapter createAdapter() {
        FragmentManager h = getChildFragmentManager();
        boolean shouldGoToSettings2 = this.shouldGoToSettings;
        ConnectGuideAdapter result = new ConnectGuideAdapter(h);
        result.shouldGoToSettings = shouldGoToSettings2;
        VarHandle.storeStoreFence();
        return result;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle bundle2 = getArguments();
        if (bundle2 != null) {
            // getBoolean yields false when the key is absent, and with no arguments at all the
            // field keeps its default false.
            this.shouldGoToSettings = bundle2.getBoolean("SHOULD_GO_TO_SETTINGS");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached; the inflated view is returned
        // without being attached to container.
        LayoutInflater wrapped = inflater.cloneInContext(requireContext());
        return wrapped.inflate(R.layout.fragment_connect_guide_tour_view_pager, container, false);
    }
}
