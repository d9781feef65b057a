/*
 * Holds per-slot state for one coroutine context: two arrays of the given length, kept side by
 * side, and an index that starts at zero.
 */
package coroutines.internal;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.coroutines.CoroutineContext;

public final class ParallelScopeState {
    public int index;
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement[] jobs;

    public ParallelScopeState(int size, CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.jobs = new ThreadContextElement[size];
    }
}
