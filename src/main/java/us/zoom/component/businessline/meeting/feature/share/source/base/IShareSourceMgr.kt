/*
 * A share-source manager exposes api, di, notifications and states. It is set up by initialize and
 * torn down by release.
 */
package us.zoom.component.businessline.meeting.feature.share.source.base

import android.content.Context
import androidx.annotation.Keep
import us.zoom.proguard.ShareSourceApi
import us.zoom.proguard.ShareSourceDi
import us.zoom.proguard.ShareSourceNotifications
import us.zoom.proguard.ShareSourceStates

@Keep
interface IShareSourceMgr {

    val api: ShareSourceApi
    val di: ShareSourceDi
    val notifications: ShareSourceNotifications
    val states: ShareSourceStates

    /**
     * apiGenerator is a factory rather than an instance, so the implementation builds the
     * ShareSourceApi itself.
     */
    fun initialize(
        applicationContext: Context,
        apiGenerator: () -> ShareSourceApi,
    )

    fun release()

}
