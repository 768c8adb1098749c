package unnamed;

import com.apple.beats.BeatsListener;

/**
 * Posted by the fake controller after it reports the sensor starting: the sensor is then active.
 */
public final class ActiveStateTask implements Runnable {
    public final int kind;
    public BeatsControllerImpl controller;

    public ActiveStateTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        BeatsListener handler = this.controller.getEventHandler();
        if (handler != null) {
            handler.onHrsStateChanged(SealStatus.ACTIVE.getValue());
        }
    }
}
