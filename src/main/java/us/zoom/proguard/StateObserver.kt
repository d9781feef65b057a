package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** The hooks a page sets for a data source's states (see [observeState]). */
class StateObserver<T> {
    var onLoading: () -> Unit = {}
        private set
    var onProgress: (Float) -> Unit = {}
        private set
    var onSuccess: (T) -> Unit = {}
        private set
    /** Success with what asked for the data (the state's trigger code). */
    var onTriggeredSuccess: (T, Int) -> Unit = { _, _ -> }
        private set
    var onEmpty: () -> Unit = {}
        private set
    var onError: (Int?, String?, Throwable?) -> Unit = { _, _, _ -> }
        private set
    var onComplete: () -> Unit = {}
        private set
    var onCancel: () -> Unit = {}
        private set

    fun onLoading(block: () -> Unit) {
        onLoading = block
    }

    fun onProgress(block: (Float) -> Unit) {
        onProgress = block
    }

    fun onSuccess(block: (T) -> Unit) {
        onSuccess = block
    }

    fun onSuccess(block: (T, Int) -> Unit) {
        onTriggeredSuccess = block
    }

    fun onEmpty(block: () -> Unit) {
        onEmpty = block
    }

    fun onError(block: (Int?, String?, Throwable?) -> Unit) {
        onError = block
    }

    fun onComplete(block: () -> Unit) {
        onComplete = block
    }

    fun onCancel(block: () -> Unit) {
        onCancel = block
    }
}

/**
 * Callbacks are registered before collection starts. Collection runs until the owner is destroyed,
 * including while it is stopped.
 */
fun <T> Flow<DataSourceState<T>>.observeState(owner: LifecycleOwner, listener: StateObserver<T>.() -> Unit) {
    val stateObserver = StateObserver<T>()
    listener.invoke(stateObserver)
    owner.lifecycleScope.launch {
        this@observeState.collect(DataStateCollector(stateObserver))
    }
}

/**
 * onLoading runs when a load starts (not again for its progress states), onComplete after its
 * success, empty result or failure; a cancelled load ends with onCancel only.
 */
private class DataStateCollector<T>(
    private val observer: StateObserver<T>
) : FlowCollector<DataSourceState<T>> {
    private var loading = false

    override suspend fun emit(value: DataSourceState<T>) {
        when {
            value.isSuccess() -> {
                // Success with null data is reported through onEmpty, never onSuccess.
                value.getData()?.let {
                    observer.onSuccess.invoke(it)
                    observer.onTriggeredSuccess.invoke(it, value.getTriggerBy())
                } ?: observer.onEmpty.invoke()
                finish()
            }

            // Every failure reports code -1 and an empty message, with the cause the source gave.
            value.isFailure() -> {
                observer.onError.invoke(-1, "", value.getError())
                finish()
            }

            value.isCancelled() -> {
                loading = false
                observer.onCancel.invoke()
            }

            value.isLoading() -> {
                if (!loading) {
                    loading = true
                    observer.onLoading.invoke()
                }
                // Only Float progress is forwarded.
                value.consumeProgress { progress ->
                    if (progress is Float) observer.onProgress.invoke(progress)
                }
            }
        }
    }

    private fun finish() {
        loading = false
        observer.onComplete.invoke()
    }
}
