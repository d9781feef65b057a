/*
 * Writes each type as the class name it erases to and reads the classes back in the same order.
 * read takes only the template's size, so it must match the count written.
 */
package us.zoom.proguard

import android.os.Parcel
import java.lang.reflect.Type
import us.zoom.xbinder.XBinderConfig

/** Writes argument types as their raw class names and reads them back with the configured class loader. */
class TypeCodec {
    fun write(parcel: Parcel, types: Array<Type>, unused: Array<Type?>) {
        for (type in types) {
            parcel.writeString(nameOf(TypeUtils.getRawType(type)))
        }
    }

    /**
     * Throws if the parcel runs out of strings before the template's size is reached.
     */
    fun read(parcel: Parcel, template: Array<Type>): Array<Type> =
        Array(template.size) { classOf(parcel.readString()!!) }

    private fun nameOf(cls: Class<*>): String = cls.name

    /**
     * Primitive names map to primitive classes because Class.forName cannot load them; e.g. "int"
     * gives int.class, anything else loads uninitialized through the configured loader.
     */
    private fun classOf(name: String): Class<*> = when (name) {
        "int" -> Int::class.javaPrimitiveType!!
        "long" -> Long::class.javaPrimitiveType!!
        "boolean" -> Boolean::class.javaPrimitiveType!!
        "float" -> Float::class.javaPrimitiveType!!
        "double" -> Double::class.javaPrimitiveType!!
        "byte" -> Byte::class.javaPrimitiveType!!
        "short" -> Short::class.javaPrimitiveType!!
        "char" -> Char::class.javaPrimitiveType!!
        else -> Class.forName(name, false, XBinderConfig.current().classLoader)
    }

    companion object {
        /**
         * One shared instance; the codec keeps no state between calls.
         */
        @JvmStatic
        val instance = TypeCodec()
    }
}
