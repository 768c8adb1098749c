/*
 * Holds the state of the remote-service screen: the bound service, a lazily built client and an
 * event buffer. startSession launches a session task on the IO dispatcher under its own
 * CompletableDeferred and attaches a completion handler that holds the same deferred. The remote
 * client is created on the first getRemoteClient call, and only once.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;

import java.lang.invoke.VarHandle;

public class BeatsRemoteViewModel extends ViewModel implements Authenticator, RemoteSetupScreen {
    public BeatsRemoteService remoteService;
    public final Lazy lazyState;
    public final CircularBuffer events;

    public BeatsRemoteViewModel() {
        StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(BeatsRemoteViewModel.class).getSimpleName());
        // Event buffer built from the factory's arguments 0 and 7 with no third value.
        CircularBuffer buffer = FlowFactory.create(0, 7, null);
        LazyMode mode = LazyMode.SYNCHRONIZED;
        LazyInitializer initializer = new LazyInitializer(19);
        VarHandle.storeStoreFence();
        // In SYNCHRONIZED mode the initializer runs at most once, even when several threads ask
        // for the client at the same time.
        this.lazyState = LazyFactory.lazy(mode, initializer);
        this.events = buffer;
    }

    public final void startSession() {
        // The deferred has no parent, so cancelling this view model's scope does not reach it.
        // Only the session job and the handler below see it.
        CompletableDeferred job = CompletableDeferredKt.CompletableDeferred(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // runs the session task on the IO dispatcher under its own job
        Job launched = CoroutineLauncher.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job)),
                null,
                null,
                new DeviceTaskCoroutine(this, job, 27),
                3);
        JobCompletionHandler handler = new JobCompletionHandler(9);
        handler.job = job;
        // The fence orders the write of handler.job before the handler is passed to the job, so it
        // runs with the deferred set.
        VarHandle.storeStoreFence();
        launched.invokeOnCompletion(handler);
    }

    @Override
    public final BeatsRemoteService getRemoteService() {
        return remoteService;
    }

    /** The client the session task attaches to the bound service (LazyInitializer kind 19). */
    @Override
    public final Object getRemoteClient() {
        return lazyState.getValue();
    }
}
