/*
 * Wraps suspend API calls into NetworkResult values, either as one result or as a Flow, and adds
 * Flow operators that rewrite, filter, retry, time-limit and cache those results. Exceptions from
 * calls are turned into NetworkException by NetworkExceptionMapper and carried as Failure values
 * rather than thrown. cacheFirst keeps state in CacheStore under the caller's cacheKey. The
 * suspend helpers run requests one after another (combineNetworkResults) or at the same time in
 * one scope (executeParallel).
 */
package us.zoom.android.network.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import us.zoom.android.network.exception.NetworkException
import us.zoom.android.network.exception.NetworkExceptionMapper
import us.zoom.proguard.CacheStore
import us.zoom.proguard.NetworkResult2 as NetworkResult

/**
 * 网络请求扩展函数
 */

/**
 * 将API调用包装为安全的Flow
 */
inline fun <T> safeApiCallFlow(crossinline apiCall: suspend () -> T): Flow<NetworkResult<T>> = flow {
    // Empty is sent before the call starts, so collectors get a first value while the request is
    // still running.
    emit(NetworkResult.Empty)

    try {
        val result = apiCall()
        emit(NetworkResult.Success(result))
    } catch (e: Exception) {
        // Any Exception from the call becomes a Failure item, so the flow completes normally
        // instead of throwing downstream.
        val networkException = NetworkExceptionMapper.toNetworkException(e)
        emit(NetworkResult.Failure(networkException))
    }
}.flowOn(Dispatchers.IO)

/**
 * Flow扩展：映射错误
 */
fun <T> Flow<NetworkResult<T>>.mapError(
        transform: (NetworkException) -> NetworkException
): Flow<NetworkResult<T>> = map { result: NetworkResult<T> ->
    when (result) {
        is NetworkResult.Failure -> NetworkResult.Failure(transform(result.exception))
        else -> result
    }
}

/**
 * Flow扩展：仅成功值
 */
fun <T> Flow<NetworkResult<T>>.onlySuccess(): Flow<T> =
        filterIsInstance<NetworkResult.Success<T>>().map { it.data }

/**
 * Flow扩展：仅错误
 */
fun <T> Flow<NetworkResult<T>>.onlyError(): Flow<NetworkException> =
        filterIsInstance<NetworkResult.Failure>().map { it.exception }

/**
 * Flow扩展：重试逻辑
 */
fun <T> Flow<T>.retryOnError(
        times: Int = 3,
        delayMs: Long = 1000,
        predicate: (NetworkException) -> Boolean = { true }
): Flow<T> = retryWhen { cause: Throwable, attempt: Long ->
    if (attempt < times && cause is NetworkException && predicate(cause)) {
        // Only thrown NetworkExceptions are retried, not Failure items, and the wait grows
        // linearly. With the defaults, attempt 0 waits 1000 ms, attempt 1 waits 2000 ms and
        // attempt 2 waits 3000 ms; attempt 3 fails the check 3 < times and is refused.
        delay(delayMs * (attempt + 1))
        true
    } else {
        false
    }
}

/**
 * Flow扩展：映射数据
 */
fun <T, R> Flow<NetworkResult<T>>.mapData(transform: (T) -> R): Flow<NetworkResult<R>> = map { it: NetworkResult<T> ->
    it.map(transform as (T) -> R)
}

/**
 * Flow扩展：超时处理
 */
inline fun <T> Flow<NetworkResult<T>>.timeoutWithError(
        timeoutMs: Long
): Flow<NetworkResult<T>> = flow {
    try {
        withTimeout(timeoutMs) {
            // The timeout covers collecting the whole upstream, not each item, so it can fire
            // after some items have already been emitted.
            collect { value ->
                emit(value)
            }
        }
    } catch (e: TimeoutCancellationException) {
        emit(
                NetworkResult.Failure(
                        NetworkException.TimeoutError("Request timeout")
                )
        )
    } catch (e: CancellationException) {
        // Rethrown so outside cancellation reaches the caller instead of becoming a Failure item.
        // This catch must follow the TimeoutCancellationException catch, because that exception is
        // a subclass of CancellationException.
        throw e
    } catch (e: Throwable) {
        // Any other upstream error ends the flow with one Failure item.
        val exception = NetworkExceptionMapper.toNetworkException(e)
        emit(NetworkResult.Failure(exception))
    }
}


/**
 * Flow扩展：缓存优先
 */
fun <T> Flow<NetworkResult<T>>.cacheFirst(
        cacheKey: String,
        cacheTimeMs: Long = 300000 // 5分钟
): Flow<NetworkResult<T>> = flow {
    // 先尝试从缓存获取
    val cached = CacheStore.get<T>(cacheKey, cacheTimeMs)
    // A cache hit is emitted, but the network request still runs, so collectors can receive two
    // Success items.
    if (cached != null) {
        emit(NetworkResult.Success(cached))
    }

    // 然后从网络获取
    this@cacheFirst.collect { result ->
        if (result is NetworkResult.Success) {
            // Only Success data is stored; Failure and Empty pass through without touching the
            // cache.
            CacheStore.put(cacheKey, result.data)
        }
        emit(result)
    }
}

/**
 * 协程扩展：安全执行
 */
suspend inline fun <T> safeApiCall(crossinline apiCall: suspend () -> T): NetworkResult<T> {
    // Unlike safeApiCallFlow, this emits no Empty and runs the call in the caller's context.
    return try {
        val result = apiCall()
        NetworkResult.Success(result)
    } catch (e: Exception) {
        val networkException = NetworkExceptionMapper.toNetworkException(e)
        NetworkResult.Failure(networkException)
    }
}

/**
 * 协程扩展：组合多个网络请求
 */
suspend fun <T1, T2, R> combineNetworkResults(
        first: suspend () -> NetworkResult<T1>,
        second: suspend () -> NetworkResult<T2>,
        combine: (T1, T2) -> R
): NetworkResult<R> {
    // If first is not Success, second is never called and that result is returned as it is.
    val result1 = first()
    if (result1 !is NetworkResult.Success) {
        return result1 as NetworkResult<R>
    }

    val result2 = second()
    if (result2 !is NetworkResult.Success) {
        return result2 as NetworkResult<R>
    }

    // Exceptions thrown by combine are also turned into Failure.
    return try {
        NetworkResult.Success(combine(result1.data, result2.data))
    } catch (e: Exception) {
        NetworkResult.Failure(NetworkExceptionMapper.toNetworkException(e))
    }
}

/**
 * 协程扩展：并行执行多个请求
 */
suspend fun <T> List<suspend () -> NetworkResult<T>>.executeParallel(): List<NetworkResult<T>> = coroutineScope {
    // Each request runs in its own async child of coroutineScope, and awaitAll keeps the input
    // order in the output list. An exception thrown by one request cancels the others and is
    // rethrown.
    map { request ->
        async { request() }
    }.awaitAll()
}
