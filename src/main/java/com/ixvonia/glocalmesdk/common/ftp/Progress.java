/*
 * Immutable snapshot of a transfer, holding bytes read, expected total and whether it is the final
 * report, plus a settable notification id.
 */
package com.ixvonia.glocalmesdk.common.ftp;

public class Progress {

    private final long read;
    private final long total;
    private final boolean finished;
    /**
     * Stays 0 until setNotifyId is called.
     */
    private int notifyId;

    public Progress(long read, long total, boolean finished) {
        this.read = read;
        this.total = total;
        this.finished = finished;
    }

    public long getRead() {
        return read;
    }

    public long getTotal() {
        return total;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    @Override
    public String toString() {
        // total is 0 when the remote file size is unknown
        return read + "/" + total + "(" + (total == 0 ? 0 : read * 100 / total) + " %)";
    }
}
