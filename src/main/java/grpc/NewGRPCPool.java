/*
 * Runs each task on its own virtual thread and counts the tasks running at that moment. Only
 * execute, getActiveCount and shutdownNow are overridden, so the other statistics report zero.
 */
package grpc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewGRPCPool extends GRPCPool {

    private int activeCount = 0;

    ExecutorService threadPool;

    public NewGRPCPool() {
        this.threadPool = Executors.newVirtualThreadPerTaskExecutor();
    }

    @Override
    public void execute(Runnable runnable) {
        // The count rises only once the task starts, and finally lowers it even when run throws.
        threadPool.execute(() -> {
            add();
            try {
                runnable.run();
            } finally {
                del();
            }
        });
    }

    private synchronized void add() {
        activeCount++;
    }

    private synchronized void del() {
        activeCount--;
    }

    @Override
    public synchronized int getActiveCount() {
        return activeCount;
    }

    @Override
    public void shutdownNow() {
        threadPool.shutdownNow();
    }
}
