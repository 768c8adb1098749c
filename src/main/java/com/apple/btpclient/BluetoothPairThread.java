/*
 * Runs one pair or unpair request for a Bluetooth device on its own thread and blocks until it is
 * released. run checks the current bond state, registers bondStateReceiver for bond changes and
 * posts PairTask or UnpairTask to the main looper. It then schedules PairTimeoutTask after 30
 * seconds and waits on lock. releaseWait cancels that timer and notifies lock, which lets run
 * unregister the receiver and return. The static invoke helpers reach the reflective createBond
 * and removeBond, and the notify helpers report to the callback when one is set.
 */
package com.apple.btpclient;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Timer;

import o.BluetoothCallbacks;
import o.BondStateReceiver;
import o.PairTask;
import o.PairTimeoutTask;
import o.UnpairTask;

public class BluetoothPairThread extends Thread {
    private static final String TAG = BluetoothPairThread.class.getSimpleName();
    private Context context;
    private BluetoothDevice device;
    private BluetoothCallbacks.PairCallback callback;
    private BluetoothPairThread.BluetoothAction action;
    private final BondStateReceiver bondStateReceiver = new BondStateReceiver(this);
    private Object lock = new Object();
    private Timer timeoutTimer;

    public BluetoothPairThread(Context context, BluetoothDevice device, BluetoothCallbacks.PairCallback callback, BluetoothPairThread.BluetoothAction action) {
        this.context = context;
        this.device = device;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void run() {
        // A missing device or action skips all work. When a callback is set, it gets onFailure
        // instead.
        if(this.device != null && this.action != null) {
            if(this.action == BluetoothPairThread.BluetoothAction.PAIR) {
                // 12 is BluetoothDevice.BOND_BONDED. An already paired device is reported through
                // onBonded with no receiver, timer or wait.
                if(this.device.getBondState() == 12) {
                    if(this.callback != null) {
                        this.callback.listener.onBonded();
                    }

                    return;
                }

                // 11 is BOND_BONDING. A bond already in progress gets no receiver and no posted
                // task, yet the thread still arms the timer and waits below.
                if(this.device.getBondState() != 11) {
                    // The receiver is registered before the task is posted, so a bond change
                    // caused by the task is not missed.
                    this.context.registerReceiver(this.bondStateReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
                    (new Handler(Looper.getMainLooper())).post(new PairTask(this));
                }
            } else if(this.action == BluetoothPairThread.BluetoothAction.UNPAIR) {
                // 10 is BOND_NONE. There is nothing to remove, so the thread reports through
                // onBonded and returns without waiting.
                if(this.device.getBondState() == 10) {
                    if(this.callback != null) {
                        this.callback.listener.onBonded();
                    }

                    return;
                }

                this.context.registerReceiver(this.bondStateReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
                (new Handler(Looper.getMainLooper())).post(new UnpairTask(this));
            }

            // 30000 ms is 30 seconds. The wait below ends only when releaseWait notifies lock or
            // the thread is interrupted.
            this.timeoutTimer = new Timer();
            this.timeoutTimer.schedule(new PairTimeoutTask(this), 30000L);

            try {
                synchronized(this.lock) {
                    this.lock.wait();
                }
            } catch (InterruptedException e) {
                // Interruption reports onFailure, and the code still goes on to unregister the
                // receiver.
                if(this.callback != null) {
                    this.callback.onFailure();
                }

                e.printStackTrace();
            }

            try {
                this.context.unregisterReceiver(this.bondStateReceiver);
            } catch (IllegalArgumentException e) {
                // The receiver was not registered while a bond was already in progress.
            }
        } else if(this.device == null) {
            if(this.callback != null) {
                this.callback.onFailure();
            }
        } else if(this.action == null && this.callback != null) {
            this.callback.onFailure();
        }

    }

    // createBond is hidden API on BluetoothDevice, so it is reached by reflection
    private synchronized boolean createBond(BluetoothDevice device) {
        try {
            // Any exception here, from a missing method or a failing call, gives false. Both
            // reflective methods synchronize on this thread object.
            Method method = device.getClass().getMethod("createBond", new Class[0]);
            return (Boolean) method.invoke(device, new Object[0]);
        } catch (Exception e) {
            return false;
        }
    }

    // removeBond is hidden API on BluetoothDevice, so it is reached by reflection
    private synchronized boolean removeBond(BluetoothDevice device) {
        try {
            Method method = device.getClass().getMethod("removeBond", new Class[0]);
            return (Boolean) method.invoke(device, new Object[0]);
        } catch (Exception e) {
            return false;
        }
    }

    public static BluetoothDevice getDevice(BluetoothPairThread thread) {
        return thread.device;
    }

    public static boolean invokeCreateBond(BluetoothPairThread thread, BluetoothDevice device) {
        return thread.createBond(device);
    }

    public static boolean invokeRemoveBond(BluetoothPairThread thread, BluetoothDevice device) {
        return thread.removeBond(device);
    }

    public static BluetoothPairThread.BluetoothAction getAction(BluetoothPairThread thread) {
        return thread.action;
    }

    public static void notifyAlreadyBonded(BluetoothPairThread thread) {
        if(thread.callback != null) {
            thread.callback.listener.onBonded();
        }

    }

    public static void notifyFailure(BluetoothPairThread thread) {
        if(thread.callback != null) {
            thread.callback.onFailure();
        }

    }

    public static void releaseWait(BluetoothPairThread thread) {
        // The timer is cancelled first, so a pending timeout task cannot run after the wait has
        // been released. notify wakes the single thread waiting in run.
        thread.timeoutTimer.cancel();
        synchronized(thread.lock) {
            thread.lock.notify();
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static enum BluetoothAction {
        PAIR,
        UNPAIR
    }
}
