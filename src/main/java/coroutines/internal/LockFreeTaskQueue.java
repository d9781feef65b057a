package coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Operations that hit a core which can't serve them install its successor and retry against the
 * newer core.
 */
public class LockFreeTaskQueue {
    // The updater looks the field up by this exact name.
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new TaskQueueCore(8, false);

    public final boolean addLast(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            TaskQueueCore core = (TaskQueueCore) atomicReferenceFieldUpdater.get(this);
            // 0 means stored. 1 means a successor core must be installed. 2 makes addLast return
            // false. Any other value retries the loop.
            int result = core.add(runnable);
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result == 2) {
                    return false;
                }
            } else {
                // Replace the current core with its successor, then retry.
                TaskQueueCore next = core.next();
                // The loop ends once this thread installs next or another thread has already moved
                // the field off core. Either way, the next pass sees a newer core.
                while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
                }
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            TaskQueueCore core = (TaskQueueCore) atomicReferenceFieldUpdater.get(this);
            // This keeps advancing to successor cores until one accepts the close.
            if (core.close()) {
                return;
            }
            TaskQueueCore next = core.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
            }
        }
    }

    public final int size() {
        TaskQueueCore core = (TaskQueueCore) curUpdater.get(this);
        long state = TaskQueueCore.stateUpdater.get(core);
        // state packs two 30-bit counters, in bits 0 to 29 and bits 30 to 59. Their difference is
        // masked so wraparound still gives the count. For example, low 0x3FFFFFFE and high 1 give
        // 3.
        return 0x3fffffff & ((int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state));
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            TaskQueueCore core = (TaskQueueCore) atomicReferenceFieldUpdater.get(this);
            Object element = core.poll();
            // FROZEN means the core must be replaced. Any other value, including null, is returned
            // as is.
            if (element != TaskQueueCore.FROZEN) {
                return element;
            }
            TaskQueueCore next = core.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
            }
        }
    }
}
