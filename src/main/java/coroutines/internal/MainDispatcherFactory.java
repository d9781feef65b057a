package coroutines.internal;

import coroutines.core.CoroutineContext2;

import java.util.List;

public interface MainDispatcherFactory {
    /**
     * The loader passes in the full candidate list. A null result is treated as no main
     * dispatcher.
     */
    CoroutineContext2 createDispatcher(List list);

    int getLoadPriority();

    String getFactoryName();
}
