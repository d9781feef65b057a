/*
 * Routes each DataSourceState emitted by a flow to the matching StateObserver callback.
 */
package us.zoom.zimmsg.teamchat

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.DataSourceState
import us.zoom.proguard.StateObserver

internal class StateCollector<T>(
    private val observer: StateObserver<T>
) : FlowCollector<DataSourceState<T>> {

    override suspend fun emit(value: DataSourceState<T>) {
        handleState(value)
    }

    private suspend fun handleState(value: DataSourceState<T>) {
        when {
            value.isSuccess() -> {
                // Null data skips onSuccess and calls onEmpty.
                value.getData()?.let {
                    observer.onSuccess.invoke(it)
                } ?: observer.onEmpty.invoke()
            }

            // Failures always report code -1 with an empty message and a null third argument,
            // whatever the state holds.
            value.isFailure() -> observer.onError.invoke(-1, "", null)
            value.isLoading() -> value.consumeProgress { progress ->
                onProgress(observer, progress)
            }
        }
    }

    private fun <T> onProgress(observer: StateObserver<T>, value: Any) {
        // Only Float progress values reach onProgress; others are dropped.
        if (value is Float) {
            observer.onProgress.invoke(value)
        }
    }
}
