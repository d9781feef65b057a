package us.zoom.premeeting.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.view.ScheduledMeetingItem
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.ComposeEnvironment
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.ZmThemeToken
import us.zoom.proguard.openMeetingInfoPage
import us.zoom.videomeetings.R

/**
 * The signed-in user's personal meeting ID (PMI) page of the meeting list: the meeting the core
 * keeps for the PMI; a tap opens its details page (start, invite, edit).
 */
class ZmPMIMeetingFragment : ZMPrismBottomSheetDialogFragment(), PageHost {
    companion object {
        private const val TAG = "ZmPMIMeetingFragment"

        @JvmStatic
        fun showDialog(activity: FragmentActivity) {
            // showNow commits at once, so the fragment is added by the time the call returns. As
            // with any such commit, it throws once the activity has saved its state.
            ZmPMIMeetingFragment().showNow(activity.supportFragmentManager, TAG)
        }

        /** The meeting the core keeps for the user's PMI, or null when it has none. */
        private fun loadPmiMeeting(): ScheduledMeetingItem? {
            // Without a user ID no lookup is made.
            val userId = ZmPTApp.getInstance().getUserApp().getMyUserId() ?: return null
            // The core returns the meeting as serialized protobuf data; null and empty both mean
            // there is no PMI meeting.
            val data = ZmPTApp.getInstance().getConfApp().getMeetingHelper().getScheduleForPMIByHostId(userId)
            if (data == null || data.isEmpty()) {
                return null
            }
            // A parse failure is logged and becomes null, so the sheet shows only its title.
            return try {
                ScheduledMeetingItem.fromMeetingInfo(MeetingInfoProtos.MeetingInfoProto.parseFrom(data))
            } catch (e: Exception) {
                Logger2.error(TAG, e, "PMI meeting does not parse")
                null
            }
        }
    }

    override fun getAttachedActivity(): FragmentActivity? = activity

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        // The sheet opens fully expanded (skipCollapsed), wraps its content height, can be
        // dragged, and uses the neutral background colour.
        return PrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING).apply {
            behavior.skipCollapsed = true
            setSheetHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setDraggable(true)
            setSheetBackgroundColor(resources.getColor(R.color.background_bg_neutral, null))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Before the fragment is attached, context is null and no view is created.
        val context: Context = context ?: return null
        // Read once here; the sheet does not update if the PMI meeting changes while it is open.
        val pmiMeeting = loadPmiMeeting()
        return ComposeView(context).apply {
            setContent {
                ZmThemeLocal.Theme(themeToken = ZmThemeToken.Sheet) {
                    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                        TopTitle()
                        pmiMeeting?.let { PmiMeeting(it) }
                    }
                }
            }
        }.also {
            // Runs after the ComposeView is built; with no activity, no binding is made.
            activity?.let { ComposeEnvironment.bindActivity(it) }
        }
    }

    @Composable
    private fun TopTitle() {
        // The close icon dismisses with state loss allowed, so it works even after the activity
        // has saved its state.
        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                contentDescription = stringResource(R.string.zm_btn_close),
                modifier = Modifier.clickable { dismissAllowingStateLoss() },
                tint = ZmThemeLocal.current.iconColor()
            )
            Text(
                text = stringResource(R.string.zm_meeting_list_menu_pmi_901284),
                modifier = Modifier.fillMaxWidth(),
                color = ZmThemeLocal.current.textColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun PmiMeeting(item: ScheduledMeetingItem) {
        // The whole box, padding included, opens the details, and fillMaxSize lets it take the
        // rest of the sheet.
        Box(modifier = Modifier.fillMaxSize().clickable { openDetails(item) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Column {
                // A null topic shows as an empty line.
                Text(text = item.getTopic() ?: "", color = ZmThemeLocal.current.textColor(), fontSize = 16.sp)
                Text(text = item.getMeetingNo().toString(), color = ZmThemeLocal.current.secondaryTextColor(), fontSize = 14.sp)
            }
        }
    }

    /**
     * Without an attached activity a tap does nothing. The details page is opened from the
     * still-attached activity before the sheet closes.
     */
    private fun openDetails(item: ScheduledMeetingItem) {
        val activity = activity ?: return
        openMeetingInfoPage(activity, item)
        requestClosePage(null)
    }

    /**
     * Ignores param; closing always dismisses with state loss allowed.
     */
    override fun requestClosePage(param: Any?) {
        dismissAllowingStateLoss()
    }
}
