package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import o.AppContext;

/**
 * Coroutine blocks R8-merged under one name, chosen by kind. Kind 8 is the legal view model's
 * load: it reads the terms HTML (assets/terms_and_conditions.html) off the main thread and posts
 * it to the view model's flow, which the terms and legal screens observe.
 */
public final class SuspendTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Object owner;
    public final int kind;

    public SuspendTask(Object owner, Continuation<?> completion, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        switch (this.kind) {
            case 8: {
                StateFlowViewModel viewModel = (StateFlowViewModel) this.owner;
                return BuildersKt.withContext(Dispatchers.getIO(), (ioScope, ioContinuation) -> {
                    try (InputStream in = AppContext.get().getAssets().open("terms_and_conditions.html")) {
                        viewModel.mutableFlow.postValue(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        android.util.Log.w("SuspendTask", "terms text not readable", e);
                    }
                    return Unit.INSTANCE;
                }, continuation);
            }
            default:
                throw new IllegalStateException("SuspendTask kind " + this.kind + " is not written yet");
        }
    }
}
