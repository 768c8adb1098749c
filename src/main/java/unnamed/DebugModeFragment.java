package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

/**
 * The developer-mode screen (DebugScreenUpdater names it DebugScreen): its title, the unattended
 * update status and the entries of DebugMenuViewModel (from Koin, ComponentFactory kind 8), one row
 * each.
 */
public final class DebugModeFragment extends BaseFragment2 {
    public DebugMenuViewModel viewModel;
    public TextView titleView;
    public TextView statusView;
    public DebugOptionAdapter optionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.debug_mode_fragment, container, false);
        titleView = view.findViewById(R.id.debug_title);
        statusView = view.findViewById(R.id.debug_status);
        viewModel = (DebugMenuViewModel) Coroutines.resolveViewModel(Reflection.classOf(DebugMenuViewModel.class),
                getViewModelStore(), getCreationExtras(), ChangeCounter.scopeOf(this));
        viewModel.fragment = this;
        optionAdapter = new DebugOptionAdapter();
        RecyclerView list = view.findViewById(R.id.debug_actions);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(optionAdapter);
        viewModel.title.observe(getViewLifecycleOwner(), text -> titleView.setText((String) text));
        viewModel.progress.observe(getViewLifecycleOwner(), percent -> statusView.setText(
                percent == null ? getString(R.string.unattended_update_status_not_running) : percent + "%"));
        viewModel.actions.observe(getViewLifecycleOwner(), options -> {
            optionAdapter.options = (java.util.List) options;
            optionAdapter.notifyDataSetChanged();
        });
        // a value an entry shows changed: bind the rows again
        viewModel.currentState.observe(getViewLifecycleOwner(), state -> optionAdapter.notifyDataSetChanged());
        viewModel.loggingFlag.observe(getViewLifecycleOwner(), flag -> optionAdapter.notifyDataSetChanged());
        viewModel.showEntries();
        return view;
    }

    @Override
    public void onDestroyView() {
        viewModel.fragment = null;
        super.onDestroyView();
    }
}
