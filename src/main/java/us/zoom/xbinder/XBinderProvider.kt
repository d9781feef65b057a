/*
 * Receives cross-process calls. call unmarshals the RpcArgument from the extras, gets the served
 * object from ServiceRegistry, runs the named method by reflection and answers with a marshalled
 * ReturnParcel carrying the time taken. onCreate must install the config from createBinder before
 * any call, since failures go to its exception handler. The ContentProvider data methods answer
 * nothing.
 */
package us.zoom.xbinder

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import us.zoom.proguard.ReturnParcel

/**
 * The IPC endpoint of a process: other processes call it (ContentResolver.call with
 * METHOD_INVOKE and a marshalled RpcArgument) and it runs the named method on the served object
 * of that class (ServiceRegistry), answering with a marshalled ReturnParcel.
 */
abstract class XBinderProvider : ContentProvider() {

    companion object {
        const val METHOD_INVOKE = "xbinder_invoke"
        const val KEY_ARGUMENT = "xbinder_argument"
        const val KEY_RESULT = "xbinder_result"
        const val ERROR_INVOKE = 2
    }

    /** Builds this process's IPC config (logger, error handler, service finders). */
    abstract fun createBinder(context: Context): XBinderConfig

    /** Classes remote processes may call, besides the ones the service finders create. */
    open fun getServiceClasses(): MutableList<Class<*>>? = null

    override fun onCreate(): Boolean {
        val ctx = context ?: return false
        // This is installed first because ServiceRegistry.getService loads classes through
        // XBinderConfig.current()'s class loader, and the error path uses its exception handler.
        XBinderConfig.install(createBinder(ctx))
        getServiceClasses()?.forEach { ServiceRegistry.registerServiceClass(it) }
        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != METHOD_INVOKE) {
            return super.call(method, arg, extras)
        }
        // A call without argument bytes gets null, which ProcessBinderApi.call treats the same as
        // an unreachable provider.
        val bytes = extras?.getByteArray(KEY_ARGUMENT) ?: return null
        // The timing starts before unmarshalling, so the time reported in the ReturnParcel
        // includes reading the argument.
        val start = SystemClock.elapsedRealtime()
        val result = try {
            val parcel = Parcel.obtain()
            val argument = try {
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                RpcArgument(parcel)
            } finally {
                // The parcel is recycled once RpcArgument has been read, even when unmarshalling
                // throws.
                parcel.recycle()
            }
            invoke(argument, start)
        } catch (e: ClassNotFoundException) {
            ReturnParcel(XBinderException.EXCEPTION_CLASS_NOT_FOUND, e.message, null, SystemClock.elapsedRealtime() - start)
        } catch (e: Throwable) {
            XBinderConfig.exceptionHandler().handle(e)
            ReturnParcel(ERROR_INVOKE, e.toString(), null, SystemClock.elapsedRealtime() - start)
        }
        val out = Parcel.obtain()
        return try {
            result.writeToParcel(out)
            Bundle().apply { putByteArray(KEY_RESULT, out.marshall()) }
        } finally {
            out.recycle()
        }
    }

    private fun invoke(argument: RpcArgument, start: Long): ReturnParcel {
        val target = ServiceRegistry.getService(argument.clazz)
            ?: throw ClassNotFoundException(argument.clazz)
        // getMethod finds only public methods that match the caller's parameter classes exactly. A
        // mismatch throws NoSuchMethodException, which call answers with ERROR_INVOKE.
        val method = target.javaClass.getMethod(argument.method, *argument.parameterClasses)
        val value = method.invoke(target, *(argument.args ?: emptyArray()))
        // Code 0 marks success, and the method's return value travels back inside the parcel.
        return ReturnParcel(0, null, value, SystemClock.elapsedRealtime() - start)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
