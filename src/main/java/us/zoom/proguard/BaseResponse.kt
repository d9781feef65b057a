package us.zoom.proguard

/**
 * The envelope of a server reply that carries a business status around its data. A converter made
 * with a BaseResponse class checks isSuccess() and hands on data().
 */
interface BaseResponse<T> {
    fun isSuccess(): Boolean

    fun code(): Int

    fun message(): String?

    fun data(): T?
}
