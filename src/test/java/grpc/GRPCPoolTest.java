/*
 * Tests both pool kinds made by GRPCPool.createThreadPool, using tasks that wait on the release
 * latch until it opens or they are interrupted. The await helper polls up to 500 times at 10 ms,
 * about five seconds, then asserts the condition.
 */
package grpc;

import static org.junit.Assert.*;

import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class GRPCPoolTest {

    /**
     * interrupted starts at two, one for each pool's blocked task cut short by shutdownNow.
     */
    CountDownLatch release = new CountDownLatch(1), interrupted = new CountDownLatch(2);

    void block() {
        try {
            release.await();
        } catch (InterruptedException e) {
            interrupted.countDown();
        }
    }

    void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void platformPool() throws Exception {
        // The third execute goes over max 2, so the handler opens release. Both running tasks then
        // finish, giving two completed and a task count of two, since the rejected task is never
        // counted.
        var pool = GRPCPool.createThreadPool(false, 1, 2, 1, (r, e) -> release.countDown());
        pool.execute(this::block);
        pool.execute(this::block);
        await(() -> pool.getActiveCount() == 2);
        pool.execute(this::block);
        await(() -> pool.getCompletedTaskCount() == 2);
        assertEquals(2, pool.getTaskCount());
    }

    @Test
    public void virtualPool() throws Exception {
        // A throwing task is submitted first, yet the test still expects the active count to reach
        // exactly two, then zero.
        var pool = GRPCPool.createThreadPool(true, 0, 0, 0, null);
        pool.execute(() -> { throw new RuntimeException(); });
        pool.execute(this::block);
        pool.execute(this::block);
        await(() -> pool.getActiveCount() == 2);
        release.countDown();
        await(() -> pool.getActiveCount() == 0);
    }

    @Test
    public void shutdownNow() throws Exception {
        for (boolean v : new boolean[] {false, true}) {
            var pool = GRPCPool.createThreadPool(v, 1, 2, 1, new ThreadPoolExecutor.AbortPolicy());
            pool.prestartAllCoreThreads();
            // The platform pool has one prestarted core thread; the virtual pool is expected to
            // report none.
            assertEquals(v ? 0 : 1, pool.getPoolSize());
            pool.execute(this::block);
            await(() -> pool.getActiveCount() == 1);
            pool.shutdownNow();
            assertThrows(RejectedExecutionException.class, () -> pool.execute(this::block));
        }
        assertTrue(interrupted.await(5, TimeUnit.SECONDS));
    }
}
