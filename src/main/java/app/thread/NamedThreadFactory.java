/*
 * Builds named threads for a pool. Each task is wrapped in an IndexedRunnable that also holds this
 * factory, then run on a mode-0 PriorityThread named from a counter that starts at 0. With name
 * "disk", the first two threads are glide-disk-thread-0 and glide-disk-thread-1.
 */
package app.thread;

import app.runnables.IndexedRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger();
    public final BackgroundThreadFactory threadFactory;
    public final String name;
    public final ThreadPolicy policy;
    public final boolean strictMode;

    public NamedThreadFactory(BackgroundThreadFactory backgroundThreadFactory, String name, boolean strictMode) {
        this.threadFactory = backgroundThreadFactory;
        this.name = name;
        this.policy = ThreadPolicy.DEFAULT;
        this.strictMode = strictMode;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        IndexedRunnable runnable2 = new IndexedRunnable(14, this, runnable);
        BackgroundThreadFactory threadMaker = this.threadFactory;
        // Throws if threadFactory is null; the thread itself is created directly below.
        threadMaker.getClass();
        PriorityThread newThread = new PriorityThread(runnable2, 0);
        newThread.setName("glide-" + this.name + "-thread-" + this.threadNumber.getAndIncrement());
        return newThread;
    }
}
