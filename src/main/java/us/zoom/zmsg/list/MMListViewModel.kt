/*
 * Base view model for paged lists. It holds the current PagedListLoader, turns that loader's
 * result states into overridable callbacks, and exposes a loading flag and a refresh event stream.
 * switchDataSource must run before loadData, which does nothing while no source is set. Loaded
 * pages then flow through onDataLoaded into the subclass's DataLoader. Loading and completion
 * states also emit true and false on the loading flow and call onSwitchShown and onSwitchHidden.
 */
package us.zoom.zmsg.list

import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.DataLoader
import us.zoom.proguard.ListItem
import us.zoom.proguard.ListLoadRequest
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.observeState
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.util.describeError

@StabilityInferred(parameters = 0)
abstract class MMListViewModel<K, V : ListItem<K>> : ViewModel(), IZMViewModel {

    private var dataSource: PagedListLoader<K, V>? = null
    /**
     * Starts as true, so collectors see a loading state before the first result arrives.
     */
    private val loadingState =
        MutableStateFlow(true)
    private val loadingStateFlow: StateFlow<Boolean> = loadingState
    /**
     * Has no replay or buffer, so an emit suspends until current collectors take it, and later
     * collectors miss earlier events.
     */
    private val mutableRefreshEvents = MutableSharedFlow<Any?>()
    private val refreshEvents: SharedFlow<Any?> = mutableRefreshEvents
    private val mutableVisibleLiveData = MutableLiveData<Boolean?>(true)

    val visibleLiveData: LiveData<Boolean?> = mutableVisibleLiveData

    override val reactionFlow: SharedFlow<Any?>
        get() = refreshEvents

    /**
     * postValue may be called from any thread; if several posts arrive before the main thread
     * runs, only the last one is delivered.
     */
    fun setVisible(visible: Boolean) {
        this.mutableVisibleLiveData.postValue(visible)
    }

    open fun refresh() {
        getDataLoader().refresh()
    }

    @DataScopeGuard
    @CallSuper
    open fun switchDataSource(lifecycleOwner: LifecycleOwner, value: PagedListLoader<K, V>) {
        this.dataSource = value
        // If getResults() returns null, the source is still stored, but none of these callbacks
        // fire.
        value.getResults()?.observeState(lifecycleOwner) {
            onSuccess { onDataLoaded(it.list, it.loadMore) }
            onEmpty { onDataEmpty() }
            onError { code, msg, e -> onRequestFailed(code, msg, e) }
            onLoading {
                // emit is a suspend call, so it is launched in viewModelScope rather than called
                // inline.
                viewModelScope.launch { loadingState.emit(true) }
                onSwitchShown()
            }
            onProgress { this@MMListViewModel.onProgress(it) }
            onComplete {
                viewModelScope.launch { loadingState.emit(false) }
                onSwitchHidden()
            }
        }
    }

    open fun onDataEmpty() {
        Logger2.d(this.getLogTag(), "data request return empty")
    }

    open fun onDataLoaded(list: List<V>, loadMore: Boolean) {
        Logger2.d(
            getLogTag(),
            "data request return success, count: ${list.size}, load more: $loadMore"
        )
        // The second argument is the negation of loadMore; for example, loadMore = true passes
        // false.
        getDataLoader().setResults(list, !loadMore)
    }

    open fun onRequestFailed(code: Int?, msg: String?, e: Throwable?) {
        Logger2.d(getLogTag(), "data request return failed${describeError(code, msg, e)}")
    }

    open fun onProgress(progress: Float) {
        Logger2.d(
            getLogTag(),
            "data request progress $progress"
        )
    }

    fun loadData(loadMore: Boolean = false, loadArg: ListLoadRequest? = null) {
        // Returns silently while no data source is set.
        val src = this.dataSource ?: return
        src.load(getDataLoader().getRequest(), loadMore, loadArg)
    }

    open fun onSortChange(sort: ListRefreshEvent<V>) {
        Logger2.e(getLogTag(), "onSortChange: $sort, update list order")
        // Reorders the list only when the loader reports a sort.
        if (getDataLoader().hasSort()) {
            getDataLoader().applySort()
        }
    }

    fun getDataSource(): PagedListLoader<K, V>? = this.dataSource

    /**
     * Unlike switchDataSource, this only stores the loader and does not observe its results.
     */
    fun setDataSource(dataSource: PagedListLoader<K, V>?) {
        this.dataSource = dataSource
    }

    /**
     * Exposes the writable flow, so other code can emit events that collectors of reactionFlow
     * receive.
     */
    fun getMutableRefreshEvents(): MutableSharedFlow<Any?> {
        return mutableRefreshEvents
    }

    fun getLoadingStateFlow(): StateFlow<Boolean> {
        return loadingStateFlow
    }

    abstract fun getDataLoader(): DataLoader<K, V>

    abstract fun getLogTag(): String

    open fun onSwitchHidden() {}

    open fun onSwitchShown() {}
}
