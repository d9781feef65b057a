/*
 * Supplies FlyCommons.applicationContext through a zero-argument function object that reads the
 * property again on every call.
 */
package app.context

import com.norroria.flycommons.FlyCommons
import kotlin.jvm.internal.Lambda

class ApplicationContextGetter(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        return FlyCommons.applicationContext
    }

    companion object {
        val instance = ApplicationContextGetter(0)
    }
}
