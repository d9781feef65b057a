/*
 * Runs one remote call through the binder api registered for a process name and returns the
 * reply's value, or null on any failure. The target process name sits in a thread-local for the
 * call and is cleared afterwards. Failed replies are logged, a dead remote triggers cleanup
 * through onProcessDead, and other errors go to the configured exception handler. Timing is logged
 * according to the configured threshold.
 */
package us.zoom.xbinder

import android.os.DeadObjectException
import android.os.RemoteException
import us.zoom.proguard.DeadProcessHandler
import us.zoom.proguard.ReturnParcel

object RemoteInvoker{
    const val ERROR_NONE = 0
    const val ERROR_REMOTE = 1
    const val ERROR_DEAD = 2
    const val ERROR_CLASS_NOT_FOUND = 3

    @Throws(RemoteException::class)
    fun invoke(processName: String, rpcArgument: RpcArgument, localInvokeAfterRemoteMissing: Boolean): Any? {
        var returnParcel: ReturnParcel? = null
        val currentTime = System.currentTimeMillis()
        var success = false
        var size = 0L
        val api: ProcessBinderApi? = ActionType.getBinderApi(processName)
        try {
            // Set before the call so code on this thread can read the target through
            // RpcArgument.getCurrent while the call runs.
            RpcArgument.setCurrent(processName)
            if (api != null && (api.call(rpcArgument).also { returnParcel = it }) != null) {
                if (returnParcel!!.isSuccess()) {
                    success = true
                    // size holds the reply's own reported cost, printed beside the measured wall
                    // time in the timing log.
                    size = returnParcel!!.costTime()
                    return returnParcel!!.value()
                } else {
                    // Only with the local-fallback flag and a class-not-found code is the failure
                    // thrown; the throw is caught by the Throwable branch below, handed to the
                    // exception handler, and null is returned.
                    if (localInvokeAfterRemoteMissing && returnParcel!!.code() == XBinderException.EXCEPTION_CLASS_NOT_FOUND) {
                        throw XBinderException(returnParcel!!.code(), returnParcel!!.message())
                    }
                    var errorMessage = returnParcel!!.message()
                    // Without a reply message a signature is built instead, for example "invoke
                    // error !! (String getName(int, long))".
                    if (errorMessage == null) {
                        val sb = StringBuilder("invoke error !!")
                        sb.append(" (")
                                .append(rpcArgument.returnType)
                                .append(" ")
                                .append(rpcArgument.method)
                                .append("(")
                        val argTypes = rpcArgument.argTypes
                        sb.append(argTypes?.joinToString() ?: "")
                                .append("))")
                        errorMessage = sb.toString()
                    }
                    XBinderConfig.logger()
                            .error(msg = errorMessage)
                }
            } else {
                XBinderConfig.logger().error(msg = "rpc provider not found!!! $processName")
            }
        } catch (e: DeadObjectException) {
            XBinderConfig.exceptionHandler().handle(e)
            onProcessDead(processName)
        } catch (e: Throwable) {
            XBinderConfig.exceptionHandler().handle(e)
        } finally {
            // Cleared in finally so a later call on the same thread never reads this call's
            // process name.
            RpcArgument.clear()
            val timeConsume = System.currentTimeMillis() - currentTime
            if (isOverThreshold(timeConsume)) {
                val sb = StringBuilder()
                sb.append(rpcArgument.returnType)
                        .append(" ")
                        .append(rpcArgument.method)
                        .append("(")
                val args = rpcArgument.args
                sb.append(args?.joinToString() ?: "")
                        .append(") in ")
                val traceInfo = rpcArgument.clazz
                sb.append(traceInfo)
                        .append(" invoked ")
                        .append(if (success) "success" else "fail")
                        .append(" & spent ")
                        .append(size)
                        .append("/")
                        .append(timeConsume)
                        .append("ms")
                XBinderConfig.logger().debug(msg = sb.toString())
            }
        }
        // Reached on every path that did not return a successful value, including caught
        // exceptions.
        return null
    }
    /**
     * 进程挂掉处理
     */
    fun onProcessDead(process: String) {
        val message = "process has dead: $process"
        // Order: log, drop the process's binder api, notify the internal handler, then the
        // configured listener.
        XBinderConfig.logger().info(msg = message)
        ActionType.removeBinderApi(process)
        DeadProcessHandler.onProcessDead(process)
        XBinderConfig.deadProcessListener().onProcessDead(process)
    }

    // A threshold of -2 logs every call, -1 logs none; otherwise only slower calls are logged.
    private fun isOverThreshold(consumer: Long): Boolean {
        if (XBinderConfig.timeThreshold() == -2L) {
            return true
        }
        return XBinderConfig.timeThreshold() != -1L && consumer > XBinderConfig.timeThreshold()
    }
}
