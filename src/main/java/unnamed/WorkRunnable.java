package unnamed;

import com.apple.beats.adapters.B2pAdapter;

import java.io.File;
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
                String firmwarePath = (String) this.payload;
                boolean isUarpFile = this.flag;
                B2pAdapter b2pAdapter = (B2pAdapter) this.target;
                // A UARP file is sent using the given path as is; otherwise a device type is
                // picked from productId.
                if (isUarpFile) {
                    B2pAdapter.transferFirmwareUarp(b2pAdapter, b2pAdapter.handle, firmwarePath, isUarpFile, this.index);
                } else {
                    int productId = b2pAdapter.productId;
                    // Product ids not listed here keep device type 0.
                    int deviceType = 0;
                    if (productId != 8210) {
                        if (productId != 8239) {
                            switch (productId) {
                                case 8203:
                                    deviceType = 57;
                                    break;
                                case 8204:
                                    deviceType = 58;
                                    break;
                                case 8205:
                                    deviceType = 59;
                                    break;
                            }
                        } else {
                            deviceType = 87;
                        }
                    } else {
                        deviceType = 78;
                    }
                    // If the path holds an ftab.bin file, that file is sent; otherwise the path
                    // itself is sent.
                    File shelfFile = new File(firmwarePath, "ftab.bin");
                    if (!shelfFile.isFile()) {
                        B2pAdapter.transferFirmware(b2pAdapter, b2pAdapter.handle, firmwarePath, deviceType);
                    } else {
                        B2pAdapter.transferFirmware(b2pAdapter, b2pAdapter.handle, shelfFile.getAbsolutePath(), deviceType);
                    }
                }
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
