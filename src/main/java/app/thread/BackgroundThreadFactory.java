/*
 * Creates mode-0 PriorityThreads, which run each task at Android thread priority 9.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, 0);
    }
}
