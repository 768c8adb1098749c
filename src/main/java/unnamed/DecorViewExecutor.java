/*
 * Runs a submitted task on the next draw of the activity's decor view, which this object listens
 * to as a draw listener. execute stores the task and triggers a frame: a redraw while drawPending
 * is set, otherwise a CodecTask posted for the next animation frame. onDraw runs and clears the
 * task. Once the activity's result holder reports done, or when there is no task and
 * deadlineMillis has passed, onDraw clears drawPending and posts this object, whose run removes
 * the listener.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class DecorViewExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public ContextHost activity;
    public boolean drawPending;
    public long deadlineMillis;

    public Runnable pendingTask;

    @Override
    public final void execute(Runnable command) {
        command.getClass();
        this.pendingTask = command;

        final ContextHost activity = this.activity;
        View decorView = activity.getWindow().getDecorView();
        decorView.getClass();

        if (this.drawPending) {
            // invalidate may only be called on the main thread; postInvalidate requests the same
            // redraw from any other thread.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            CodecTask r = new CodecTask(18);
            r.owner = this;
            VarHandle.storeStoreFence();
            decorView.postOnAnimation(r);
        }
    }

    @Override
    public final void onDraw() {
        Runnable task = this.pendingTask;
        if (task != null) {
            task.run();
            this.pendingTask = null;

            final ContextHost activity = this.activity;
            ResultHolder holder = (ResultHolder) activity.resultState.getValue();
            boolean done;
            synchronized (holder.lock) {
                done = holder.done;
            }

            if (done) {
                this.drawPending = false;
                // Removal is posted rather than done here, because a draw listener cannot be
                // removed while the draw is being dispatched.
                this.activity.getWindow().getDecorView().post(this);
            }
        } else {
            long deadline = this.deadlineMillis;
            if (SystemClock.uptimeMillis() > deadline) {
                this.drawPending = false;
                this.activity.getWindow().getDecorView().post(this);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
