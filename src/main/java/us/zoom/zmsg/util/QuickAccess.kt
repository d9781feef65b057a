package us.zoom.zmsg.util

import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.BackgroundDeliverable
import androidx.lifecycle.ViewModelLazy
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment

/**
 * Launch a coroutine in the view scope.
 */
fun Fragment.launchInViewScope(
    block: suspend CoroutineScope.() -> Unit
): Job {
    // A fragment without a host has no view, and reading viewLifecycleOwner then throws
    // IllegalStateException, so the view scope is not touched on this path.
    return if (host == null) {
        Job()
    } else {
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }
}

/**
 * Launch a coroutine when lifecycle is resumed, or at once when [doInBackground] is set.
 */
fun LifecycleOwner.launchOnResumed(
    doInBackground: Boolean,
    block: suspend () -> Unit
) {
    // The state is checked once, at call time; when the check fails the block is dropped, not held
    // until the owner resumes.
    if (doInBackground || isAtLeastState(Lifecycle.State.RESUMED)) {
        lifecycleScope.launch {
            block()
        }
    }
}


/**
 * Returns whether all bits of [mask] are set in this value.
 */
fun Long.hasMask(mask: Long) =
    this and mask == mask

/**
 * Suspends until the current thread's message queue is idle.
 */
private suspend fun awaitIdleQueue(): Unit = suspendCancellableCoroutine { cont ->
    Looper.myQueue().addIdleHandler {
        // This must run on a thread with a Looper; it resumes when that thread's queue next goes
        // idle.
        cont.resume(Unit)
        // Returning false removes the handler after its first call, so the continuation is resumed
        // at most once.
        false
    }
}


/**
 * Run a [block] when the lifecycle is resumed, or at once when [doInBackground] is set.
 */
fun LifecycleOwner.runWhenResumed(doInBackground: Boolean, block: () -> Unit) {
    // The block runs synchronously, and only if the check passes now; it is never deferred.
    if (doInBackground || isAtLeastState(Lifecycle.State.RESUMED)) {
        block()
    }
}

/**
 * Run a block when the lifecycle is resumed.
 */
fun LifecycleOwner.runWhenResumed(block: () -> Unit) = runWhenResumed(false, block)

/**
 * Run a block when the lifecycle is started.
 */
fun LifecycleOwner.runWhenStarted(block: () -> Unit) {
    if (isAtLeastState(Lifecycle.State.STARTED)) {
        block()
    }
}

/**
 * Suspends until the current thread's message queue is idle.
 */
suspend fun awaitIdle() = awaitIdleQueue()

/**
 * Check whether the lifecycle is at least [state].
 */
fun LifecycleOwner.isAtLeastState(state: Lifecycle.State) =
    lifecycle.currentState.isAtLeast(state)



/**
 * Creates a failed [Result] holding an [Exception] with [msg].
 */
fun <R> Result.Companion.failed(msg: String): Result<R> {
    return Result.failure(Exception(msg))
}

/**
 * Adds the [item] to this list and returns it.
 */
fun <T> MutableList<T>.addItem(item: T): T {
    add(item)
    return item
}

/**
 * Describe the error according to the given errorCode, errorMsg and [Exception].
 */
fun describeError(errorCode: Int?, errorMsg: String?, exception: Throwable?): String {
    return StringBuilder().apply {
        // Each part starts with ", ", so describeError(404, null, null) gives ", errorCode = 404",
        // and all nulls give "".
        errorCode?.let { append(", errorCode = $errorCode") }
        errorMsg?.let { append(", errorMsg = $errorMsg") }
        exception?.let { append(", exception = ${it.message}") }
    }.toString()
}

/**
 * Emits [value] to [flow] in the view lifecycle scope.
 */
fun <T> Fragment.emitEvent(flow: MutableSharedFlow<T>, value: T) {
    // emit suspends, so it runs in its own coroutine; this call returns before the value is
    // delivered.
    launchInViewScope { flow.emit(value) }
}

/**
 * Get [FragmentManager] from a [Fragment].
 */
fun Fragment.findFragmentManager(): FragmentManager? {
    // parentFragmentManager throws IllegalStateException when the fragment is not associated with
    // a FragmentManager.
    return when (this) {
        is ZMFragment -> getFragmentManagerByType(1)
        else -> (activity as? ZMActivity)?.supportFragmentManager ?: parentFragmentManager
    }
}

