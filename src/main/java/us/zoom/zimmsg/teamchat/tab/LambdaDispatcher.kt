/*
 * One Function1 class stands in for many lambdas. switchIndex is fixed at construction and picks
 * which body invoke runs, and boundTarget is the value that body captured. Each call casts
 * boundTarget and the argument to the types its case expects and returns that case's result, so a
 * mismatched index and target fails with ClassCastException only when invoke runs. Cases 0 to 21
 * forward to static helpers on UI and view-model classes. Cases 22 to 25 and the fallback work
 * inline: they build descriptor text, fill a builder, or format collection elements and map
 * entries.
 */
package us.zoom.zimmsg.teamchat.tab

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.ContactItem
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.FlowValueHandler
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.ProblemItem
import us.zoom.proguard.ReminderEvent
import us.zoom.proguard.SecondaryPageEvent
import us.zoom.zimmsg.teamchat.viewmodel.TabBarViewModel
import us.zoom.zmsg.list.AbsMMListFragment
import us.zoom.zmsg.list.FilterTopBarController
import us.zoom.zmsg.util.FlowValue
import us.zoom.zmsg.util.`collectFlow$lambda$0`
import us.zoom.zmsg.view.mm.message.area.impl.body.rich.LinkPreviewBodyBinder
import us.zoom.zmsg.view.mm.message.area.impl.body.rich.RichBodyBinder
import us.zoom.zmsg.viewmodel.MMRemindersViewModel
import us.zoom.zphone.zpbx.fragment.PhoneProblemReportFragment
import us.zoom.zphone.zpbx.fragment.PhoneProblemSelectionFragment
import us.zoom.zphone.zpbx.syscall.SystemInCallActivity
import us.zoom.zphone.zpbx.syscall.SystemInCallFragment
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailContactSelectFragment
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailContactSelectViewModel
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverContentView
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView
import us.zoom.zphone.zpbx.ui.efax.AttachmentAdapter
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment
import us.zoom.zphone.zpbx.ui.efax.PbxFaxHistoryViewModel
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallSelectLocFragment
import us.zoom.zphone.zpbx.ui.feedback.PBXCallFeedbackActivity
import us.zoom.zphone.zpbx.ui.feedback.PBXCallFeedbackFragment
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptActivity
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptFragment
import vc.b0_2
import vc.o0_2

/**
 * Both fields are read-only, so an instance runs the same case on every call.
 */
