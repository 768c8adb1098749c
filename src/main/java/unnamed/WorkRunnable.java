package unnamed;

import com.apple.beats.adapters.B2pAdapter;

/**
 * Runs one of two jobs chosen by mode: mode 0 sends firmware through B2pAdapter; mode 1, a
 * queued work task's stop (WorkManager's), stands in WorkRunnable.2.java.
 */
public final class WorkRunnable implements Runnable {
    public final int mode;
    public Object payload;
    public Object target;
    public boolean flag;
    public int index;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                B2pAdapter.sendFirmware((B2pAdapter) this.target, (String) this.payload, this.flag, this.index);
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
