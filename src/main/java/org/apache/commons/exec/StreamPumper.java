/*
 * Copies bytes from an input stream to an output stream on whichever thread runs it, and lets
 * other threads poll or block until the copy ends. run() clears the finished flag and reads into a
 * fixed buffer, writing and flushing each chunk, until a read returns zero or less or an exception
 * occurs. It then optionally closes the output and sets finished under the object's monitor with
 * notifyAll, which waitFor depends on. Because finished starts false, a waitFor issued before run
 * starts also blocks until run completes.
 */
package org.apache.commons.exec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.exec.util.DebugUtils;

public class StreamPumper implements Runnable {
    private static final int DEFAULT_SIZE = 1024;
    private final InputStream is;
    private final OutputStream os;
    private final int size;
    private boolean finished;
    private final boolean closeWhenExhausted;

    public StreamPumper(InputStream is, OutputStream os, boolean closeWhenExhausted) {
        this.is = is;
        this.os = os;
        this.size = DEFAULT_SIZE;
        this.closeWhenExhausted = closeWhenExhausted;
    }

    public StreamPumper(InputStream is, OutputStream os, boolean closeWhenExhausted, int size) {
        this.is = is;
        this.os = os;
        // A non-positive size falls back to the default, so a size of 0 or -5 still gives a
        // 1024-byte buffer.
        this.size = size > 0 ? size : DEFAULT_SIZE;
        this.closeWhenExhausted = closeWhenExhausted;
    }

    public StreamPumper(InputStream is, OutputStream os) {
        this(is, os, false);
    }

    @Override
    public void run() {
        synchronized (this) {
            this.finished = false;
        }
        byte[] buf = new byte[this.size];
        try {
            int numberOfBytesRead;
            // The loop stops on end of stream (-1) and also on a read that returns 0.
            while ((numberOfBytesRead = this.is.read(buf)) > 0) {
                this.os.write(buf, 0, numberOfBytesRead);
                // Flushing after each chunk passes data downstream as it arrives, not only when
                // the buffer fills.
                this.os.flush();
            }
        }
        catch (Exception e) {
            // a read or write failure simply ends the pumping
        }
        finally {
            // This runs even when the loop ended by an exception; only the output stream is
            // closed, never the input.
            if (this.closeWhenExhausted) {
                try {
                    this.os.close();
                }
                catch (IOException e) {
                    DebugUtils.handleException("Got exception while closing exhausted output stream", e);
                }
            }
            synchronized (this) {
                this.finished = true;
                // This wakes every thread blocked in waitFor.
                this.notifyAll();
            }
        }
    }

    public synchronized boolean isFinished() {
        return this.finished;
    }

    public synchronized void waitFor() throws InterruptedException {
        // Rechecking in a loop keeps a wakeup that arrives before finished is set from ending the
        // wait.
        while (!this.isFinished()) {
            this.wait();
        }
    }
}