class LambdaDispatcher(
    @JvmField val boundTarget: Any?,
    @JvmField val switchIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * p1 is the lambda's single argument. Side-effect cases still return what their helper or
     * block yields, which is Unit in cases 22 and 24.
     */
    override fun invoke(p1: Any?): Any? {
        return when (switchIndex) {
            // In cases 0 to 21 the captured value is passed first and the argument second, so both
            // casts must agree with the parameter types of that helper.
            0 -> IMTabBarController.`handleTabEvent$lambda$0`(boundTarget as ZMPrismChipTabLayout, p1 as SecondaryPageEvent)
            1 -> TabBarViewModel.TabStatesObserver.TabListCollector.`observeTabStates$lambda$0`(boundTarget as TabBarViewModel, p1 as List<*>)
            2 -> AbsMMListFragment.`onFilterStateChanged$lambda$12$lambda$10`(boundTarget as AbsMMListFragment, p1 as FilterChangedEvent)
            3 -> FilterTopBarController.`setNavigationActionEntry$lambda$0`(boundTarget as ZMPrismDefaultTopBar, p1 as Boolean)
            4 -> `collectFlow$lambda$0`(boundTarget as FlowValueHandler, p1 as FlowValue)
            5 -> RichBodyBinder.`setupCloseButton$lambda$4`(boundTarget as RichBodyBinder, p1 as View)
            6 -> LinkPreviewBodyBinder.`setPreviewInfo$lambda$3`(boundTarget as LinkPreviewBodyBinder, p1 as View)
            7 -> MMRemindersViewModel.`onReminderEvent$lambda$0`(boundTarget as MMRemindersViewModel, p1 as ReminderEvent)
            8 -> PhoneProblemReportFragment.`onShareLogsChanged$lambda$1`(boundTarget as PhoneProblemReportFragment, p1 as Boolean)
            9 -> PhoneProblemSelectionFragment.`doOnProblemChanged$lambda$0`(boundTarget as PhoneProblemSelectionFragment, p1 as ProblemItem)
            // The helper is declared on the activity class while the captured value is cast to the
            // fragment type; cases 20 and 21 follow the same split.
            10 -> SystemInCallActivity.`onSecondaryPage$lambda$2`(boundTarget as SystemInCallFragment, p1 as FragmentTransactionHelper)
            11 -> PBXChatMailContactSelectFragment.`setupAddPhoneClickListener$lambda$0`(boundTarget as PBXChatMailContactSelectFragment, p1 as ContactItem)
            12 -> PBXChatMailContactSelectViewModel.`isSameContact$lambda$0`(boundTarget as ContactItem, p1 as ContactItem)
            13 -> PBXVoicemailContentView.`applySpeakerStatus$lambda$0`(boundTarget as PBXVoicemailContentView, p1 as Int)
            14 -> PBXVoicemailListCoverContentView.`applyVideoVisible$lambda$0`(boundTarget as PBXVoicemailListCoverContentView, p1 as Boolean)
            15 -> PhonePBXListCoverView.`onIndexChanged$lambda$0`(boundTarget as PhonePBXListCoverView, p1 as Int)
            16 -> PBXFaxCreateFragment.`onViewCreated$lambda$6$lambda$1`(boundTarget as PBXFaxCreateFragment, p1 as ActionMenu)
            17 -> PBXFaxCreateFragment.`attachAttachmentDragHelper$lambda$1`(boundTarget as ItemTouchHelper, p1 as AttachmentAdapter.AttachmentViewHolder)
            18 -> PbxFaxHistoryViewModel.`onViewCreated$lambda$6$lambda$2`(boundTarget as PbxFaxHistoryViewModel, p1 as Int)
            19 -> EmergencyCallSelectLocFragment.`observeLiveData$lambda$9$lambda$7`(boundTarget as EmergencyCallSelectLocFragment, p1 as Boolean)
            20 -> PBXCallFeedbackActivity.`onSecondaryPage$lambda$5`(boundTarget as PBXCallFeedbackFragment, p1 as FragmentTransactionHelper)
            21 -> PBXLiveTranscriptActivity.`onSecondaryPage$lambda$3`(boundTarget as PBXLiveTranscriptFragment, p1 as FragmentTransactionHelper)
            // descriptor builder block that adds nothing
            22 -> Unit
            // The index selects the same position in both e and f, so it must be in range for
            // each. With index 2 the result is e[2], then ": ", then f(2).e(), joined as one
            // string.
            23 -> {
                val index = p1 as Int
                val descriptor = boundTarget as b0_2
                descriptor.e[index] + ": " + descriptor.f(index).e()
            }
            // Adds three elements named first, second and third, in that order, taking the
            // descriptors of components a_4, b and c. The call order sets the element order.
            24 -> {
                val builder = p1 as tc.a
                val serializer = boundTarget as o0_2
                tc.a.a(builder, "first", serializer.a_4.descriptor)
                tc.a.a(builder, "second", serializer.b.descriptor)
                tc.a.a(builder, "third", serializer.c.descriptor)
                Unit
            }
            // The check uses identity, not equality, so only the collection itself prints as
            // "(this Collection)", which keeps a self-containing collection from recursing through
            // its own toString. A null element prints "null" through Kotlin's nullable toString.
            25 -> if (p1 === boundTarget as AbstractCollection<*>) "(this Collection)" else p1.toString()
            else -> {
                // Every switchIndex not matched above, including negatives and values past 25,
                // lands here and needs a Map.Entry argument. The entry prints as key=value, so
                // ("a", 1) gives "a=1". A key or value that is the map itself prints "(this Map)"
                // to avoid recursion.
                val entry = p1 as Map.Entry<*, *>
                val map = boundTarget as AbstractMap<*, *>
                val key = entry.key
                val value = entry.value
                StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (value !== map) value.toString() else "(this Map)")
                    .toString()
            }
        }
    }
}
