package us.zoom.zmsg.deeplink

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ShareLinkSource
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.AppResources

/**
 * A page's chat deep links (share/invite links of channels), shared by the activity's pages: whether links are on,
 * and the join request a share link's sheet sends. A join that needs no approval ends in [joinedSession] once the
 * user is in the channel; the page that opens it calls [onSessionOpened].
 */
class DeepLinkViewModel(
    private val repository: DeepLinkRepository,
    /** The messenger the links belong to. */
    val inst: MessengerInstance,
) : ViewModel() {

    /** The resumed activity, where a failed join is told (weak: the model outlives it). */
    private var activityRef: WeakReference<FragmentActivity>? = null

    private val mutableJoinedSession = MutableLiveData<JoinedSession?>()

    /** The channel joined through a link and not yet opened (null once opened). */
    val joinedSession: LiveData<JoinedSession?> get() = mutableJoinedSession

    private val mutableSharePreview = MutableLiveData<SharePreview?>()

    /** A share link's channel to offer for joining (null once shown). */
    val sharePreview: LiveData<SharePreview?> get() = mutableSharePreview

    /**
     * [sharePreview] for a page that shows the share sheet itself: the channel's preview with the link's session and
     * id. A preview handed on here is taken (not offered again).
     */
    val shareLinkEvent: LiveData<Pair<IMProtos.PrevewGroupInfo, ShareLinkSource>> =
        MediatorLiveData<Pair<IMProtos.PrevewGroupInfo, ShareLinkSource>>().apply {
            addSource(mutableSharePreview) { preview ->
                if (preview != null) {
                    value = Pair(preview.info, ShareLinkSource(preview.sessionId, preview.linkId))
                    onSharePreviewShown()
                }
            }
        }

    fun isDeepLinkEnabled(): Boolean = repository.isDeepLinkEnabled()

    /** The page shows a channel joined through a link and not yet marked opened. */
    fun isFromDeepLink(): Boolean = mutableJoinedSession.value != null

    fun bindActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }

    fun unbindActivity() {
        activityRef = null
    }

    fun resume(activity: FragmentActivity) = bindActivity(activity)

    fun pause() = unbindActivity()

    /**
     * Asks to join the channel [sessionId] through the share link [linkId]. Without approval the user is added at
     * once: the model waits (up to [JOIN_WAIT_MS]) until the messenger has them in the channel, then posts it to
     * [joinedSession] with [roomFlag]. With approval the request waits for the channel's admins.
     */
    fun requestToJoin(
        sessionId: String?,
        linkId: String?,
        privilegeType: Int,
        accountTrusted: Boolean,
        withoutApproval: Boolean,
        roomFlag: Long,
    ) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        if (repository.isInGroup(sessionId)) {
            mutableJoinedSession.value = JoinedSession(sessionId, roomFlag)
            return
        }
        repository.sendJoinRequestV2(sessionId, linkId, privilegeType, accountTrusted) { result, _, _ ->
            if (result != 0) {
                showJoinFailed(result)
            } else if (withoutApproval) {
                viewModelScope.launch {
                    if (repository.waitForGroupJoining(sessionId, JOIN_WAIT_MS)) {
                        mutableJoinedSession.value = JoinedSession(sessionId, roomFlag)
                    }
                }
            }
        }
    }

    /**
     * A share link was opened: a channel the user is in goes to [joinedSession]; another one's preview (name,
     * members) goes to [sharePreview] so the page can offer to join. A link without a preview (unknown, or no answer
     * in time) does nothing.
     */
    fun previewLink(linkId: String, linkUrl: String) {
        viewModelScope.launch {
            val info = repository.fetchPreviewGroupInfo(linkUrl) ?: return@launch
            if (repository.isInGroup(info.groupID)) {
                mutableJoinedSession.value = JoinedSession(info.groupID, 0L)
            } else {
                mutableSharePreview.value = SharePreview(info.groupID, linkId, info)
            }
        }
    }

    /** The preview is on screen: it is not offered again to the next observer. */
    fun onSharePreviewShown() {
        mutableSharePreview.value = null
    }

    /** The joined channel is open: it is not posted again to the next observer. */
    fun onSessionOpened() {
        mutableJoinedSession.value = null
    }

    private fun showJoinFailed(result: Int) {
        val message = AppContextHolder.getString(AppResources.string.zm_mm_msg_join_group_failed_59554, result)
        val activity = activityRef?.get()
        if (activity != null && !activity.isFinishing) {
            DialogUtils.showDialog(activity, null, message, AppResources.string.zm_btn_ok, 0, true, null, null)
        } else {
            ToastUtils.show(message, Toast.LENGTH_LONG)
        }
    }

    /** A share link's channel (its session id), the link and the channel's preview. */
    data class SharePreview(val sessionId: String, val linkId: String, val info: IMProtos.PrevewGroupInfo)

    /** A channel joined through a share link: its session id and the link's room flag. */
    data class JoinedSession(val sessionId: String, val roomFlag: Long)

    companion object {
        const val JOIN_WAIT_MS = 3000L
    }
}
