/*
 * Describes a source of the main coroutine dispatcher with a load priority and a name.
 */
package coroutines.internal;

import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.List;

public interface MainDispatcherFactory {
    MainCoroutineDispatcher createDispatcher(List list);

    int getLoadPriority();

    String getFactoryName();
}
