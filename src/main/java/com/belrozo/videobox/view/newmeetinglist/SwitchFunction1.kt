/*
 * Adapts many unrelated one-argument callbacks to the single (Any?) -> Any? function type. Each
 * instance fixes a receiver and a caseId at construction, and every invoke uses that caseId to
 * pick one branch. The branch casts the receiver and the argument to the types it expects, then
 * forwards both to a companion or top-level helper and returns that helper's result unchanged.
 * Whoever constructs an instance must pair the receiver type with the matching caseId, because a
 * mismatch only surfaces as a ClassCastException when invoke runs. Any caseId outside 0 to 28,
 * negative ones included, runs the final branch.
 */
package com.belrozo.videobox.view.newmeetinglist

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.selectrecord.ZmSelectRecordFragment
import com.belrozo.videobox.ptapp.IMProtos
import java.util.Calendar
import app.sdk.F_2
import o5.v0_2
import tc.f
import vc.n0
import ya.A_2
import us.zoom.ai.interpreter.multitaskui.ZmAIInterpreterLanguageListFragment
import us.zoom.ai.interpreter.multitaskui.ZmAIInterpreterSpeakingLanguageListFragment
import us.zoom.ai.interpreter.multitaskui.ZmAIInterpreterVoiceOptionsFragment
import us.zoom.aicplus.conf.newflow.StartAICompanionController
import us.zoom.aicplus.conf.newflow.StopAICompanionController
import us.zoom.aicplus.conf.newflow.installControllerEffect
import us.zoom.aicplus.conf.newflow.installStopControllerEffect
import us.zoom.aicplus.pt.ui.AicPlusPtFragment
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.android.navigation.ZmNavigationMoreMenuReorderFragment
import us.zoom.android.navigation.ZmNavigationParentFragment
import us.zoom.android.navigation.ZmNavigationSupervisor
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.businessline.meeting.feature.invite.page.ZmMainInvitePage
import us.zoom.component.businessline.meeting.feature.meeting_status.common.MeetingStatusControllerImpl
import us.zoom.component.businessline.meeting.feature.reaction.webinar.compose.bindDirectorEffect
import us.zoom.component.businessline.meeting.feature.reaction.webinar.director.ZmWebinarReactionDirector
import us.zoom.component.businessline.meeting.feature.share.pressentmode.usecase.PresentModeInfoUseCase
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.features.captions.controller.ZmFullTranscriptionController
import us.zoom.component.features.captions.page.ZmSetCaptionLanguagePage
import us.zoom.component.features.captions.ui.bindTranscriptionEffect
import us.zoom.component.features.chat.UI.fragment.MMCommentsFragment
import us.zoom.component.features.plist.ui.wrapContentDescription
import us.zoom.component.features.plist.ui.wrapHideKeyboard
import us.zoom.component.sdk.messagesdk.sink.message.ZmMentionMessageUISink
import us.zoom.meeting.inperson.ui.createCoachMarkLayout
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar
import us.zoom.proguard.AccessibilityInfo
import us.zoom.proguard.CaptionLanguageItem
import us.zoom.proguard.InviteItem
import us.zoom.proguard.MeetingTipListener
import us.zoom.proguard.MentionMessageListener
import us.zoom.proguard.NavigationBarLayoutState
import us.zoom.proguard.PListUserItem
import us.zoom.proguard.PresentModeTemplate

/**
 * Holds no state besides the two constructor values, so one instance always dispatches to the same
 * branch; receiver is typed Any? only so that a single class can carry every case.
 */
