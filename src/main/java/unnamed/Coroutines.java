package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/**
 * The library calls these files make under this name: kotlinx.coroutines' flow builder and Koin's
 * view model lookup (no key, qualifier or parameters). The Kotlin coroutine bodies call collect and
 * first here with their continuation passed in, and flow with a plain Function2 block, neither of
 * which Kotlin allows with the originals.
 */
public final class Coroutines {
    private Coroutines() {}

    public static Flow flow(Function2 block) {
        return FlowKt.flow(block);
    }

    /** Flow.collect() with no action: runs the flow to its end. */
    public static Object collect(Flow flow, kotlin.coroutines.Continuation continuation) {
        return FlowKt.collect(flow, continuation);
    }

    /** Flow.collect(collector), with the continuation passed in. */
    public static Object collect(Flow flow, kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        return flow.collect(collector, continuation);
    }

    /** Flow.first() with the continuation passed in (DeviceTaskCoroutine2 kind 13's FlowBuilders.first). */
    public static Object first(Flow flow, kotlin.coroutines.Continuation continuation) {
        return FlowKt.first(flow, continuation);
    }

    public static ViewModel resolveViewModel(KClass viewModelClass, ViewModelStore store, CreationExtras extras, Scope scope) {
        return GetViewModelKt.resolveViewModel(viewModelClass, store, null, extras, null, scope, null);
    }

    public static ViewModel getViewModel(KClass viewModelClass, ViewModelStore store, CreationExtras extras, Scope scope) {
        return GetViewModelKt.resolveViewModel(viewModelClass, store, null, extras, null, scope, null);
    }

    public static ViewModel createViewModel(KClass viewModelClass, ViewModelStore store, CreationExtras extras, Scope scope) {
        return GetViewModelKt.resolveViewModel(viewModelClass, store, null, extras, null, scope, null);
    }

    public static ViewModel get(KClass viewModelClass, ViewModelStore store, CreationExtras extras, Scope scope) {
        return GetViewModelKt.resolveViewModel(viewModelClass, store, null, extras, null, scope, null);
    }

    /** Compose's mutableStateOf with the structural equality policy. */
    public static MutableState mutableStateOf(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
