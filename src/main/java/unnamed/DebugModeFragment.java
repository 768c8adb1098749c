package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import kotlin.jvm.internal.Reflection;

/**
 * The developer-mode screen (DebugScreenUpdater names it DebugScreen): its title, the unattended
 * update status and the entries of DebugMenuViewModel (from Koin, ComponentFactory kind 8), one row
 * each, kept up to date by DebugScreenUpdater.
 */
public final class DebugModeFragment extends BaseFragment2 {
    public DebugMenuViewModel viewModel;
    public TextView titleView;
    public TextView statusView;
    public DebugOptionAdapter optionAdapter;
    public SharingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.debug_mode_fragment, container, false);
        titleView = view.findViewById(R.id.debug_title);
        statusView = view.findViewById(R.id.debug_status);
        viewModel = (DebugMenuViewModel) Coroutines.resolveViewModel(Reflection.getOrCreateKotlinClass(DebugMenuViewModel.class),
                getViewModelStore(), getCreationExtras(), ChangeCounter.scopeOf(this));
        viewModel.fragment = this;
        optionAdapter = new DebugOptionAdapter();
        RecyclerView list = view.findViewById(R.id.debug_actions);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(optionAdapter);
        binding = new SharingBinding(3);
        binding.titleView = titleView;
        binding.statusView = statusView;
        // the first commit's observers: 0 the title, 1 the entries, 3 the unattended update's
        // progress, 6 the server check's state, 7 the clear-data confirmation
        observe(viewModel.title, 0);
        observe(viewModel.actions, 1);
        observe(viewModel.progress, 3);
        observe(viewModel.currentState, 6);
        observe(viewModel.dialogState, 7);
        viewModel.loggingFlag.observe(getViewLifecycleOwner(), flag -> optionAdapter.notifyDataSetChanged());
        viewModel.showEntries();
        return view;
    }

    private void observe(MutableLiveData source, int kind) {
        DebugScreenUpdater updater = new DebugScreenUpdater(kind);
        updater.screen = this;
        source.observe(getViewLifecycleOwner(), new ObserverWrapper(kind, updater));
    }

    @Override
    public void onDestroyView() {
        viewModel.fragment = null;
        super.onDestroyView();
    }
}
