/*
 * Serves as the base for a client session run through the native BTPClient library, which the
 * static initialiser loads before any native method can run. connect2, disconnect2 and sendBytes
 * all hold lock, so inside this class the handle is never swapped while a write is under way.
 * connect2 always ends the previous session before opening a new one. Results and errors leave on
 * new threads through task objects, while client_action first passes each action to clientListener
 * on the calling thread. Subclasses supply writeBytes and getName, and sendData goes through
 * writeBytes.
 */
package com.apple.btpclient;

import o.BtpClientListener;
import o.BtpSendQueue;
import internal.BtpUtils;
import o.ClientActionTask;
import o.ConnectRetryTask;
import o.ErrorNotifyTask;
import o.NotifyConnectedTask;

public abstract class BtpClient {
    private static String TAG = BtpClient.class.getSimpleName();
    /**
     * Handle of the native session. It is the only input to equals and hashCode, and a successful
     * disconnect2 resets it to 0.
     */
    public long handle;
    public BtpSendQueue sendQueue;
    private String address;
    public BtpClientListener clientListener;
    public ConnectionStatus connectionStatus;
    private int connectTimeout;
    /**
     * Not taken by any method here; getStatusLock exposes it.
     */
    public Object statusLock = new Object();
    /**
     * Serialises connect2, disconnect2 and sendBytes. Java monitors are reentrant, so connect2 can
     * call disconnect2 while holding it.
     */
    private Object lock = new Object();
    public boolean ready;

    public BtpClient(int timeout) {
        this.connectTimeout = timeout;
        this.sendQueue = new BtpSendQueue();
        this.ready = true;
        this.address = "";
    }

    public abstract void writeBytes(final byte[] data, final int length);

    public abstract String getName();

    @Override
    public int hashCode() {
        // Folds the 64-bit handle into an int. Handle 5 gives 5 ^ 0 + 31 = 36. Handle 1L<<32 gives
        // 4294967297 + 31, whose low 32 bits are 32. Equal handles give equal hashes, which
        // matches equals.
        return (int)(31L + (this.handle ^ this.handle >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        } else if(this == obj) {
            return true;
        } else if(this.getClass() != obj.getClass()) {
            return false;
        } else {
            BtpClient other = (BtpClient)obj;
            return this.handle == other.handle;
        }
    }

    // Sends a command through the native session
    private native short ˊ(long handle, short command, byte[] data, int length, byte p4, byte p5);

    // Writes raw bytes; 1 means success, 26 asks for a retry
    private native short ˊ(long handle, byte[] data, int length, byte p3);

    // Returns a new native handle, or -1 on failure
    private native long ˊ(long handle);

    // Connects the native session; 1 means success
    private native short ˊ(long handle, int timeout);

    // Disconnects the native session; 1 means success
    private native short ˋ(long handle);

    // Releases the native session; 1 means success
    private native short ˎ(long handle);

    public final native void ˋ();

    public void notifyConnected() {
        // Status and notification change only on success. On failure, connect2 has already called
        // onConnectionError.
        if(this.connect2()) {
            this.connectionStatus = ConnectionStatus.CONNECTED;
            (new Thread(new NotifyConnectedTask(this, ConnectionStatus.CONNECTED, ConnectionError.NONE))).start();
        }

    }

    public final boolean connect2() {
        synchronized(this.lock) {
            // The result is ignored, so a new session is attempted even when the old one did not
            // close.
            this.disconnect2();
            this.handle = this.ˊ(this.handle);
            // The returned value overwrites handle even when it is -1. Both failure paths report
            // CONNECTION_FAILED_BTP and return false.
            if(this.handle != -1L) {
                if(this.ˊ(this.handle, this.connectTimeout) == 1) {
                    return true;
                }

                this.onConnectionError(ConnectionError.CONNECTION_FAILED_BTP);
                return false;
            } else {
                this.onConnectionError(ConnectionError.CONNECTION_FAILED_BTP);
                return false;
            }
        }
    }

    public final boolean disconnect2() {
        synchronized(this.lock) {
            if(this.ˋ(this.handle) == 1) {
                // handle is reset to 0 only when both native calls return 1. Otherwise it keeps
                // its old value and the method returns false.
                if(this.ˎ(this.handle) != 1) {
                    return false;
                } else {
                    this.handle = 0L;
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    public void client_action(short action, byte param1, byte param2, short err, byte[] reason, int reasonLen) {
        this.clientListener.onClientAction(action, param2, err, reason, reasonLen, param1);
        // An err of 1 counts as success. Any other value is logged with its action and reported
        // through ErrorNotifyTask.
        if(err == 1) {
            (new Thread(new ClientActionTask(this, action, param2, err, reason, reasonLen, param1))).start();
        } else {
            BtpUtils.logError(action);
            BtpUtils.logError(err);
            (new Thread(new ErrorNotifyTask(this, action, err))).start();
        }

    }

    /**
     * responseExpected is ignored; bytes and length go straight to the subclass's writeBytes.
     */
    public void sendData(byte[] bytes, int length, byte responseExpected) {
        this.writeBytes(bytes, length);
    }

    public void sendBytes(byte[] bytes, int length) {
        synchronized(this.lock) {
            short err = this.ˊ(this.handle, bytes, length, (byte) 1);
            // A result of 26 gets one retry after 3 s. lock stays held during the sleep, so
            // connect2, disconnect2 and other sends wait. An interrupt cuts the sleep short, but
            // the retry still happens.
            if(err == 26) {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                err = this.ˊ(this.handle, bytes, length, (byte) 1);
            }

            // A final result other than 1 is reported with command 0.
            if(err != 1) {
                BtpUtils.logError(err);
                (new Thread(new ErrorNotifyTask(this, (short)0, err))).start();
            }

        }
    }

    /**
     * Empty hook that subclasses can override. connect2 calls it on failure.
     */
    public void onConnectionError(ConnectionError connectionError) {
    }

    public void onStateChanged(boolean waiting) {
    }

    public static BtpClientListener getClientListener(BtpClient client) {
        return client.clientListener;
    }

    public static long getHandle(BtpClient client) {
        return client.handle;
    }

    public static String getTag() {
        return TAG;
    }

    public static Object getStatusLock(BtpClient client) {
        return client.statusLock;
    }

    /**
     * Always sets ready and returns true.
     */
    public static boolean setReady(BtpClient client) {
        client.ready = true;
        return true;
    }

    public static boolean isReady(BtpClient client) {
        return client.ready;
    }

    public static short sendCommand(BtpClient client, long handle, short command, byte[] data, int length, byte flags) {
        // Passes a fixed 1 as the fifth native argument and flags as the sixth.
        return client.ˊ(handle, command, data, length, (byte) 1, flags);
    }

    public static void startConnectRetry(BtpClient client, short command) {
        (new Thread(new ConnectRetryTask(client, command))).start();
    }

    public static void startErrorNotify(BtpClient client, short command, short err) {
        (new Thread(new ErrorNotifyTask(client, command, err))).start();
    }

    static {
        System.loadLibrary("BTPClient");
    }

}