/**
 * Creates a [MutableSharedFlow] with its default settings.
 */
fun <T> Fragment.createEventFlow(): MutableSharedFlow<T> {
    // With no replay and no buffer, a value emitted while nothing collects is lost, and emit
    // suspends until every collector has taken it.
    return MutableSharedFlow()
}

/**
 * Adds the element to this [List] if it's not `null`.
 */
fun <T> MutableList<T & Any>.addIfNotNull(element: T) {
    // The element type is the non-null form of T, so null never enters the list.
    if (element != null) {
        add(element)
    }
}

/**
 * Collects this [Boolean] [Flow]: on `true` shows [visibleView] and hides [hiddenView], on `false` the reverse.
 */
suspend fun Flow<Boolean>.bindVisibilityToggle(
    visibleView: View,
    hiddenView: View,
    onToggle: (Boolean) -> Unit = {}
) {
    // This suspends for as long as the flow runs, and onToggle sees each value only after both
    // views are updated.
    this.collect{ shouldHidden ->
        visibleView.visibility = if (shouldHidden) View.VISIBLE else View.GONE
        hiddenView.visibility = if (shouldHidden) View.GONE else View.VISIBLE
        onToggle(shouldHidden)
    }

}

/**
 * Launches [block] once the current thread's message queue is idle.
 */
fun CoroutineScope.launchOnIdle(block: suspend () -> Unit) {
    launch {
        // The idle wait uses the Looper of the thread the scope's dispatcher runs this on; if the
        // scope is cancelled first, block never runs.
        awaitIdle()
        block()
    }
}

/**
 * Replaces all elements with all elements of the [list].
 *
 * @param list the list whose elements will be added.
 */
fun <T> MutableList<T>.replaceAll(list: List<T>?) {
    // A null list leaves this list empty.
    clear()
    if (list != null) {
        addAll(list)
    }
}

/**
 * Runs [block] if the [Boolean] receiver is `true`.
 * @return the receiver [Boolean] value.
 */
inline fun Boolean.ifTrue(block: () -> Unit): Boolean {
    if (this) block()
    // Returning the receiver lets calls chain, as in flag.ifTrue { }.ifFalse { }.
    return this
}

/**
 * Runs [block] if the [Boolean] receiver is `false`.
 * @return the receiver [Boolean] value.
 */
inline fun Boolean.ifFalse(block: () -> Unit): Boolean {
    if (!this) block()
    return this
}

/**
 * Runs [action] on each element that satisfies the [predicate].
 */
inline fun <T> Iterable<T>.forEachMatching(predicate: (T) -> Boolean, action: (T) -> Unit) =
    forEach { if (predicate(it)) action(it) }

/**
 * Collects [flow] in the view lifecycle scope, see [collectInLifecycleScope].
 */
fun <T> Fragment.collectInViewScope(
    flow: Flow<T>,
    doInBackground: Boolean = false,
    collector: FlowCollector<T>, ) = collectInLifecycleScope(viewLifecycleOwner.lifecycleScope, flow, doInBackground, collector)

/**
 * Collects [data] as a flow with an unlimited buffer in the view lifecycle scope.
 */
fun <T> Fragment.collectLiveData(
    data: LiveData<T>,
    doInBackground: Boolean = false,
    collector: FlowCollector<T>
) = collectInViewScope(data.asFlow().buffer(Channel.UNLIMITED), doInBackground, collector)

/**
 * Collects [flow] in [scope] and hands each value to [collector] through [launchOnResumed],
 * unless the fragment is detached.
 */
fun <T> Fragment.collectInLifecycleScope(
    scope: LifecycleCoroutineScope,
    flow: Flow<T,>,
    doInBackground: Boolean = false,
    collector: FlowCollector<T>
) {
    scope.launch {
        flow.collect {
            // A detached fragment drops the value; it is not redelivered later.
            if (!isDetached) {
                val executeInBackground = (it as? BackgroundDeliverable)?.canDeliverInBackground() == true
                // The check and the launch use the fragment's own lifecycle, not [scope]. Each
                // value gets a new coroutine, and one that arrives while not resumed is dropped
                // unless it is a BackgroundDeliverable that allows it.
                launchOnResumed(doInBackground || executeInBackground) {
                    collector.emit(it)
                }
            }
        }
    }
}

