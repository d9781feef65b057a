package coroutines.internal;

import coroutines.core.ContextElement;

import kotlin.coroutines.CoroutineContext;

public final class ParallelScopeState {
    public int index;
    public final CoroutineContext context;
    public final Object[] values;
    public final ContextElement[] jobs;

    /**
     * values and jobs always have the same length. index starts at 0.
     */
    public ParallelScopeState(int size, CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.jobs = new ContextElement[size];
    }
}
