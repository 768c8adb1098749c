/*
 * Owns one stream connection to a device. The constructor picks the adapter for the AdapterType
 * and attaches itself to it. start2 stores the streams, marks the base connected and starts two
 * threads, each running a BeatsWorker that holds a back-reference to this base and can reach the
 * input stream and mReadQueue through the static accessors. shutDown runs deInit, which interrupts
 * and joins both threads, empties the queue, reports onDisconnected and refreshes the adapter.
 */
package com.apple.beats;

import com.apple.beats.adapters.B2pAdapter;
import com.apple.beats.adapters.BcdAdapter;
import com.apple.beats.adapters.BtpAdapter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.BeatsDevice2;
import unnamed.BeatsWorker;

public abstract class BeatsBase {
  public enum AdapterType {
    B2P,
    BTP,
    BCD
  }

  /**
   * Set true by start2 and set false at the start of deInit, before either thread is interrupted.
   */
  public boolean connected;
  public final BeatsDevice2 adapter;
  public final BeatsListener listener;
  public String tag;
  private InputStream mInputStream;
  private OutputStream mOutputStream;
  private Thread mReadThread;
  private final Runnable mReadRunnable;
  private Thread mProcessingThread;
  private final Runnable mProcessingRunnable;
  /**
   * Byte arrays reachable through getReadQueue. deInit empties it after the joins, so nothing left
   * over is carried into a later start2.
   */
  private final LinkedBlockingQueue<byte[]> mReadQueue;

  public BeatsBase(AdapterType type, BeatsListener listener) {
    this.tag = "vienna_" + getClass().getSimpleName();
    this.mReadQueue = new LinkedBlockingQueue();
    BeatsWorker readWorker = new BeatsWorker(0);
    readWorker.beats = this;
    this.mReadRunnable = readWorker;
    BeatsWorker processingWorker = new BeatsWorker(1);
    processingWorker.beats = this;
    this.mProcessingRunnable = processingWorker;
    this.listener = listener;
    switch (type) {
      case B2P:
        this.adapter = new B2pAdapter();
        break;
      case BTP:
        this.adapter = new BtpAdapter();
        break;
      case BCD:
        this.adapter = new BcdAdapter();
        break;
      default:
        // Only an enum constant without a case here can reach this line; a null type throws
        // NullPointerException at the switch instead.
        throw new IllegalStateException();
    }
    // Runs last, so the adapter is handed a base whose listener, queue and workers are already
    // set; an exception from it aborts construction.
    this.adapter.attachBase(this);
  }

  // Accessors used by the worker runnables.
  public static InputStream getInputStream(BeatsBase base) {
    return base.mInputStream;
  }

  public static LinkedBlockingQueue getReadQueue(BeatsBase base) {
    return base.mReadQueue;
  }

  public static void shutDown(BeatsBase base) {
    base.deInit();
  }

  private void deInit() {
    BeatsListener listener = this.listener;
    this.connected = false;
    Thread readThread = this.mReadThread;
    if (readThread != null) {
      readThread.interrupt();
    }
    Thread processingThread = this.mProcessingThread;
    if (processingThread != null) {
      processingThread.interrupt();
    }
    // Both threads are interrupted before either join so they wind down together. Each join waits
    // at most 1000 ms, so deInit can block about 2 s. If interrupted, the remaining join is
    // skipped but cleanup still runs; the interrupt status is restored once cleanup is done.
    boolean interrupted = false;
    try {
      Thread readThreadToJoin = this.mReadThread;
      if (readThreadToJoin != null) {
        readThreadToJoin.join(1000);
      }
      Thread processingThreadToJoin = this.mProcessingThread;
      if (processingThreadToJoin != null) {
        processingThreadToJoin.join(1000);
      }
    } catch (InterruptedException ex) {
      listener.logError(this.tag, "Interrupted while waiting for threads to finish");
      interrupted = true;
    }
    this.mReadQueue.clear();

    // The listener hears of the disconnect before adapter.refresh() runs.
    listener.onDisconnected();
    this.adapter.refresh();
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Flushes after every write so each message goes out at once. A missing output stream gives
   * false, and so does any exception, not only IOException, after it is logged.
   */
  private boolean write(byte[] bytes) {
    if (this.mOutputStream != null) {
      try {
        this.mOutputStream.write(bytes);
        this.mOutputStream.flush();
        return true;
      } catch (Exception e) {
        this.listener.logError(this.tag, "IOException on write(): " + e.getMessage());
      }
    }
    return false;
  }

  public final void start2(InputStream istr, OutputStream ostr) {
    this.mInputStream = istr;
    this.mOutputStream = ostr;
    this.connected = true;
    // A Thread can be started only once, so each call builds new Thread objects while the two
    // runnables are reused.
    Thread readThread = new Thread(this.mReadRunnable, "BeatsBase-Read");
    this.mReadThread = readThread;
    Thread processingThread = new Thread(this.mProcessingRunnable, "BeatsBase-Processing");
    this.mProcessingThread = processingThread;
    readThread.start();
    processingThread.start();
  }
}
