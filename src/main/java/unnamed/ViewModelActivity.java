package unnamed;

import android.os.Bundle;

import java.util.List;

public abstract class ViewModelActivity extends BaseRemoteServiceActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ModelStore store = getModelStore();
        ModelExtras extras = getDefaultExtras();
        ComponentScope scope = ScopeLookup.scopeOf(this);
        // Resolves the view model from this activity's store, default extras and scope. It runs
        // after super.onCreate.
        this.helper = (BeatsRemoteViewModel) Coroutines.resolveViewModel(Reflection.classOf(TrackListViewModel.class), store, extras, scope);
    }

    public abstract void reload();

    public abstract void showItems(List items);

    public abstract void updateItems(List items);
}