class SwitchFunction1(val receiver: Any?, val caseId: Int) : (Any?) -> Any? {
  /**
   * Every branch casts both values to non-null types, so a null receiver or null p1 throws instead
   * of reaching a helper. For example, caseId 6 with p1 = 3 calls onLanguageSelected(receiver, 3).
   */
  override fun invoke(p1: Any?): Any? {
    when(caseId) {
      0  -> return MeetingListCalendarHelper.scrollToCalendarDate(receiver as MeetingListCalendarHelper, p1 as Calendar)
      1  -> return ZmSelectRecordFragment.populateLazyList(receiver as ZmSelectRecordFragment, p1 as LazyListScope)
      2  -> return ReceiveContentNode.a(receiver as ReceiveContentNode, p1 as DragAndDropEvent)
      3  -> return ZmMentionMessageUISink.invokeOnLoadMentionMessages(receiver as IMProtos.MentionMsgResult,
          p1 as MentionMessageListener)
      // Fills the builder passed as p1 with two entries, "type" and "value", and returns A_2.a
      // rather than a helper result.
      4  -> {
        val builder = p1 as tc.a
        tc.a.a(builder, "type", n0.b)
        // The value entry's name is the text kotlinx.serialization.Polymorphic< followed by
        // receiver.a_4.f() and a closing >, so it changes with the receiver.
        tc.a.a(builder, "value",
            v0_2.d("kotlinx.serialization.Polymorphic<" + (receiver as rc.d_2).a_4.f() + ">", tc.c_2.f,
                arrayOf<f>(), F_2(5)))
        return A_2.a
      }
      // Builds a "name: value" label from two parallel arrays on the receiver; an index outside
      // either array throws.
      5  -> {
        val index = p1 as Int
        val descriptor = receiver as tc.g_2
        // For index 1 with e[1] = "id", the result is "id: " followed by f[1].e().
        return descriptor.e[index] + ": " + descriptor.f[index].e()
      }
      6  -> return ZmAIInterpreterLanguageListFragment.onLanguageSelected(
          receiver as ZmAIInterpreterLanguageListFragment, p1 as Int)
      7  -> return ZmAIInterpreterSpeakingLanguageListFragment.onSpeakingLanguageSelected(
          receiver as ZmAIInterpreterSpeakingLanguageListFragment, p1 as Int)
      8  -> return ZmAIInterpreterVoiceOptionsFragment.selectVoiceOption(
          receiver as ZmAIInterpreterVoiceOptionsFragment, p1 as Int)
      9  -> return installControllerEffect(receiver as StartAICompanionController, p1 as DisposableEffectScope)
      10  -> return installStopControllerEffect(receiver as StopAICompanionController, p1 as DisposableEffectScope)
      11  -> return AicPlusPtFragment.dismissOnResult(receiver as AicPlusPtFragment, p1 as Boolean)
      12  -> return ZmNavigationMoreMenuReorderFragment.onItemPositionChanged(
          receiver as ZmNavigationMoreMenuReorderFragment, p1 as Int)
      // Here the receiver is the button itself, not a fragment; the fragment arrives as the
      // argument.
      13  -> return ZmNavigationParentFragment.bindButtonToFragment(receiver as ZMPrismButton, p1 as Fragment)
      14  -> return ZmNavigationParentFragment.addTopBarIcon(receiver as ZMPrismMainScreenTopBar, p1 as Drawable)
      15  -> return ZmNavigationSupervisor.launchNavigationJobs(receiver as ZmNavigationSupervisor,
          p1 as NavigationBarLayoutState)
      // The receiver is a Configuration, so the layout state is combined with configuration data
      // and no view model instance is involved.
      16  -> return NavigationViewModel.applyConfiguration(receiver as Configuration, p1 as NavigationBarLayoutState)
      17  -> return ZmTopbarPageController.rebuildStateAccess(receiver as ZmTopbarPageController, p1 as List<*>)
      18  -> return ZmMainInvitePage.onItemSelected(receiver as ZmMainInvitePage, p1 as InviteItem)
      19  -> return MeetingStatusControllerImpl.onStatusChanged(receiver as MeetingStatusControllerImpl, p1 as List<*>)
      20  -> return bindDirectorEffect(receiver as ZmWebinarReactionDirector, p1 as DisposableEffectScope)
      21  -> return PresentModeInfoUseCase.forwardTemplateCallback(receiver as PresentModeInfoUseCase,
          p1 as PresentModeTemplate)
      // The receiver is the listener, not the page; the page's companion only forwards the Boolean
      // to it.
      22  -> return ZmMeetingTipPage.invokeTipListenerForward(receiver as MeetingTipListener, p1 as Boolean)
      23  -> return ZmSetCaptionLanguagePage.onCaptionLanguageSelected(receiver as ZmSetCaptionLanguagePage,
          p1 as CaptionLanguageItem)
      24  -> return bindTranscriptionEffect(receiver as ZmFullTranscriptionController, p1 as DisposableEffectScope)
      25  -> return MMCommentsFragment.handleCommentText(receiver as MMCommentsFragment, p1 as String)
      26  -> return wrapHideKeyboard(receiver as SoftwareKeyboardController, p1 as KeyboardActionScope)
      27  -> return wrapContentDescription(receiver as PListUserItem, p1 as SemanticsPropertyReceiver)
      // Both values come in as the argument types of createCoachMarkLayout; a Ref of any type
      // parameter passes the cast.
      28  -> return createCoachMarkLayout(receiver as Ref<*>, p1 as Context)
      else -> return ZmPreMeetingListElementUI.applyItemSemantics(receiver as AccessibilityInfo,
          p1 as SemanticsPropertyReceiver)
    }
  }
}
