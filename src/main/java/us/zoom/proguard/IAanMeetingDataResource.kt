package us.zoom.proguard

import android.content.Context

/** The meeting side of the apps-with-access screens: host state, live stream, removing an app's owner. */
interface IAanMeetingDataResource {
    fun isHost(): Boolean

    fun isLivestreamMenuDisabled(): Boolean

    fun stopLiveStream()

    fun removeParticipant(appCtx: Context, appOwnerIndex: Long)
}
