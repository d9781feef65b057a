package us.zoom.zimmsg.teamchat

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import androidx.lifecycle.LifecycleEventObserver
import us.zoom.proguard.SimpleViewModelStoreOwner
import us.zoom.proguard.TabBarSharedViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TabBarViewModel

/**
 * Returns the element at [position], throwing if the position is outside the collection.
 */
fun <T> Collection<T>.elementAtChecked(position: Int): T? {
    // A position from 0 to size - 1 passes; size 3 accepts 0, 1 and 2.
    requireInBounds(position, this) { "position[$position] out of range(0,${size})" }
    for ((index, item) in withIndex()) {
        if (position == index) {
            return item
        }
    }
    return null
}

/**
 * Removes the first occurrence of [element] and returns its former index, or -1 if it is absent.
 */
fun <T> MutableIterable<T>.removeAndGetIndex(element: T): Int {
    val iterator = iterator()
    var index = 0
    while (iterator.hasNext()) {
        // Matching uses equals, and only the first match is removed.
        if (element == iterator.next()) {
            iterator.remove()
            return index
        }
        index++
    }
    return -1
}

fun <R> requireInBounds(
    position: Int,
    collection: Collection<R>,
    errorBlock: () -> String = { "Out of bounds in collection[$collection]: position[$position]" },
) {
    if (position < 0 || position >= collection.size) {
        throw RuntimeException(errorBlock.invoke())
    }
}

fun <T, R> checkIndexOrElse(
    collection: Collection<T>,
    position: Int,
    onErrorBlock: (() -> Unit)? = null,
    onStopBlock: (() -> R?)? = null,
    onNextBlock: (() -> Unit)? = null,
) {
    if (position < 0 || position >= collection.size) {
        // The error block only runs when there is no stop block or it yields null.
        if (onStopBlock?.invoke() == null) {
            onErrorBlock?.invoke()
        }
    } else {
        onNextBlock?.invoke()
    }
}

fun requireTrue(valueBlock: () -> Boolean, errorBlock: () -> String = { "No meeting with condition" }) {
    if (!valueBlock.invoke()) {
        throw RuntimeException(errorBlock.invoke())
    }
}

/**
 * Shows [showingView] and hides [hidingView] while the flow emits true, and the opposite otherwise.
 * Collection always happens on the main thread.
 */
suspend fun Flow<Boolean>.collectUiShowingOpposite(showingView: View, hidingView: View) {
    val block: (Boolean) -> Unit = { showing ->
        if (showing) {
            showingView.visibility = View.VISIBLE
            hidingView.visibility = View.GONE
        } else {
            hidingView.visibility = View.VISIBLE
            showingView.visibility = View.GONE
        }
    }
    // Already on the main thread, collection runs directly; otherwise it switches to Main, so
    // views are only touched there.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        collect(block)
    } else {
        withContext(Dispatchers.Main) {
            collect(block)
        }
    }
}

/**
 * The lambda reads viewModelStoreOwner only when an event arrives, so declaring that property
 * further down the file does not matter here.
 */
private val sharedInstance: LifecycleEventObserver = LifecycleEventObserver { owner, event ->
    when(event) {
        // Clearing the store calls onCleared on every held view model, so later getters build
        // fresh instances.
        Lifecycle.Event.ON_DESTROY -> viewModelStoreOwner.viewModelStore.clear()
        else -> {}
    }
}

fun getSharedInstance() = sharedInstance

private val viewModelStoreOwner = SimpleViewModelStoreOwner()

/**
 * Both getters share one store, so every caller gets the same instance until the store is cleared.
 */
fun getSharedViewModel() = ViewModelProvider(getViewModelStoreOwner()).get(TabBarSharedViewModel::class.java)

fun getTabBarViewModel() = ViewModelProvider(getViewModelStoreOwner()).get(TabBarViewModel::class.java)

fun getViewModelStoreOwner() = viewModelStoreOwner
