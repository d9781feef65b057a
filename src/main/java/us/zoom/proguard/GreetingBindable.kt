package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** A row of the greeting choice list that shows one voice of the library. */
interface GreetingBindable {
    fun bind(voice: PhoneProtos.Voice.Builder)
}
