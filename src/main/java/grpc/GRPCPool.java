/*
 * Hands out a task executor behind one abstract type: the factory returns a virtual-thread pool or
 * a sized pool, and each other method here does nothing or returns zero unless a subclass
 * overrides it.
 */
package grpc;

import java.util.concurrent.RejectedExecutionHandler;

public abstract class GRPCPool {

    public static GRPCPool createThreadPool(boolean virtualThread,
                                            int initial, int maxThreads, int keepTime,
                                            RejectedExecutionHandler rejectedExecutionHandler) {
        // When virtualThread is true, initial, maxThreads, keepTime and the handler are all
        // ignored.
        if (virtualThread) {
            return new NewGRPCPool();
        } else {
            return new OldGRPCPool(initial, maxThreads, keepTime, rejectedExecutionHandler);
        }
    }

    public void execute(Runnable runnable) {

    }

    public int getActiveCount() {
        return 0;
    }

    public int getCorePoolSize() {
        return 0;
    }

    public int getPoolSize() {
        return 0;
    }

    public long getTaskCount() {
        return 0;
    }

    public long getCompletedTaskCount() {
        return 0;
    }

    public void shutdownNow() {

    }

    public void prestartAllCoreThreads() {

    }

}
