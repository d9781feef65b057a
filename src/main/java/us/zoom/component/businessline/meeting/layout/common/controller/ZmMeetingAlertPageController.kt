/*
 * Keeps an ordered list of meeting dialogs and shows the last one added through a state flow that
 * the compose page observes. After preparation the controller subscribes to the meeting event bus,
 * builds a new dialog object for each dialog event, and passes it with the event's action to one
 * shared dispatcher. The dispatcher matches dialogs by exact runtime class, so the list holds at
 * most one dialog of each class. It changes the list only for show, dismiss and latest actions,
 * and republishes the top dialog after each such change.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.ApprovalDialog
import us.zoom.proguard.ApprovalParamDialog
import us.zoom.proguard.ArchivingDialog
import us.zoom.proguard.CancelDialog
import us.zoom.proguard.CoHostDialog
import us.zoom.proguard.ComposeContent
import us.zoom.proguard.ConfirmDialog
import us.zoom.proguard.ConsentDialog
import us.zoom.proguard.DisclaimerAckDialog
import us.zoom.proguard.DisclaimerDialog
import us.zoom.proguard.DisclaimerViewDialog
import us.zoom.proguard.DismissDialog
import us.zoom.proguard.GdprConfirmDialog
import us.zoom.proguard.HideDialog
import us.zoom.proguard.HostNameDialog
import us.zoom.proguard.InfoDialog
import us.zoom.proguard.InviteDialog
import us.zoom.proguard.LeaveDialog
import us.zoom.proguard.LobbyDialog
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.MessageDialog
import us.zoom.proguard.MuteDialog
import us.zoom.proguard.NoticeDialog
import us.zoom.proguard.OptionDialog
import us.zoom.proguard.PageEvent
import us.zoom.proguard.PageState
import us.zoom.proguard.ParamDialog
import us.zoom.proguard.PauseDialog
import us.zoom.proguard.PermissionDialog
import us.zoom.proguard.PollDialog
import us.zoom.proguard.PrivacyDialog
import us.zoom.proguard.PromptDialog
import us.zoom.proguard.RecordingReminderDialog
import us.zoom.proguard.ReportDialog
import us.zoom.proguard.ResumeDialog
import us.zoom.proguard.RetryDialog
import us.zoom.proguard.SettingsDialog
import us.zoom.proguard.ShareAlertDialog
import us.zoom.proguard.ShowDialog
import us.zoom.proguard.ShowOrUpdateDialog
import us.zoom.proguard.StartDialog
import us.zoom.proguard.StatefulDialog
import us.zoom.proguard.StopDialog
import us.zoom.proguard.TitleDescriptionDialog
import us.zoom.proguard.TranscriptDialog
import us.zoom.proguard.UpdateDialog
import us.zoom.proguard.UpgradeDialog
import us.zoom.proguard.WarningDialog

/**
 * Each dialog it builds receives this controller as a constructor argument. A few dialogs also
 * receive the event bus, a coroutine scope or the context, which they need to work on their own.
 */
