/*
 * Holds outgoing commands in priority order. A new request with the same command and flags as an
 * unsent one is merged into it instead of being queued again. Ordering comes from
 * BtpCommand.compareTo: TOP before MEDIUM before LOW, and within one priority by a sequence shared
 * by all queues, so equal-priority commands leave in creation order. A merge replaces only data
 * and offset, so the queued command keeps its original priority and place.
 */
package com.apple.btpclient;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import internal.BtpUtils;

public final class BtpCommandQueue {
    public PriorityBlockingQueue<BtpCommand> commands = new PriorityBlockingQueue<>();

    public final void enqueue(BtpCommandPriority priority, short command, byte[] data, int param, byte flags) {
        // PriorityBlockingQueue iterates in no sorted order, so the merge target is the first
        // match the iterator finds.
        BtpCommand btpCommand = this.findPending(command, flags, data);
        if(btpCommand == null) {
            this.commands.put(new BtpCommand(priority, command, data, param, flags));
        } else {
            // data and offset take no part in compareTo, so changing them in place leaves the heap
            // order valid.
            btpCommand.data = data;
            btpCommand.offset = param;
        }

    }

    private BtpCommand findPending(short command, byte flags, byte[] data) {
        for(BtpCommand c : this.commands) {
            // Commands already marked sent never take merges, so a new request after sending is
            // queued fresh.
            if(c.command == command && c.flags == flags && !c.sent) {
                // command 1732 is only merged when its payload matches
                if(c.command == 1732) {
                    if(matchesData(c, data)) {
                        return c;
                    }

                    continue;
                }

                return c;
            }
        }

        return null;
    }

    private static boolean matchesData(BtpCommand c, byte[] data) {
        // Compares only the first c.data.length bytes; shorter data never matches.
        for(int i = 0; i < c.data.length; ++i) {
            if(i >= data.length || c.data[i] != data[i]) {
                return false;
            }
        }

        return true;
    }

    public static final class BtpCommand implements Comparable {
        /**
         * Shared by every BtpCommand, so each command gets a distinct, increasing sequence.
         */
        private static AtomicLong sequenceSource = new AtomicLong(0L);
        public boolean sent = false;
        public byte[] data;
        public int offset;
        public short command;
        public byte flags;
        private BtpCommandQueue.BtpCommandPriority priority;
        private final long sequence;

        @Override
        public final int compareTo(Object o) {
            BtpCommand that = (BtpCommand)o;
            // A lower ordinal sorts first. A MEDIUM command against a TOP one returns 1, so TOP
            // leaves first whatever the sequences are.
            if(that.priority.ordinal() != this.priority.ordinal() || this == that) {
                if(this.priority.ordinal() > that.priority.ordinal()) {
                    return 1;
                }

                return -1;
            }

            // Equal priority falls back to sequence, keeping first-in-first-out order.
            if(this.sequence < that.sequence) {
                return -1;
            }

            return 1;
        }

        public BtpCommand(BtpCommandQueue.BtpCommandPriority priority, short command, byte[] data, int offset, int flags) {
            this.sequence = sequenceSource.getAndIncrement();
            this.priority = priority;
            this.data = data;
            this.command = command;
            this.offset = offset;
            this.flags = BtpUtils.toFlags(flags);
        }
    }

    public static enum BtpCommandPriority {
        TOP,
        MEDIUM,
        LOW
    }
}
