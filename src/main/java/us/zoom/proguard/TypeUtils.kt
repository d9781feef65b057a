package us.zoom.proguard

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/** Reflection type helpers. */
object TypeUtils {
    /** The class a type erases to: List<String> gives List, T[] gives Object[]. */
    @JvmStatic
    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> getRawType(type.rawType)
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is WildcardType -> getRawType(type.upperBounds.firstOrNull() ?: Any::class.java)
        is TypeVariable<*> -> getRawType(type.bounds.firstOrNull() ?: Any::class.java)
        else -> throw IllegalArgumentException("unknown type: $type")
    }
}
