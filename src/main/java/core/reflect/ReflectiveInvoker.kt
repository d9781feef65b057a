/*
 * Uses stored reflective handles to run a chain through InAppPurchaseUtils.invokeMethod. The chain
 * is a getter on receiverClass, then the type, list and final methods on paramClass, each applied
 * to the prior result. The companion's lock and instance are shared fields that this class itself
 * neither reads nor writes.
 */
package core.reflect

import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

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
        val lock = AtomicBoolean(false)

        @JvmField
        var instance: ReflectiveInvoker? = null
    }

    // Builds the parameters object by chaining the reflected calls; any null step yields null.
    fun invokeMethod(type: String, params: ArrayList<*>): Any? {
        // Once CrashShieldHandler marks this object as crashing, later calls return null without
        // reflecting. A throwable caught below is reported against this object.
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        return try {
            val obj1 = InAppPurchaseUtils.invokeMethod(receiverClass, getterMethod, null)
                ?: return null
            val obj2  = InAppPurchaseUtils.invokeMethod(paramClass, typeMethod, obj1, type)
                ?: return null
            val obj3  = InAppPurchaseUtils.invokeMethod(paramClass, listMethod, obj2, params)
                ?: return null

             InAppPurchaseUtils.invokeMethod(paramClass, finalMethod, obj3)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            null
        }
    }
}
