/*
 * Describes one remote method call: sender process, target class, method, return type, oneway and
 * callback flags, extra info, tag, and argument types and values. writeToParcel and the Parcel
 * constructor must keep the same field order, since values are read back positionally. The
 * companion keeps a per-thread target process name that RemoteInvoker sets and clears around each
 * call.
 */
package us.zoom.xbinder

import android.os.Parcel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.UUID
import us.zoom.proguard.ArgsCodec
import us.zoom.proguard.TraceTimer
import us.zoom.proguard.TypeCodec
import us.zoom.proguard.TypeUtils

class RpcArgument() {


    lateinit var fromProcess: String


    /**
     * calling remote
     */
    lateinit var clazz: String

    /**
     * method
     */
    lateinit var method: String

    /**
     * method args
     */
    var args: Array<Any?>? = null

    /**
     * method args types
     */
    var argTypes: Array<Type>? = null

    /**
     * return type
     */
    lateinit var returnType: String

    @JvmField
    var isOneway = false
    @JvmField
    var isCallback = false

    /**
     * some extra info
     */
    var extraInfo: String? = null

    /**
     * tag
     */
    var tag: String? = null

    /**
     * A fresh UUID per instance; it is not written to the parcel, so a rebuilt instance gets a
     * different one.
     */
    val description: String = UUID.randomUUID().toString()

    constructor(parcel: Parcel) : this() {
        TraceTimer.begin()
        // The four required strings use !!, so a null in any of them throws while reading.
        fromProcess = parcel.readString()!!
        clazz = parcel.readString()!!
        method = parcel.readString()!!
        returnType = parcel.readString()!!
        isOneway = parcel.readInt() != 0
        isCallback = parcel.readInt() != 0
        extraInfo = parcel.readString()
        tag = parcel.readString()
        // A count of zero or less leaves argTypes and args null, matching a writer that had no
        // argTypes.
        val length = parcel.readInt()
        if (length > 0) {
            val argTypes = TypeCodec.instance.read(parcel, Array<Class<*>>(length) { Type::class.java } as Array<Type>) as Array<Type>?
            this.argTypes = argTypes
            args = ArgsCodec.instance.read(parcel, argTypes!!)
        }
        TraceTimer.end("$method readParcel")
    }

    fun describeContents(): Int {
        return 0
    }

    fun writeToParcel(parcel: Parcel, flags: Int) {
        TraceTimer.begin()
        // Writes the current process name, not the fromProcess field, so the reader's fromProcess
        // names the sender.
        parcel.writeString(Importance.currentProcessName())
        parcel.writeString(clazz)
        parcel.writeString(method)
        parcel.writeString(returnType)
        parcel.writeInt(if (isOneway) 1 else 0)
        parcel.writeInt(if (isCallback) 1 else 0)
        parcel.writeString(extraInfo)
        parcel.writeString(tag)
        // Arguments are sent only when argTypes is non-null; args with null argTypes yields a
        // count of 0.
        val size = if (argTypes == null) {
            0
        } else {
            argTypes!!.size
        }
        // Codec failures go to the exception handler instead of propagating, and the trace timer
        // still ends.
        try {
            parcel.writeInt(size)
            if (size > 0) {
                TypeCodec.instance.write(parcel, argTypes!!, arrayOfNulls<Type>(size))
                ArgsCodec.instance.write(parcel, args, argTypes)
            }
        } catch (e: Throwable) {
            XBinderConfig.exceptionHandler().handle(e)
        }
        TraceTimer.end("$method writeToParcel")
    }

    /**
     * Maps each arg type to its raw class, for example List<String> becomes List; a type of any
     * other kind throws IllegalArgumentException.
     */
    val parameterClasses: Array<Class<*>>
        get() {
            return Array<Class<*>>(if (argTypes == null) 0 else argTypes!!.size) { i ->
                val type: Any = argTypes!![i]
                when (type) {
                    is Class<*> -> {
                        type
                    }

                    is Array<*> -> {
                        type.javaClass
                    }

                    is ParameterizedType -> {
                        type.rawType as Class<*>
                    }

                    is GenericArrayType -> {
                        TypeUtils.getRawType(type) as Class<*>
                    }

                    else -> {
                        throw IllegalArgumentException("unknown arg type: $type")
                    }
                }
            }
        }

    companion object {
        private val PROCESS_HOLDER = ThreadLocal<String>()

        fun getCurrent(): String {
            // Throws on a thread where setCurrent was never called or clear already ran.
            return PROCESS_HOLDER.get()!!
        }

        fun setCurrent(value: String) {
            PROCESS_HOLDER.set(value)
        }

        fun clear() {
            PROCESS_HOLDER.remove()
        }
    }


}
