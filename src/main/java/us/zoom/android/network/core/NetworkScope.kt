/*
 * Runs network operations on one shared coroutine scope, backed by an executor-based dispatcher
 * and a SupervisorJob, so one failing call does not cancel its siblings. Each entry point launches
 * a coroutine, runs the suspend operation, and turns thrown exceptions into a mapped network
 * failure. It then delivers the outcome on the main dispatcher. The entry points differ only in
 * how they report: a single callback, a listener, separate state callbacks, flow collection, or a
 * blocking return value. Every launched job is a child of the same job, so cancelAll stops running
 * work but leaves the scope usable, while shutdown ends it.
 */
package us.zoom.android.network.core

import java.io.IOException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import us.zoom.android.network.exception.NetworkException
import us.zoom.android.network.exception.NetworkExceptionMapper
import us.zoom.proguard.EventBus2
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkListener
import us.zoom.proguard.NetworkResult2

/**
 * Internal network coroutine scope
 *
 * Module-internal CoroutineScope factory. Uses a dedicated
 * dispatcher + job, providing unified coroutine lifecycle management and exception handling.
 */
internal object NetworkScope {

    /** Network-dedicated dispatcher backed by the io executor */
    private val dispatcher: ExecutorCoroutineDispatcher =
        EventBus2.io().asCoroutineDispatcher()

    /** Scope-level SupervisorJob — children do not cancel each other (one failure does not affect others) */
    private val job: CompletableJob = SupervisorJob()

    /**
     * The exception handler only sees exceptions that escape a launched coroutine, such as one
     * thrown inside a result callback; it logs them and does not rethrow.
     */
    val scope: CoroutineScope =
        CoroutineScope(
            dispatcher + job + CoroutineExceptionHandler { _, e ->
                Logger2.error("NetworkScope", "uncaught in network scope: ${e.message}", e)
            }
        )

    // ───────── Execution entries ─────────

    fun <T> execute(
        operation: suspend () -> NetworkResult2<T>,
        onResult: (NetworkResult2<T>) -> Unit
    ): Job {
        // The operation runs on the network dispatcher, and only the finished result moves to
        // Main, so onResult never runs on the io executor.
        return scope.launch {
            val result: NetworkResult2<T> = try {
                operation()
            } catch (e: Exception) {
                NetworkResult2.Failure(
                    NetworkExceptionMapper.toNetworkException(e)
                )
            }
            withContext(Dispatchers.Main) {
                onResult(result)
            }
        }
    }

    fun <T> run(
        operation: suspend () -> NetworkResult2<T>,
        onListener: (NetworkListener<T>) -> Unit
    ): Job {
        return scope.launch {
            // A fresh listener is handed to onListener before the operation starts, so callbacks
            // must be registered inside onListener; any callback left null is skipped.
            val listener = NetworkListener<T>()
            onListener(listener)
            val result = try {
                operation()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listener.onError?.invoke(NetworkExceptionMapper.toNetworkException(e))
                }
                // Returning here skips the success/empty dispatch below, so onError fires exactly
                // once for a thrown exception.
                return@launch
            }
            withContext(Dispatchers.Main) {
                // A Failure that is returned rather than thrown falls to the else branch and is
                // reported as UnknownError, not as its own exception.
                when {
                    result.isSuccess() -> listener.onSuccess?.invoke(result as NetworkResult2.Success<T>)
                    result.isEmpty() -> listener.onEmpty?.invoke(NetworkResult2.Empty)
                    else -> listener.onError?.invoke(
                        NetworkException.UnknownError("result target class type is not success.")
                    )
                }
            }
        }
    }

    fun <T> executeWithStates(
        operation: suspend () -> NetworkResult2<T>,
        onLoading: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ): Job {
        return scope.launch {
            val result = try {
                // onLoading runs on Main before the operation; if it throws, the operation never
                // runs and the exception goes to onError.
                onLoading?.let { callback ->
                    withContext(Dispatchers.Main) { callback() }
                }
                operation()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Unlike the other entry points, this passes the raw exception without mapping
                    // it.
                    onError?.invoke(e)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // An Empty result invokes no callback at all.
                when (result) {
                    is NetworkResult2.Success -> onSuccess?.invoke(result.data)
                    is NetworkResult2.Failure -> onError?.invoke(result.exception)
                    is NetworkResult2.Empty -> { /* Empty state, can be handled separately */
                    }
                }
            }
        }
    }

    fun <T> executeFlow(
        flow: Flow<NetworkResult2<T>>,
        onResult: (NetworkResult2<T>) -> Unit
    ): Job {
        return scope.launch {
            // catch sits before flowOn, so it and the upstream flow run on IO, which is why it
            // switches to Main itself. It handles only upstream errors, not ones thrown in
            // collect, and emits one final Failure before completion.
            flow
                .catch { e ->
                    val failure = NetworkResult2.Failure(
                        NetworkExceptionMapper.toNetworkException(e)
                    )
                    withContext(Dispatchers.Main) {
                        onResult(failure)
                    }
                }
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        onResult(result)
                    }
                }
        }
    }

    /**
     * Blocks the calling thread until the result is ready. Exceeding timeoutMs (default 30000)
     * throws a timeout exception, which the catch maps into a Failure.
     */
    fun <T> executeBlocking(
        operation: suspend () -> NetworkResult2<T>,
        timeoutMs: Long = 30_000
    ): NetworkResult2<T> = runBlocking(dispatcher) {
        try {
            withTimeout(timeoutMs) {
                operation()
            }
        } catch (e: Exception) {
            NetworkResult2.Failure(
                NetworkExceptionMapper.toNetworkException(e)
            )
        }
    } as NetworkResult2<T>

    fun <T> executeOn(
        dispatcher: CoroutineDispatcher,
        operation: suspend () -> NetworkResult2<T>,
        onResult: (NetworkResult2<T>) -> Unit
    ): Job {
        return scope.launch {
            val result: NetworkResult2<T> = try {
                // Only the operation moves to the given dispatcher; the coroutine stays a child of
                // the scope job, so cancelAll still reaches it.
                withContext(dispatcher) { operation() }
            } catch (e: Exception) {
                NetworkResult2.Failure(
                    NetworkExceptionMapper.toNetworkException(e)
                )
            }
            withContext(Dispatchers.Main) { onResult(result) }
        }
    }

    // ───────── Lifecycle management ─────────

    /**
     * Cancel all concurrent coroutines under current scope
     */
    fun cancelAll() {
        // Only the children are cancelled; the job itself stays active, so later launches still
        // run.
        job.children.forEach { it.cancel() }
    }

    /** Check whether scope is still active */
    fun isActive(): Boolean = scope.isActive

    /** Close network scope: cancels the job and closes the dispatcher */
    @Throws(IOException::class)
    fun shutdown() {
        // The job is cancelled before the dispatcher is closed, so running children are cancelled
        // first. After this, isActive reports false.
        job.cancel()
        dispatcher.close()
    }
}
