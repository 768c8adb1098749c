/*
 * Coroutine dispatcher that queues runnables under one lock and runs them in batches. dispatch
 * appends a block and, when no drain is pending, posts frameCallback to the Handler and, if
 * frameScheduled is not yet set, also to the Choreographer as a frame callback. drainQueue pops
 * and runs queued blocks one at a time, holding the lock only while popping, and clears scheduled
 * once it finds the queue empty, so that the next dispatch arms a new post.
 */
package unnamed;

import kotlin.collections.ArrayDeque;
import kotlin.coroutines.CoroutineContext;
import android.os.Handler;
import android.view.Choreographer;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

/**
 * Dispatcher that queues runnables and schedules draining them through both a
 * {@link Handler} post and a {@link Choreographer} frame callback.
 */
public final class ChoreographerDispatcher extends Resolved {

    public static final SafeLazy dispatcherHolder = new SafeLazy(DispatcherFactories.MAIN);
    public static final ThreadLocalFactory frameCallbackFactory = new ThreadLocalFactory(0);

    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock;
    public final ArrayDeque taskQueue;
    public ArrayList pendingTasks;
    public ArrayList nextTasks;
    public boolean scheduled;
    public boolean frameScheduled;
    public final FrameCallbackTask frameCallback;
    public final ChoreographerFrameCallback choreographerCallback;

    public ChoreographerDispatcher(final Choreographer choreographer, final Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.taskQueue = new ArrayDeque();
        this.pendingTasks = new ArrayList();
        this.nextTasks = new ArrayList();

        final FrameCallbackTask callbackTask = new FrameCallbackTask();
        callbackTask.dispatcher = this;
        // The fence orders the callback's field writes before the reference is published in a
        // final field.
        VarHandle.storeStoreFence();
        this.frameCallback = callbackTask;

        final ChoreographerFrameCallback frameCallbackHolder = new ChoreographerFrameCallback(0);
        frameCallbackHolder.choreographer = choreographer;
        frameCallbackHolder.dispatcher = this;
        VarHandle.storeStoreFence();
        this.choreographerCallback = frameCallbackHolder;
    }

    /**
     * Each runnable runs outside the lock, so a block may itself call dispatch, and tasks it adds
     * are picked up by this same drain loop.
     */
    public static final void drainQueue(ChoreographerDispatcher dispatcher) {
        boolean hasMore;
        do {
            Runnable runnable;
            synchronized (dispatcher.lock) {
                ArrayDeque l = dispatcher.taskQueue;
                runnable = (Runnable) (l.isEmpty() ? null : l.removeFirst());
            }
            while (runnable != null) {
                runnable.run();
                synchronized (dispatcher.lock) {
                    ArrayDeque l = dispatcher.taskQueue;
                    runnable = (Runnable) (l.isEmpty() ? null : l.removeFirst());
                }
            }
            // The empty check and the clearing of scheduled share one lock section. A dispatch
            // racing with the end of the drain either sees scheduled still true, and its task is
            // caught by the outer loop, or sees it false and posts frameCallback again.
            synchronized (dispatcher.lock) {
                hasMore = !dispatcher.taskQueue.isEmpty();
                if (!hasMore) {
                    dispatcher.scheduled = false;
                }
            }
        } while (hasMore);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        synchronized (lock) {
            taskQueue.addLast(block);
            if (!scheduled) {
                scheduled = true;
                handler.post(frameCallback);
                if (!frameScheduled) {
                    frameScheduled = true;
                    choreographer.postFrameCallback(frameCallback);
                }
            }
        }
    }
}