/**
 * Collects [data] as a flow in [scope], see [collectInLifecycleScope].
 */
fun <T> Fragment.collectLiveDataInScope(
    scope: LifecycleCoroutineScope,
    data: LiveData<T>,
    doInBackground: Boolean = false,
    collector: FlowCollector<T>
) = collectInLifecycleScope(scope, data.asFlow(), doInBackground, collector)

/**
 * Runs [block] on this view if it is [View.GONE] and returns the view.
 */
inline fun <T : View> T.ifGone(block: T.() -> Unit) = apply {
    // INVISIBLE matches neither this nor ifVisible.
    if (visibility == View.GONE) {
        block()
    }
}

/**
 * Runs [block] on this view if it is [View.VISIBLE] and returns the view.
 */
inline fun <T : View> T.ifVisible(block: T.() -> Unit) = apply {
    if (visibility == View.VISIBLE) {
        block()
    }
}

/**
 * Executes the [block] action if the [T] value is equal to null.
 */
inline fun <T> T?.ifNull(block: () -> Unit) =
    this ?: run {
        // A non-null receiver is returned unchanged; otherwise block runs and the result is null.
        block()
        null
    }

/**
 * Returns the only element of the [List] if it has exactly one and it matches [condition], else `null`.
 */
fun <T> List<T>?.findSingle(condition: (T) -> Boolean): T? {
    // [a] with a matching gives a. [a, b] gives null even if both match, and so do null and empty
    // lists.
    return if (this?.size == 1) {
        this.find(condition)
    } else {
        null
    }
}

/**
 * Runs the [block] action on the list, then clears it.
 */
inline fun <T> MutableList<T>.consumeAndClear(block: MutableList<T>.() -> Unit) {
    // If block throws, the list is not cleared.
    block()
    clear()
}

/**
 * Runs the [block] action on the map, then clears it.
 */
inline fun <K, V> MutableMap<K, V>.consumeAndClear(block: MutableMap<K, V>.() -> Unit) {
    // If block throws, the map is not cleared.
    block()
    clear()
}

/**
 * Collects [flow] with [collector] while the view lifecycle is at least [Lifecycle.State.STARTED].
 */
fun <T> Fragment.collectOnStart(flow: Flow<T>, collector: FlowCollector<T>) {
    // viewLifecycleOwner throws IllegalStateException when the fragment has no view.
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled on stop and starts again on the next start, so a cold flow
        // restarts from its beginning.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

/**
 * Collects [flow] with [consumer] while this lifecycle is at least [Lifecycle.State.STARTED].
 */
fun <T> LifecycleOwner.collectOnStartJava(flow: Flow<T>, consumer: Consumer<T>) {
    lifecycleScope.launch {
        // As with collectOnStart, each start begins a fresh collection.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { consumer.accept(it) }
        }
    }
}

private fun Fragment.getDefaultViewModelFactory(): ViewModelProvider.Factory {
    return (this as Fragment).defaultViewModelProviderFactory;
}

/**
 * Creates a lazy [ViewModel] of [viewModelClass]; without [factoryProducer] the fragment's default factory is used.
 */
@MainThread
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // The default factory is read only when the ViewModel is first created.
    val factoryPromise = factoryProducer ?: { getDefaultViewModelFactory() }

    return ViewModelLazy(
        viewModelClass,
        storeProducer,
        factoryPromise
    )
}

/**
 * Lazy [ViewModel] kept in the hosting activity's store.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.fragmentViewModel(
    noinline viewModelProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // The activity's store is used, so fragments of one activity share this instance, and it
    // outlives the fragment.
    return createViewModelLazy(
        VM::class,
        ActivityViewModelStoreSupplier(this),
        viewModelProducer ?: ActivityViewModelFactorySupplier(this)
    )
}

/**
 * Get a String value from string resource id.
 */
fun ViewModel.getStringRes(id: Int) = AppContextHolder.getString(id) ?: ""

/**
 * Get a formatted String with arguments from string resource id.
 */
fun ViewModel.getFormattedStringRes(id: Int, vararg args: Any) = AppContextHolder.getFormattedString(id, *args) ?: ""
