package us.zoom.proguard

import android.content.Context
import us.zoom.booking.jni.ZMBookingApp

/** Starts the native booking module in a process (the meeting service's start; [isMainProcess] false there). */
class BookingInitTask(context: Context, isMainProcess: Boolean) : Runnable {
    override fun run() {
        ZMBookingApp().initialize()
    }
}
