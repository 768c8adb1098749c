package unnamed;

import kotlinx.coroutines.Job;
import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;

import java.lang.invoke.VarHandle;

/**
 * Scanning is not started here; startSession launches the session task on the IO dispatcher under
 * its own job.
 */
public class BeatsRemoteViewModel extends ClosingViewModel implements Authenticator {
    public BeatsRemoteService remoteService;
    public final Lazy lazyState;
    public final CircularBuffer events;

    public BeatsRemoteViewModel() {
        StringUtil.concat("vienna_", Reflection.classOf(BeatsRemoteViewModel.class).getSimpleName());
        CircularBuffer buffer = CircularBuffers.create(0, 7, null);
        LazyMode mode = LazyMode.SYNCHRONIZED;
        StateInitializer initializer = new StateInitializer(19);
        // Keeps the earlier stores from being reordered past the two field assignments below.
        VarHandle.storeStoreFence();
        this.lazyState = LazyFactory.lazy(mode, initializer);
        this.events = buffer;
    }

    public final void startSession() {
        Job job = Assertions.newJob();
        WorkDispatcher dispatcher = WorkDispatchers.shared;
        // runs the session task on the IO dispatcher under its own job
        Job launched = CoroutineLauncher.launch(
                Scopes.of(Contexts.plus(Dispatchers.getIO(), job)),
                null,
                null,
                new ViewModelTask(this, job, null, 27),
                3);
        // The handler holds the job the task was launched under, and the fence makes that field
        // visible before the handler is registered.
        JobCompletionHandler handler = new JobCompletionHandler(9);
        handler.job = job;
        VarHandle.storeStoreFence();
        launched.onCompletion(handler);
    }
}
