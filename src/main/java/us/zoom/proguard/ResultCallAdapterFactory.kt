/*
 * A Retrofit call adapter for methods declared as Call<NetworkResult2<T>>: their outcome always
 * arrives as a successful Response carrying a NetworkResult2. get picks the body type T out of the
 * declared type, and ResultCallAdapter tells Retrofit to convert bodies to T. ResultCall wraps the
 * real call and maps each reply through toResult and each thrown failure through the exception
 * mapper. The other Call methods go straight to the wrapped call.
 */
package us.zoom.proguard

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import us.zoom.android.network.exception.NetworkException
import us.zoom.android.network.exception.NetworkExceptionMapper

/**
 * Lets a service method (suspend or Call) return NetworkResult2<T>: the call never throws; an HTTP
 * error, a transport failure or a conversion error becomes a Failure, a reply without body Empty.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null declines the type, so Retrofit goes on to its other adapter factories.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != NetworkResult2::class.java) {
            return null
        }
        // A raw NetworkResult2 fails with this message when Retrofit builds the adapter for the
        // method, not at the first reply.
        check(resultType is ParameterizedType) { "NetworkResult2 must name its data type, e.g. NetworkResult2<User>" }
        // For Call<NetworkResult2<User>> the body type is User, so the converter parses replies as
        // User.
        return ResultCallAdapter<Any>(getParameterUpperBound(0, resultType))
    }

    private class ResultCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, Call<NetworkResult2<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<NetworkResult2<T>> = ResultCall(call)
    }

    private class ResultCall<T>(private val delegate: Call<T>) : Call<NetworkResult2<T>> {

        override fun enqueue(callback: Callback<NetworkResult2<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Every HTTP reply, even a 404, reaches the caller's onResponse as a success
                    // wrapping toResult's verdict.
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                // Transport and conversion failures also end as successful responses holding a
                // Failure, so callers never get onFailure.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    val failure = NetworkResult2.Failure(NetworkExceptionMapper.toNetworkException(t))
                    callback.onResponse(this@ResultCall, Response.success(failure))
                }
            })
        }

        override fun execute(): Response<NetworkResult2<T>> {
            // I/O and conversion exceptions from execute map the same way as in enqueue; only
            // Exception is caught, so Errors still propagate.
            val result = try {
                toResult(delegate.execute())
            } catch (e: Exception) {
                NetworkResult2.Failure(NetworkExceptionMapper.toNetworkException(e))
            }
            return Response.success(result)
        }

        /**
         * The clone wraps a clone of the delegate, so the copy keeps the same mapping.
         */
        override fun clone(): Call<NetworkResult2<T>> = ResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        internal fun <T> toResult(response: Response<T>): NetworkResult2<T> {
            if (response.isSuccessful) {
                // A 2xx reply without a body, e.g. 204, becomes Empty rather than Success.
                val body = response.body() ?: return NetworkResult2.Empty
                return NetworkResult2.Success(body)
            }
            val code = response.code()
            // trim drops the trailing space when the status message is empty, e.g. "HTTP 404".
            val message = "HTTP $code ${response.message()}".trim()
            // 401 and 403 map to AuthError, any 5xx to ServerError, and every other non-2xx code
            // such as 404 or 429 to NetworkError, each keeping the code.
            val exception = when (code) {
                401, 403 -> NetworkException.AuthError(message, code)
                in 500..599 -> NetworkException.ServerError(message, code)
                else -> NetworkException.NetworkError(message, code)
            }
            return NetworkResult2.Failure(exception)
        }
    }
}
