package us.zoom.proguard

import android.content.Context
import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.invite.data.type.InvitePTElementType
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.videomeetings.R

/** A tab of the invite page: whom it invites and its title. */
data class InviteItem(val type: InvitePTElementType, @StringRes val label: Int)

/** What the invite page shows: its tabs, the selected one and which of its buttons it offers. */
data class InviteUiState(
    val tabs: List<InviteItem> = emptyList(),
    val selectedTab: InviteItem = InviteController.TABS.first(),
    val showCopyInviteLink: Boolean = false,
    val showCopyInvitation: Boolean = false,
    val showInviteButton: Boolean = false,
    val isInviteEnabled: Boolean = false,
)

/**
 * The invite page's controller: the user picks whom to invite (contacts, rooms or common areas) and the meeting's
 * invite API opens that invite; the link and the invitation are copied to the clipboard. The page lives in the
 * meeting's alert layer (ZmMeetingDialogEvent.InviteEvent): invite and cancel take it away again.
 */
class InviteController(
    private val appCtx: Context,
    private val host: PageHost,
    private val eventBus: ZmMeetingEventBus,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "InviteController"

        val TABS: List<InviteItem> = listOf(
            InviteItem(InvitePTElementType.CONTACTS, R.string.zm_lbl_invite_tab_contacts),
            InviteItem(InvitePTElementType.ZOOM_ROOM, R.string.zm_lbl_invite_tab_rooms),
            InviteItem(InvitePTElementType.COMMON_AREA, R.string.zm_lbl_invite_tab_common_areas),
        )
    }

    private val mutableUiState = MutableStateFlow(InviteUiState())
    val uiState: StateFlow<InviteUiState> = mutableUiState

    override fun getContext(): Context = appCtx

    override fun onActivate2() {
        super.onActivate2()
        refresh(mutableUiState.value.selectedTab)
    }

    fun selectTab(item: InviteItem) {
        Logger2.info(TAG, "selectTab: ${item.type}")
        refresh(item)
    }

    private fun refresh(selected: InviteItem) {
        val api = AppContextProvider.SessionHolder.getMeetingApi()
        mutableUiState.value = InviteUiState(
            tabs = TABS,
            selectedTab = selected,
            showCopyInviteLink = !FlagProvider.isViewOnlyMeeting() && MeetingInfoProvider.inviteUrl().isNotEmpty(),
            showCopyInvitation = MeetingInfoProvider.inviteContent().isNotEmpty(),
            showInviteButton = api != null,
            isInviteEnabled = api != null && MeetingInviteHelper.isBuddyInviteEnabled(),
        )
    }

    fun copyInviteLink() {
        copy(MeetingInfoProvider.inviteUrl())
    }

    fun copyInvitation() {
        copy(MeetingInfoProvider.inviteContent())
    }

    private fun copy(text: String) {
        if (ZmMimeTypeUtils.copyText(appCtx, text)) {
            ToastUtils.show(appCtx.getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922), 1)
        }
    }

    /** Opens the invite of the selected tab through the meeting's invite API, then closes the page. */
    fun invite() {
        val inviteApi = AppContextProvider.SessionHolder.getMeetingApi()?.getInviteAPI() ?: return
        val activity = host.getAttachedActivity() ?: return
        Logger2.info(TAG, "invite: ${uiState.value.selectedTab.type}")
        when (uiState.value.selectedTab.type) {
            InvitePTElementType.CONTACTS -> inviteApi.inviteZoomBuddies(activity)
            InvitePTElementType.ZOOM_ROOM -> inviteApi.inviteZoomRooms(activity)
            InvitePTElementType.COMMON_AREA -> inviteApi.inviteCommonAreas(activity)
        }
        cancel()
    }

    fun cancel() {
        eventBus.post(clearScope, ZmMeetingDialogEvent.InviteEvent(ZmMeetingDialogEvent.Action.DISMISS, Unit))
    }
}
