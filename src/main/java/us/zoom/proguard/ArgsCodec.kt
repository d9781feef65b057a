package us.zoom.proguard

import android.os.Parcel
import java.lang.reflect.Type

/**
 * Writes call arguments: a value whose type has a TypeAdapter goes through it, anything else
 * through Parcel.writeValue (primitives, strings, Parcelables, Serializables, lists, maps...).
 */
class ArgsCodec {
    fun write(parcel: Parcel, args: Array<Any?>?, types: Array<Type>?) {
        val count = types?.size ?: 0
        for (i in 0 until count) {
            val value = args?.getOrNull(i)
            @Suppress("UNCHECKED_CAST")
            val adapter = AdapterRegistry.get(TypeUtils.getRawType(types!![i])) as TypeAdapter<Any?>?
            if (adapter != null) {
                adapter.write(parcel, value)
            } else {
                parcel.writeValue(value)
            }
        }
    }

    fun read(parcel: Parcel, types: Array<Type>): Array<Any?> = Array(types.size) { i ->
        val raw = TypeUtils.getRawType(types[i])
        val adapter = AdapterRegistry.get(raw)
        adapter?.read(parcel) ?: if (adapter == null) parcel.readValue(raw.classLoader ?: javaClass.classLoader) else null
    }

    companion object {
        @JvmStatic
        val instance = ArgsCodec()
    }
}
