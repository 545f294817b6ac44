/*
 * Lets threads wait until a fixed number of distinct indexes have been reported done. markDone
 * counts the shared latch down only the first time it sees each index, so repeated reports cannot
 * release waiters early. await and awaitWithTimeout block on that same latch.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CountDownGate {
    private final CountDownLatch latch;
    private final SparseBooleanArray arrivedIndexes;

    public CountDownGate(int count) {
        this.latch = new CountDownLatch(count);
        this.arrivedIndexes = new SparseBooleanArray();
    }

    /**
     * Synchronized so the check and mark on the SparseBooleanArray act as one step. With count 2,
     * markDone(5) twice leaves the count at 1, and markDone(7) then releases waiters.
     */
    public synchronized void markDone(int index) {
        if (!this.isMarked(index)) {
            this.mark(index);
            this.latch.countDown();
        }

    }

    public void await() throws Exception {
        this.latch.await();
    }

    /**
     * Returns false if the timeout passes before the count reaches zero.
     */
    public boolean awaitWithTimeout(long timeout, TimeUnit unit) throws Exception {
        return this.latch.await(timeout, unit);
    }

    private boolean isMarked(int index) {
        return this.arrivedIndexes.get(index);
    }

    private void mark(int index) {
        this.arrivedIndexes.put(index, true);
    }
}
