/*
 * Keeps tasks in a chain of LockFreeTaskQueueCore segments, the first created with arguments 8 and
 * false, and reaches the current one through an atomic field updater. Adding, removing and closing
 * each work on the current core; when it reports it cannot serve the request, they swap in
 * core.next() with compare-and-set and retry on the new core, taking no locks.
 */
package coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

public class LockFreeTaskQueue {
    // The updater looks the field up by this exact name.
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new LockFreeTaskQueueCore(8, false);

    /**
     * Result 0 means the task was stored, and 2 makes the method return false. Result 1 advances
     * to the next core, and any other value retries on the same core.
     */
    public final boolean addLast(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) atomicReferenceFieldUpdater.get(this);
            int result = core.addLast(runnable);
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result == 2) {
                    return false;
                }
            } else {
                // Replace the current core with its successor, then retry.
                LockFreeTaskQueueCore next = core.next();
                // The CAS repeats only while it fails and the field still holds the old core; once
                // another thread has moved it on, this thread stops and rereads it.
                while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
                }
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) atomicReferenceFieldUpdater.get(this);
            if (core.close()) {
                return;
            }
            LockFreeTaskQueueCore next = core.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
            }
        }
    }

    /**
     * Reads the current core once without retrying, so under concurrent use the count may already
     * be stale.
     */
    public final int size() {
        LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) curUpdater.get(this);
        return core.getSize();
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) atomicReferenceFieldUpdater.get(this);
            Object element = core.removeFirstOrNull();
            if (element != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return element;
            }
            LockFreeTaskQueueCore next = core.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
            }
        }
    }
}
