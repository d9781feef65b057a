package us.zoom.proguard

import android.os.Parcel

/** Writes and reads values of one type that Parcel.writeValue cannot carry. */
interface TypeAdapter<T> {
    fun write(parcel: Parcel, value: T?)

    fun read(parcel: Parcel): T?
}
