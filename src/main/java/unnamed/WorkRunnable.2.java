// A piece of WorkRunnable.java: lines moved out of it unchanged (parked) until WorkProcessor, QueuedTask, RunningWorker and Logger2 (WorkManager's stop-work runnable, R8-merged into this class) are in the tree; each block goes back where its comment says.
import java.util.Set;
// back into WorkRunnable before "    @Override\n    public final void run()"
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

// back into WorkRunnable's switch after case 0's "return;"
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
