package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmUserNameTag
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos

/**
 * What the join flow's video preview page asks of the meeting (JoinFlowApi's video-preview part; the
 * meeting hands in ZmVideoPreviewApiImplOld): the preview's status and texts, the user's name and tag,
 * and joining or leaving from the preview.
 */
interface VideoPreviewApi {
    val avPreviewDataSource: AvPreviewDataSource

    /** Applies the user's auto-connect audio setting to the preview's audio choice. */
    fun checkAudioType()

    fun dismiss(host: PageHost)

    fun getAVPreviewStatus(): ConfAppProtos.AVPreviewStatus?

    fun getDisplayedName(): String

    /** The text about the host's virtual background download (its status, see getNeedDownloadVBItemStatus). */
    fun getDownloadVBDesc(): String

    fun getLaunchReason(): Int

    fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto?

    fun getNeedDownloadVBItemStatus(): Int

    fun getPrivacyPolicyUrl(): String

    fun getTermsofServiceUrl(): String

    fun getUserNameTag(): CmmUserNameTag

    fun isAlwaysShowPreview(): Boolean

    fun joinMeetingClick(isAlwaysShow: Boolean, screenName: String?, isVideoOn: Boolean, isAudioOn: Boolean)

    fun needPromptInputScreenName(): Boolean

    fun notifyPTStartLogin(reason: String?)

    fun refreshMyVideoBackground(renderInfo: Long)

    fun requestLeaveMeeting(activity: FragmentActivity?)

    fun setInterceptVB(intercept: Boolean)

    fun showSignBtn(): Boolean

    fun showVBDownloadPanel(): Boolean
}
