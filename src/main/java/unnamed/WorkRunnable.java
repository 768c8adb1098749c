package unnamed;

import com.apple.beats.adapters.B2pAdapter;

import java.util.Set;

/**
 * Runs one of two jobs chosen by mode: mode 0 sends firmware through B2pAdapter, mode 1 stops a
 * queued work task.
 */
public final class WorkRunnable implements Runnable {
    public final int mode;
    public Object payload;
    public Object target;
    public boolean flag;
    public int index;

    public WorkRunnable(WorkProcessor processor, QueuedTask task, boolean stopInForeground, int stopReason) {
        this.mode = 1;
        // The getClass calls throw NullPointerException at once if processor or task is null.
        processor.getClass();
        task.getClass();
        this.payload = processor;
        this.target = task;
        this.flag = stopInForeground;
        this.index = stopReason;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                B2pAdapter.sendFirmware((B2pAdapter) this.target, (String) this.payload, this.flag, this.index);
                return;
            default:
                boolean stopInForeground = this.flag;
                WorkProcessor workProcessor = (WorkProcessor) this.payload;
                QueuedTask queuedTask = (QueuedTask) this.target;
                stop: {
                    // A foreground stop removes the worker unconditionally.
                    if (stopInForeground) {
                        int stopReason = this.index;
                        workProcessor.getClass();
                        String workId = queuedTask.id.workId;
                        RunningWorker worker;
                        synchronized (workProcessor.lock) {
                            worker = workProcessor.removeWorker(workId);
                        }
                        WorkProcessor.requestStop(worker, stopReason);
                    } else {
                        int stopReason = this.index;
                        workProcessor.getClass();
                        String workId = queuedTask.id.workId;
                        RunningWorker worker;
                        synchronized (workProcessor.lock) {
                            // A background stop never touches a worker running in the foreground,
                            // and stops only while this exact task is still pending for the work
                            // id.
                            if (workProcessor.foregroundWorkers.get(workId) != null) {
                                Logger2.get().getClass();
                                break stop;
                            }
                            Set set = (Set) workProcessor.pendingWorkIds.get(workId);
                            if (set == null || !set.contains(queuedTask)) {
                                break stop;
                            }
                            worker = workProcessor.removeWorker(workId);
                        }
                        // The worker is removed while holding the lock, but the stop request is
                        // issued after it is released.
                        WorkProcessor.requestStop(worker, stopReason);
                    }
                }
                // Both stop paths and both skipped cases end here.
                Logger2 logger = Logger2.get();
                Logger2.tagWithPrefix("StopWorkRunnable");
                String stoppedWorkId = ((QueuedTask) this.target).id.workId;
                logger.getClass();
                return;
        }
    }

    /**
     * Mode 0 instance: payload, target, flag and index must be set by the caller before run.
     */
    public WorkRunnable() {
        this.mode = 0;
    }
}
