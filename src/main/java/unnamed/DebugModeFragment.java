package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.ConnectionManager;

/**
 * The developer-mode list: one button per debug entry; a tap runs that entry's ActionHandler kind.
 */
public final class DebugModeFragment extends BaseFragment2 {
    /** Entry titles in ActionHandler kind order; the last one is its default kind. */
    private static final int[] TITLES = {R.string.debug_mode_gatt_test, R.string.debug_mode_server_check,
            R.string.debug_mode_close, R.string.debug_mode_release_notes, R.string.debug_mode_amplify,
            R.string.debug_mode_debug_tools, R.string.debug_mode_run_command, R.string.debug_mode_mute_sound,
            R.string.debug_mode_analytics, R.string.debug_mode_reset_cards, R.string.debug_mode_allow_landscape};
    /** The ActionHandler kinds shown: those in the build (1, 3 and 6 wait in ActionHandler.2.java). */
    private static final int[] KINDS = {0, 2, 4, 5, 7, 8, 9, 10};

    public DebugViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(new DebugViewModel(AppContainer.getInstance(requireContext()),
                        ConnectionManager.getInstance(requireContext()), TITLES, KINDS));
            }
        }).get(DebugViewModel.class);
        viewModel.fragment = this;
        // The entries that act on a device (reset cards) act on the connected one.
        for (DebugAction action : viewModel.actions) {
            action.selectedDevice.setValue(((ConnectionManagerHandle) viewModel.deviceManager).getConnectedDevice());
        }
        viewModel.finishEvent.observe(getViewLifecycleOwner(), finish -> {
            if (finish) {
                requireActivity().finish();
            }
        });
        View view = inflater.inflate(R.layout.debug_mode_fragment, container, false);
        LinearLayout list = view.findViewById(R.id.debug_actions);
        for (DebugAction action : viewModel.actions) {
            Button button = (Button) inflater.inflate(R.layout.debug_mode_item, list, false);
            button.setText(action.title);
            button.setOnClickListener(v -> action.listener.handle(action));
            list.addView(button);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        viewModel.fragment = null;
        super.onDestroyView();
    }
}
