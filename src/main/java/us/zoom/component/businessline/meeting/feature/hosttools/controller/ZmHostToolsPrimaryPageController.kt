/*
 * Drives the primary host-tools page. It publishes state flows for the page's list entries, for
 * whether panelist wording applies, and for whether the remove-participants and suspend-activities
 * controls appear, plus a shared flow of one-shot events. onPrepare2 subscribes a conference
 * status listener and computes the first value of every flow, and onClear2 unsubscribes it. List
 * entries carry click callbacks that navigate through the parent HostToolsModel. The remove and
 * suspend paths either emit an event or call the parent's host-tools handler directly.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.BusinessLineManager
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.HostToolsEvent
import us.zoom.proguard.HostToolsListItem
import us.zoom.proguard.HostToolsModel
import us.zoom.proguard.HostToolsPage
import us.zoom.proguard.Logger2
import us.zoom.proguard.CaptionManager
import us.zoom.proguard.MeetingRoleHelper
import us.zoom.proguard.MeetingSdk
import us.zoom.videomeetings.R

public class ZmHostToolsPrimaryPageController(
   private val parentController: HostToolsModel,
   private val sdk: MeetingSdk,
   private val eventBus: ZmMeetingEventBus,
   private val appContext: Context
) : ZmAbsComposePageController() {
   /**
    * Set from the webinar check in onPrepare2 and read by getListItems to choose the participants
    * label.
    */
   private val _panelistsEnabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
   public val panelistsEnabledFlow: StateFlow<Boolean> = _panelistsEnabledFlow

   private val _listItemsState: MutableStateFlow<List<HostToolsListItem>> = MutableStateFlow(emptyList())
   public val listItemsFlow: StateFlow<List<HostToolsListItem>> = _listItemsState

   private val _removeParticipantsFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
   public val removeParticipantsFlow: StateFlow<Boolean> = _removeParticipantsFlow

   private val _suspendActivitiesFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
   public val suspendActivitiesFlow: StateFlow<Boolean> = _suspendActivitiesFlow

   /**
    * Created with no replay or buffer, so emit suspends until collectors receive the value, and an
    * event emitted while nothing collects is dropped.
    */
   private val _eventFlow: MutableSharedFlow<HostToolsEvent> = MutableSharedFlow()
   public val events: SharedFlow<HostToolsEvent> = _eventFlow

   /**
    * Registered in onPrepare2 and removed in onClear2. A rebuild reuses the current panelists
    * flag, which this listener does not refresh.
    */
   private val userStatusListener: ConfStatusListener = object : ConfStatusListener {
      override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
         // Only a status command of 1 for the local user rebuilds the list.
         if (cmd == 1 && isMyself) {
            _listItemsState.value = getListItems()
         }
      }
   }

   /**
    * Builds three or four entries in a fixed order: security, general, captions only when
    * supported, and participants. Each click callback is bound to this controller instance.
    */
   private fun getListItems(): List<HostToolsListItem> {
      val listItems = ArrayList<HostToolsListItem>()
      listItems.add(
         HostToolsListItem(
            R.drawable.icon_hosttools_security,
            R.string.zm_title_setting_security_200528,
            ::onClickSecurity
         )
      )
      listItems.add(
         HostToolsListItem(
            R.drawable.icon_hosttools_general,
            R.string.zm_title_setting_general_122373,
            ::onClickGeneral
         )
      )
      if (CaptionManager.isCaptionSupported()) {
         listItems.add(
            HostToolsListItem(
               R.drawable.icon_settings_captions,
               R.string.zm_lbl_captions_and_translation_1058359,
               ::onClickCaption
            )
         )
      }

      // When the flag is true, such as in a webinar, the label reads panelists and attendees;
      // otherwise it is the plain participants label.
      listItems.add(
         HostToolsListItem(
            R.drawable.icon_hosttools_participants,
            if (_panelistsEnabledFlow.value) R.string.zm_lbl_panelists_and_attendees_1058359 else R.string.zm_lbl_participants,
            ::onClickParticipants
         )
      )
      return listItems
   }

   private fun onClickCaption() {
      // A null handler, or one that declines the click, falls through to normal navigation to the
      // caption page.
      val presenter = parentController.getHostToolsHandler()
      // The handler may take over the caption click itself.
      if (presenter == null || !presenter.interceptCaptionClick()) {
         parentController.navigate(HostToolsPage.captionPage())
      }
   }

   private fun onClickGeneral() {
      parentController.navigate(HostToolsPage.generalPage())
   }

   private fun onClickParticipants() {
      parentController.navigate(HostToolsPage.participantsPage())
   }

   private fun onClickSecurity() {
      parentController.navigate(HostToolsPage.securityPage())
   }

   /**
    * The config switch is checked first, and only it is logged. After that, only the meeting host
    * qualifies, so a co-host gets false.
    */
   private fun canShowRemoveParticipants(): Boolean {
      return if (!BusinessLineManager.getConfig().isEnableRemoveParticipants()) {
         Logger2.i(TAG, "showRemoveParticipants return false, !isEnableRemoveParticipants")
         false
      } else {
         MeetingRoleHelper.isMeetingHost()
      }
   }

   /**
    * All of these must hold: the config switch is on, the user is host or co-host, the meeting is
    * not a webinar, and the conference status allows suspension for the current instance type. For
    * example, a co-host in a webinar gets false.
    */
   private fun canShowSuspendActivities(): Boolean {
      if (!BusinessLineManager.getConfig().isEnableSuspendActivities()) {
         Logger2.i(TAG, "showSuspendActivities return false, !isEnableSuspendActivities")
         return false
      } else {
         if (!MeetingRoleHelper.isMeetingHost() && !MeetingRoleHelper.isCoHost()) {
            return false
         } else if (FlagProvider.isWebinar()) {
            return false
         } else {
            val confContext = sdk.config.confContext
            return confContext.getConfStatus().canSuspendActivities(confContext.getConfInstType())
         }
      }
   }

   override fun getContext(): Context {
      return appContext
   }

   /**
    * Unobserving here stops the listener from rebuilding the list after the page is cleared.
    */
   override fun onClear2() {
      super.onClear2()
      sdk.getMeetingServices().confStatusEvents().unobserve(userStatusListener)
   }

   /**
    * The observer is attached before the first list build, so a status change for the local user
    * can rebuild the list at any point after this call.
    */
   override fun onPrepare2() {
      super.onPrepare2()
      sdk.getMeetingServices().confStatusEvents().observe(userStatusListener)
      // This must run before the list is built on the next line, because the participants entry
      // reads this flag.
      _panelistsEnabledFlow.value = FlagProvider.isWebinar()
      _listItemsState.value = getListItems()
      _removeParticipantsFlow.value = canShowRemoveParticipants()
      _suspendActivitiesFlow.value = canShowSuspendActivities()
   }

   /**
    * Calls the handler directly instead of going through the event flow, and does nothing when no
    * handler is available.
    */
   public fun removeParticipantsAction() {
      val presenter = parentController.getHostToolsHandler()
      if (presenter != null) {
         presenter.removeParticipants()
      }
   }

   public fun suspendParticipantsAction() {
      val presenter = parentController.getHostToolsHandler()
      if (presenter != null) {
         presenter.suspendParticipants()
      }
   }

   public fun onLeaveClicked() {
      parentController.dismiss()
   }

   /**
    * Emits on activeScope without touching the handler. The emit waits until a collector of events
    * takes the value.
    */
   public fun onClickRemoveParticipants() {
      activeScope.launch {
         _eventFlow.emit(HostToolsEvent.RemoveParticipants)
      }
   }

   /**
    * Works the same way as onClickRemoveParticipants, but emits the suspend event instead.
    */
   public fun onClickSuspendParticipant() {
      activeScope.launch {
         _eventFlow.emit(HostToolsEvent.SuspendParticipant)
      }
   }

   public companion object {
      private const val TAG: String = "ZmHostToolsPrimaryPageController"
   }
}
