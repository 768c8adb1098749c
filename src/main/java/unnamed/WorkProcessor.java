/*
 * Tracks running work by key in two maps, foreground and enqueued workers, and handles starting
 * and stopping it. startWork hands a task carrying this processor and the request to the serial
 * executor of taskExecutor. cancelWork removes a key from whichever worker map holds it,
 * foreground first, and from pendingWorkIds. When it removes the last foreground worker, it asks
 * the foreground service to stop and releases the wake lock. requestStop cancels a worker's job
 * with a StopEvent carrying the reason, and lock guards the listener list and the foreground-empty
 * check.
 */
package unnamed;

import kotlinx.coroutines.Job;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundService;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class WorkProcessor
{
    public Context context;
    public ServiceConfig config;
    public HashMap enqueuedWorkers;
    public HashMap foregroundWorkers;
    public HashSet cancelledIds;
    public ArrayList listeners;
    public Object lock;
    public HashMap pendingWorkIds;
    public TransitionContext taskExecutor;
    public PowerManager.WakeLock wakeLock;
    public WorkDatabase workDatabase;

    static
    { Logger2.tag("Processor"); }

    /**
     * Returns true when there was a worker whose job could be cancelled, false for null; the
     * reason travels inside the cancellation event.
     */
    public static boolean requestStop(SuspendOwner worker, int reason)
    {
        if(worker != null)
        {
            Job job = worker.job;
            StopEvent event = new StopEvent();
            event.reason = reason;
            VarHandle.storeStoreFence();
            job.cancel(event);
            Logger2.get().getClass();
            return true;
        }
        else {
            Logger2.get().getClass();
            return false;
        }
    }

    public final void addExecutionListener(RequestListener listener)
    {
        synchronized(this.lock)
        {
            // The listener list is changed only while holding lock.
            this.listeners.add(listener);
        }
    }

    public final SuspendOwner cancelWork(String workKey)
    {
        // Example: a key held only in the foreground map sets success, so the enqueued map is left
        // untouched and the stop check below runs.
        SuspendOwner suspendOwner = (SuspendOwner)this.foregroundWorkers.remove(workKey);
        boolean success = false;

        if(suspendOwner != null) {
            success = true;
        }
        if(!success) {
            suspendOwner = (SuspendOwner)this.enqueuedWorkers.remove(workKey);
        }
        this.pendingWorkIds.remove(workKey);

        // the last foreground worker is gone: stop the foreground service
        if(success)
        {
            synchronized(this.lock)
            {
                if(this.foregroundWorkers.isEmpty()) {
                    Context context = this.context;
                    int stopFlag = ForegroundStates.stopFlag;
                    Intent intent = new Intent(context, SystemForegroundService.class);
                    // The stop action is delivered through startService; a failure is logged and
                    // ignored, so the wake lock is still released.
                    intent.setAction("ACTION_STOP_FOREGROUND");

                    try
                    { this.context.startService(intent); }
                    catch(Throwable throwable)
                    {
                        Logger2.get().getClass();
                    }

                    // Released and cleared only once no foreground worker remains.
                    if(this.wakeLock != null)
                    {
                        this.wakeLock.release();
                        this.wakeLock = null;
                    }
                }
            }
        }
        return suspendOwner;
    }

    public final SuspendOwner getWorker(String workKey)
    {
        // Looks in the foreground map first, then the enqueued map; returns null when neither
        // holds the key.
        SuspendOwner workObj = (SuspendOwner)this.foregroundWorkers.get(workKey);
        if(workObj == null){
            return (SuspendOwner)this.enqueuedWorkers.get(workKey);
        }else {
            return workObj;
        }
    }

    public final void startWork(RequestKey request)
    {
        SerialRunner serialRunner = (SerialRunner) this.taskExecutor.executor;
        TaskRunnable2 task = new TaskRunnable2(7);
        task.payload = this;
        task.argument = request;

        // The fence orders the writes of payload and argument before the task is handed to the
        // executor.
        VarHandle.storeStoreFence();
        serialRunner.execute(task);
    }

}
