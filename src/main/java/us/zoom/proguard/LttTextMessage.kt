package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos

/** A live transcription message and the operation (type) it carries: add, update, delete ... */
data class LttTextMessage(
    val type: Int,
    val ccMessage: ConfAppProtos.CCMessage?
)
