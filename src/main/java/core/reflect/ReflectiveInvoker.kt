package core.reflect

import app.util2.EnumEntriesHelper
import com.norroria.shadow.stetho.inspector.protocol.module.E_2
import crashguard.ExceptionGuard
import java.lang.reflect.Method

class ReflectiveInvoker(
    @JvmField val receiverClass: Class<*>,
    @JvmField val paramClass: Class<*>,
    @JvmField val getterMethod: Method,
    @JvmField val typeMethod: Method,
    @JvmField val listMethod: Method,
    @JvmField val finalMethod: Method
) {

    companion object {
        @JvmField
        val lock = E_2(4)

        @JvmField
        var instance: ReflectiveInvoker? = null
    }

    // Builds the parameters object by chaining the reflected calls; any null step yields null.
    fun invokeMethod(type: ProductType, params: ArrayList<*>): Any? {
        // A blocked guard returns null without making any reflected call.
        if (ExceptionGuard.isBlocked(this)) return null
        return try {
            // The getter is called with a null receiver, so it must be static; its result is the
            // receiver for the next three calls.
            val obj1 = EnumEntriesHelper.invokeMethod(receiverClass, null, getterMethod)
                ?: return null
            val obj2  = EnumEntriesHelper.invokeMethod(paramClass, obj1, typeMethod, type.type)
                ?: return null
            val obj3  = EnumEntriesHelper.invokeMethod(paramClass, obj2, listMethod, params)
                ?: return null

             EnumEntriesHelper.invokeMethod(paramClass, obj3, finalMethod)
        } catch (e: Throwable) {
            // Any failure is reported against this instance and turns into null.
            ExceptionGuard.handleThrowable(e, this)
            null
        }
    }
}
