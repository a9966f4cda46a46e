/*
 * Wraps a ThreadPoolExecutor so it can be used in try-with-resources. Each ExecutorService method
 * forwards unchanged to the wrapped pool. close adds a blocking shutdown that returns only after
 * queued and running tasks have ended or been cancelled.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ClosingExecutorService implements ExecutorService, AutoCloseable {
    /**
     * Ten seconds, expressed as 10000 milliseconds.
     */
    public static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10L);
    public static volatile int cachedCount;
    /**
     * Every call is delegated to this pool; the wrapper keeps no task state of its own.
     */
    public final ThreadPoolExecutor executor;

    public ClosingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    // Shuts down and waits for termination; on the first interruption forces shutdownNow
    // and restores the interrupt flag once terminated.
    @Override
    public final void close() {
        if ((ExecutorService) this == ForkJoinPool.commonPool()) {
            return;
        }
        ThreadPoolExecutor pool = this.executor;
        // An already terminated pool returns at once, so close can be called more than once.
        boolean terminated = pool.isTerminated();
        if (terminated) {
            return;
        }
        // shutdown rejects new tasks but lets queued ones finish, so the wait below can last as
        // long as the remaining work.
        shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                // Waits in one-day slices until the pool reports terminated, so close never
                // returns early on a timeout.
                terminated = pool.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    // shutdownNow interrupts running tasks and drops queued ones; it is called
                    // only once, and later interrupts just resume waiting.
                    shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return this.executor.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }
}
