/*
 * Reports, as a boxed Boolean from invoke, whether the calling thread matches the check picked by
 * kind. Kinds 0 and 1 test the thread name for a fixed prefix. Any other kind is true whenever the
 * caller is not the main looper's thread.
 */
package app.dispatch8

import android.os.Looper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class FirebaseThreadCheck(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val name = Thread.currentThread().getName()
                // Passing false keeps the prefix test case-sensitive.
                return name.startsWith("Firebase Background Thread #", false)
            }

            1 -> {
                val name = Thread.currentThread().getName()
                return name.startsWith("Firebase Blocking Thread #", false)
            }

            else -> {
                return !Looper.getMainLooper().isCurrentThread()
            }
        }
    }
}
