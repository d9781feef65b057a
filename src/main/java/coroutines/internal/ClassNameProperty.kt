/*
 * Property reference with no arguments whose value is the simple Java class name of its bound
 * receiver.
 */
package coroutines.internal

import kotlin.jvm.internal.PropertyReference0Impl

class ClassNameProperty(
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return receiver.javaClass.simpleName
    }
}
