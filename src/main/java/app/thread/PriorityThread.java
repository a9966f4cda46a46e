/*
 * Thread whose run behaviour depends on mode. Modes 0 and 2 lower the Android priority to 9 or 10
 * and then run the given task, and higher values mean lower scheduling priority. Mode 1 idles at
 * priority 19 until interrupted, and any other mode serves the TimeoutNode queue. The name-only
 * constructor sets mode 3 and the ThreadGroup constructor mode 1, so only the Runnable constructor
 * can choose 0 or 2.
 */
package app.thread;

import app.timeout.TimeoutNode;
import app.transport.TimeoutWaiter;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(String str) {
        super(str);
        this.mode = 3;
    }

    public PriorityThread(Runnable runnable, int mode) {
        super(runnable);
        this.mode = mode;
    }

    public PriorityThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            case 1:
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    while (true) {
                        try {
                            // wait can return on a notify or spuriously, and the loop simply waits
                            // again; only an interrupt ends the thread.
                            wait();
                        } catch (InterruptedException ignored) {
                            return;
                        }
                    }
                }
            case 2:
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
            default:
                // Waits for timed-out nodes until the queue head is reached; interruptions are ignored.
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock lock = TimeoutNode.lock;
                            lock.lock();
                            TimeoutNode probe;
                            try {
                                // The lock is held both while waiting for the next timed-out node
                                // and while checking and clearing head.
                                probe = TimeoutWaiter.awaitTimeout();
                                if (probe == TimeoutNode.head) {
                                    TimeoutNode.head = null;
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            // onTimedOut runs after the lock is released, so a callback does not
                            // hold up other users of TimeoutNode.lock; a null result just starts
                            // the next wait.
                            if (probe != null) {
                                probe.onTimedOut();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
        }
    }
}