class ZmMeetingAlertPageController(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingAlertPageController"
    }

    /**
     * Holds only the dialog currently on top. It starts as a default PageState and is replaced by
     * updateState whenever the dialog list changes.
     */
    private val mutableState = MutableStateFlow(PageState())
    val state: StateFlow<PageState> = mutableState

    /**
     * A shared flow created with default settings has no replay buffer, so a collector that
     * subscribes late does not get events emitted before it subscribed.
     */
    private val events = MutableSharedFlow<PageEvent>()
    val sharedFlow: SharedFlow<PageEvent> = events

    /**
     * Ordered from oldest to newest, with the last element being the visible one. Entries are
     * added only by handleAction, which keeps at most one entry per runtime class.
     */
    private val dialogs = mutableListOf<ComposeContent>()

    /**
     * Hands dialogs the application context given to the constructor, for example OptionDialog,
     * which receives it from here.
     */
    override fun getContext(): Context = appCtx

    /**
     * Subscribes under clearScope after the base preparation has run, so dialog events are
     * collected only once the controller is prepared.
     */
    override fun onPrepare2() {
        super.onPrepare2()
        listenToDialogEvents(clearScope)
    }

    /**
     * Removes this exact instance by equality, not by class. If the instance is not in the list,
     * the list stays the same, but the state is still published again.
     */
    fun removeDialog(dialog: ComposeContent) {
        dialogs.remove(dialog)
        this.updateState()
    }

    /**
     * Routes every dialog event to handleAction with a newly built dialog, except EmptyEvent,
     * which wipes the whole list. The new instance is kept only if the action adds it. For a plain
     * SHOW when a dialog of that class already exists, or for UPDATE and DISMISS, the instance is
     * thrown away and the one already in the list is used instead. Returns the job from the bus so
     * the caller can cancel the subscription.
     */
    fun listenToDialogEvents(scope: CoroutineScope): Job? {
        return eventBus.subscribe(scope) { event ->
            when (event) {
                is ZmMeetingDialogEvent.EmptyEvent -> {
                    // Drops every dialog at once, whatever its class, and then publishes an empty
                    // top.
                    this.clearDialogs()
                    return@subscribe
                }
                is ZmMeetingDialogEvent.PromptDialogEvent -> {
                    handleAction(PromptDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.StatefulParamEvent -> {
                    handleAction(StatefulDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.NoticeDialogEvent -> {
                    handleAction(NoticeDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.InfoDialogEvent -> {
                    handleAction(InfoDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.WarningDialogEvent -> {
                    handleAction(WarningDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ApprovalParamEvent -> {
                    handleAction(ApprovalParamDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.DisclaimerAckEvent -> {
                    handleAction(DisclaimerAckDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.RecordingReminderEvent -> {
                    // The reminder info is passed to the dialog unchanged. The local variable only
                    // names it.
                    var recordingReminderInfo = event.param
                    handleAction(
                        RecordingReminderDialog(this, recordingReminderInfo),
                        event.action,
                        null
                    )
                    return@subscribe
                }
                is ZmMeetingDialogEvent.DisclaimerEvent -> {
                    handleAction(DisclaimerDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.HostNameEvent -> {
                    var hostName = event.hostName
                    handleAction(HostNameDialog(this, hostName), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.MessageEvent -> {
                    var title = event.title
                    var message = event.message
                    handleAction(MessageDialog(this, title, message), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.TitleDescriptionEvent -> {
                    var title = event.title
                    var description = event.description
                    handleAction(TitleDescriptionDialog(this, title, description), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ArchivingEvent -> {
                    // Unlike most events, this one passes two values, the archiving content and
                    // the phone ACR flag, and both go to the dialog.
                    handleAction(
                        ArchivingDialog(this, event.archivingContent, event.isPhoneACR),
                        event.action,
                        null
                    )
                    return@subscribe
                }
                is ZmMeetingDialogEvent.DisclaimerViewEvent -> {
                    handleAction(DisclaimerViewDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ApprovalEvent -> {
                    handleAction(ApprovalDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ShowOrUpdateEvent -> {
                    // This dialog and the other no-argument dialogs below are built only from the
                    // controller. Their class alone decides which list entry the action applies
                    // to.
                    handleAction(ShowOrUpdateDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.SettingDialogEvent -> {
                    handleAction(SettingsDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ReportEvent -> {
                    handleAction(ReportDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.GDPRConfirmEvent -> {
                    handleAction(GdprConfirmDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.DialogParamEvent -> {
                    var param = event.param
                    handleAction(ParamDialog(this, param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.PrivacyEvent -> {
                    handleAction(PrivacyDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.UpdateEvent -> {
                    handleAction(UpdateDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.HideEvent -> {
                    handleAction(HideDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.StartEvent -> {
                    handleAction(StartDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ShowEvent -> {
                    // Only the companion object is read here; the value stored in the variable is
                    // not used later in this branch.
                    var companion = ShowDialog.Companion
                    handleAction(ShowDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ConsentEvent -> {
                    handleAction(ConsentDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.CoHostEvent -> {
                    var companion = CoHostDialog.Companion
                    var flag = event.isCoHost
                    handleAction(CoHostDialog(this, flag), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.InviteEvent -> {
                    handleAction(InviteDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.LeaveEvent -> {
                    handleAction(LeaveDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.DismissEvent -> {
                    handleAction(DismissDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.AlertEvent -> {
                    // ShareAlertDialog takes the alert first and the controller second, which is
                    // the reverse of the order the other dialogs use.
                    handleAction(ShareAlertDialog(event.alert, this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.PollEvent -> {
                    handleAction(PollDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.MuteEvent -> {
                    handleAction(MuteDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.UpgradeEvent -> {
                    handleAction(UpgradeDialog(this, event.param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.PauseEvent -> {
                    handleAction(PauseDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.RetryEvent -> {
                    // The retry dialog gets the event bus and clearScope, the same scope this
                    // subscription runs in.
                    handleAction(RetryDialog(this, eventBus, clearScope), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ResumeEvent -> {
                    handleAction(ResumeDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.CancelEvent -> {
                    handleAction(CancelDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.OptionDialogEvent -> {
                    // OptionDialog and PermissionDialog get activeScope and the event bus instead
                    // of clearScope. OptionDialog also gets the context from getContext.
                    handleAction(
                        OptionDialog(this, event.param, eventBus, activeScope, getContext()),
                        event.action,
                        null
                    )
                    return@subscribe
                }
                is ZmMeetingDialogEvent.TranscriptEvent -> {
                    var param = event.param
                    handleAction(TranscriptDialog(this, param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.StopEvent -> {
                    handleAction(StopDialog(this), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.PermissionEvent -> {
                    var param = event.param
                    handleAction(PermissionDialog(this, param, eventBus, activeScope), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.LobbyEvent -> {
                    var param = event.param
                    handleAction(LobbyDialog(this, param), event.action, null)
                    return@subscribe
                }
                is ZmMeetingDialogEvent.ConfirmDialogEvent -> {
                    handleAction(ConfirmDialog(this, event.param), event.action, null)
                    return@subscribe
                }
            }
        }
    }

    /**
     * Used only for EmptyEvent. It publishes the new state even when the list was already empty.
     */
    private fun clearDialogs() {
        dialogs.clear()
        this.updateState()
    }

    // Publishes the topmost (last added) dialog, or none when the list is empty.
    private fun updateState() {
        // lastOrNull gives null for an empty list, so PageState is then built with no dialog. For
        // example, with [Info, Warning] the Warning dialog is published.
        mutableState.value = PageState(dialogs.lastOrNull())
    }


    /**
     * Compares exact runtime classes, so an instance of a subclass does not match its parent
     * class. Returns the first match, which is the only one, because the list holds at most one
     * entry per class.
     */
    private fun <T> findDialog(kClass: KClass<*>): ComposeContent? {
        dialogs.find { it.javaClass.kotlin == kClass }?.let {
            return it
        }

        return null
    }

    /**
     * Every call in this controller passes null as updateParam, so the UPDATE and SHOW_OR_UPDATE
     * branches call update(null) on the dialog already in the list. An action not handled by any
     * branch leaves the list and the state unchanged.
     */
    private fun handleAction(
        dialog: ComposeContent,
        action: ZmMeetingDialogEvent.Action,
        updateParam: Any?
    ) {
        // Reading the class of a non-null object always gives a value, so this block always runs.
        dialog.javaClass.kotlin?.let {
            val localDialog = findDialog<Any>(it)
            // SHOW does nothing when a dialog of the same class already exists. The existing one
            // keeps its place and its parameters, and the state is not republished.
            if (action == ZmMeetingDialogEvent.Action.SHOW) {
                if (localDialog == null) {
                    dialogs.add(dialog)
                    this.updateState()
                }
                return
            }

            if (action == ZmMeetingDialogEvent.Action.DISMISS) {
                // Removes the instance stored in the list, not the newly built one, because they
                // are different objects. When no dialog of that class is listed, nothing happens.
                localDialog?.let {
                    dialogs.remove(it)
                    this.updateState()
                }
                return
            }

            if (action == ZmMeetingDialogEvent.Action.UPDATE) {
                // Does not reorder the list or republish the state. Any change that appears on
                // screen depends on how the dialog itself handles update.
                localDialog?.update(updateParam)
                return
            }

            // Moves a dialog of this class to the top, using the new instance. For example, [Info,
            // Warning] with SHOW_LATEST for Info becomes [Warning, Info'], and Info' is published.
            // If no dialog of that class exists, the new one is simply added at the end.
            if (action == ZmMeetingDialogEvent.Action.SHOW_LATEST) {
                localDialog?.let {
                    dialogs.remove(it)
                }

                dialogs.add(dialog)
                this.updateState()
                return
            }

            if (action == ZmMeetingDialogEvent.Action.SHOW_OR_UPDATE) {
                // Adds the new instance when the class is absent. When it is present, the existing
                // dialog is updated in place and stays where it is in the order.
                if (localDialog == null) {
                    dialogs.add(dialog)
                    this.updateState()
                } else {
                    localDialog?.update(updateParam)
                }
                return
            }
        }
    }
}
