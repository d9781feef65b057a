package us.zoom.proguard

import android.os.Parcel

/** The result of one remote call: an error code (0 = success), a message, the value and the time it took. */
class ReturnParcel(
    private val code: Int,
    private val message: String?,
    private val value: Any?,
    private val costTime: Long
) {
    fun isSuccess(): Boolean = code == 0

    fun code(): Int = code

    fun message(): String? = message

    fun value(): Any? = value

    fun costTime(): Long = costTime

    fun writeToParcel(parcel: Parcel) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeLong(costTime)
        parcel.writeValue(value)
    }

    companion object {
        @JvmStatic
        fun readFromParcel(parcel: Parcel, loader: ClassLoader?): ReturnParcel {
            val code = parcel.readInt()
            val message = parcel.readString()
            val cost = parcel.readLong()
            return ReturnParcel(code, message, parcel.readValue(loader), cost)
        }
    }
}
