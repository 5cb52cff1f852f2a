/*
 * Runs tasks on a ThreadPoolExecutor that hands each task straight to a thread through a
 * SynchronousQueue, and passes each GRPCPool call unchanged to that executor. Since the queue
 * holds nothing, a task either goes to an idle thread or starts a new one up to maxThreads. Past
 * that, the rejection handler runs.
 */
package grpc;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OldGRPCPool extends GRPCPool {

    ThreadPoolExecutor threadPool;

    public OldGRPCPool(int initial, int maxThreads, int keepTime,
            RejectedExecutionHandler rejectedExecutionHandler) {
        // keepTime is in seconds. With initial 1 and max 2, a third task submitted while two are
        // busy is rejected at once.
        this.threadPool = new ThreadPoolExecutor(initial, maxThreads, keepTime, TimeUnit.SECONDS,
                new SynchronousQueue<>(), rejectedExecutionHandler);
    }

    @Override
    public void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

    @Override
    public int getActiveCount() {
        return threadPool.getActiveCount();
    }

    @Override
    public int getCorePoolSize() {
        return threadPool.getCorePoolSize();
    }

    @Override
    public int getPoolSize() {
        return threadPool.getPoolSize();
    }

    @Override
    public long getTaskCount() {
        return threadPool.getTaskCount();
    }

    @Override
    public long getCompletedTaskCount() {
        return threadPool.getCompletedTaskCount();
    }

    @Override
    public void shutdownNow() {
        threadPool.shutdownNow();
    }

    @Override
    public void prestartAllCoreThreads() {
        threadPool.prestartAllCoreThreads();
    }
}
