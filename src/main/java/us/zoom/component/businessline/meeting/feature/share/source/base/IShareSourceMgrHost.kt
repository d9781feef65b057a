/*
 * A host gives its share-source side an API, the application context, a coroutine scope, and host
 * notifications and states.
 */
package us.zoom.component.businessline.meeting.feature.share.source.base

import android.content.Context
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.ShareSourceApi
import us.zoom.proguard.ShareSourceHostNotifications
import us.zoom.proguard.ShareSourceHostStates

@Keep
interface IShareSourceMgrHost {

    val api: ShareSourceApi
    val appCtx: Context
    val lifecycleScope: CoroutineScope
    val notifications: ShareSourceHostNotifications
    val states: ShareSourceHostStates

}
