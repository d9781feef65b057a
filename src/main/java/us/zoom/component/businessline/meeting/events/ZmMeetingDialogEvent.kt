/*
 * Defines the closed set of dialog events for a meeting, each naming the dialog concerned and, in
 * most cases, an Action saying what to do with it. Most subclasses pair that Action with one typed
 * parameter or a few plain fields; a later group takes an untyped `param: Any`, and `EmptyEvent`
 * carries nothing at all. Because the base class is sealed, a `when` over an event can be
 * exhaustive, so adding a subclass makes every such exhaustive `when` fail to compile until it
 * handles the new case.
 */
package us.zoom.component.businessline.meeting.events

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.business.dialog.params.GDPRConfirmParam
import us.zoom.proguard.ShareAlert
import us.zoom.proguard.LanguageDialogParam
import us.zoom.proguard.RequestCaptionDialog
import us.zoom.proguard.TranslationDialog
import us.zoom.proguard.SettingDialogParam
import us.zoom.proguard.ConfirmDialogParam
import us.zoom.proguard.SummaryDialogParam
import us.zoom.proguard.SheetDialogParam
import us.zoom.proguard.RequestDialogParam
import us.zoom.proguard.InfoDialogParam
import us.zoom.proguard.PanelDialogParam
import us.zoom.proguard.TipDialogParam
import us.zoom.proguard.StatusDialogParam
import us.zoom.proguard.BannerDialogParam
import us.zoom.proguard.OptionDialogParam
import us.zoom.proguard.HintDialogParam
import us.zoom.proguard.NoteDialogParam
import us.zoom.proguard.ChoiceDialogParam
import us.zoom.proguard.MessageDialogParam
import us.zoom.proguard.NoticeDialogParam
import us.zoom.proguard.PromptDialogParam
import us.zoom.proguard.WarningDialogParam
import us.zoom.proguard.DetailDialogParam

/**
 * Subclasses are plain classes rather than data classes, so `equals` is identity. Two
 * `NoticeDialogEvent(SHOW, p)` built from the same `p` are unequal, and any equality-based
 * de-duplication keeps both.
 */
sealed class ZmMeetingDialogEvent {

    /**
     * These five values are the only instructions an event can carry. No subclass restricts which
     * of them it accepts, so a receiver must decide what each value means for each dialog it
     * handles.
     */
    enum class Action {
        SHOW, DISMISS, UPDATE, SHOW_LATEST, SHOW_OR_UPDATE
    }

    /**
     * The typed events from here on follow one shape: an Action plus a parameter object whose
     * class fixes what the dialog may show. The receiver tells them apart by event class, not by
     * the parameter.
     */
    class NoticeDialogEvent(val action: Action, val param: NoticeDialogParam) : ZmMeetingDialogEvent()

    class PromptDialogEvent(val action: Action, val param: PromptDialogParam) : ZmMeetingDialogEvent()

    class InfoDialogEvent(val action: Action, val param: InfoDialogParam) : ZmMeetingDialogEvent()

    class WarningDialogEvent(val action: Action, val param: WarningDialogParam) : ZmMeetingDialogEvent()

    class ConfirmDialogEvent(val action: Action, val param: ConfirmDialogParam) : ZmMeetingDialogEvent()

    class TipDialogEvent(val action: Action, val param: TipDialogParam) : ZmMeetingDialogEvent()

    class RequestDialogEvent(val action: Action, val param: RequestDialogParam) : ZmMeetingDialogEvent()

    class StatusDialogEvent(val action: Action, val param: StatusDialogParam) : ZmMeetingDialogEvent()

    class ChoiceDialogEvent(val action: Action, val param: ChoiceDialogParam) : ZmMeetingDialogEvent()

    class MessageDialogEvent(val action: Action, val param: MessageDialogParam) : ZmMeetingDialogEvent()

    class OptionDialogEvent(val action: Action, val param: OptionDialogParam) : ZmMeetingDialogEvent()

    class HintDialogEvent(val action: Action, val param: HintDialogParam) : ZmMeetingDialogEvent()

    class SettingDialogEvent(val action: Action, val param: SettingDialogParam) : ZmMeetingDialogEvent()

    class SummaryDialogEvent(val action: Action, val param: SummaryDialogParam) : ZmMeetingDialogEvent()

    class DetailDialogEvent(val action: Action, val param: DetailDialogParam) : ZmMeetingDialogEvent()

    class PanelDialogEvent(val action: Action, val param: PanelDialogParam) : ZmMeetingDialogEvent()

    class SheetDialogEvent(val action: Action, val param: SheetDialogParam) : ZmMeetingDialogEvent()

    class BannerDialogEvent(val action: Action, val param: BannerDialogParam) : ZmMeetingDialogEvent()

    /**
     * Carries the same Action-plus-parameter shape as the dialog events above, but its parameter
     * type comes from the meeting dialog params package rather than the shared param set.
     */
    class GDPRConfirmEvent(val action: Action, val param: GDPRConfirmParam) : ZmMeetingDialogEvent()

    /**
     * This class and the next three share the exact same fields and parameter type, so only the
     * event class tells a receiver which disclaimer to handle. Swapping one for another still
     * compiles but targets a different dialog.
     */
    class DisclaimerEvent1(val action: Action, val param: DisclaimerPrivacyParam) : ZmMeetingDialogEvent()

    class DisclaimerEvent2(val action: Action, val param: DisclaimerPrivacyParam) : ZmMeetingDialogEvent()

    class DisclaimerEvent3(val action: Action, val param: DisclaimerPrivacyParam) : ZmMeetingDialogEvent()

    class DisclaimerEvent4(val action: Action, val param: DisclaimerPrivacyParam) : ZmMeetingDialogEvent()


    /**
     * The name lacks the `Event` suffix used by its neighbours, but it is an event like the rest
     * and is matched the same way.
     */
    class SpeakingLanguageDialog(val action: Action, val param: LanguageDialogParam) : ZmMeetingDialogEvent()

    class NoteDialogEvent(val action: Action, val param: NoteDialogParam) : ZmMeetingDialogEvent()

    class EnableTranslationDialogEvent(val action: Action, val param: TranslationDialog) : ZmMeetingDialogEvent()

    class RequestCaptionDialogEvent(val action: Action, val param: RequestCaptionDialog) : ZmMeetingDialogEvent()


    /**
     * Unlike the param-based events, the dialog text arrives as a raw string. `isPhoneACR` is a
     * separate flag the receiver must check alongside it.
     */
    class ArchivingEvent(val action: Action, val archivingContent: String, val isPhoneACR: Boolean) : ZmMeetingDialogEvent()

    /**
     * A single boolean is the whole payload, so the receiver must map true and false to distinct
     * dialog content itself.
     */
    class NeedApprovalEvent(val action: Action, val needApproval: Boolean) : ZmMeetingDialogEvent()

    class CoHostEvent(val action: Action, val isCoHost: Boolean) : ZmMeetingDialogEvent()

    /**
     * Identical in fields to `TitleDescriptionEvent2` and `TitleDescriptionEvent` below; only the
     * class distinguishes which dialog the title and description belong to.
     */
    class TitleDescriptionEvent1(val action: Action, val title: String, val description: String) : ZmMeetingDialogEvent()

    class TitleDescriptionEvent2(val action: Action, val title: String, val description: String) : ZmMeetingDialogEvent()

    class HostNameEvent(val action: Action, val hostName: String) : ZmMeetingDialogEvent()

    /** Asks the host to record (the recording menu's request item). */
    class CancelEvent(val action: Action) : ZmMeetingDialogEvent()

    /** Confirms stopping the cloud recording. */
    class PauseEvent(val action: Action) : ZmMeetingDialogEvent()

    /** Starts smart recording (its introduction first). */
    class ResumeEvent(val action: Action) : ZmMeetingDialogEvent()

    /**
     * A singleton with no Action and no data, so every reference is the same instance and a `when`
     * branch on it needs `is` or `==`, not field access.
     */
    object EmptyEvent : ZmMeetingDialogEvent()

    /**
     * This run of numbered classes carries only an Action. With no payload, the class identity is
     * the entire message, so renumbering or reusing one changes which dialog a receiver reacts to.
     */
    class ActionEvent(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent2(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent3(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent4(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent5(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent6(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent7(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent8(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent9(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent10(val action: Action) : ZmMeetingDialogEvent()

    class ActionEvent11(val action: Action) : ZmMeetingDialogEvent()

    /**
     * The dialog content comes from a `ShareAlert` value rather than a dedicated param class.
     */
    class AlertEvent(val action: Action, val alert: ShareAlert) : ZmMeetingDialogEvent()

    /**
     * The payload is a protobuf message from `ConfAppProtos`, passed through as is. The receiver
     * reads the reminder fields directly from it.
     */
    class RecordingReminderEvent(val action: Action, val param: ConfAppProtos.RecordingReminderInfo) : ZmMeetingDialogEvent()


    /*
     * The events below are read by the meeting's alert layer (ZmMeetingAlertPageController), each with the fields it
     * reads there; no file posts them yet.
     */
    class StatefulParamEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    /** The meeting topic's edit dialog (the host tools' general page posts it with a MeetingTopicEditData). */
    class LParamEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    /** The participant list's asks (ZmPListCallback); the alert layer reads none of them yet. */
    class UserInfoEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    /**
     * From here on, many events take `param: Any`. The compiler checks nothing about it, so the
     * receiver must cast it, and a value of the wrong type shows up only at runtime as a failed
     * cast or an ignored event.
     */
    class UserDialogEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class ConfDialogEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class ApprovalParamEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class DisclaimerAckEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class DisclaimerEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    /**
     * Uses `message` where the title-description events use `description`, so code moving between
     * them must rename the field.
     */
    class MessageEvent(val action: Action, val title: String, val message: String) : ZmMeetingDialogEvent()

    class TitleDescriptionEvent(val action: Action, val title: String, val description: String) : ZmMeetingDialogEvent()

    class DisclaimerViewEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class ApprovalEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    /**
     * Its name echoes `Action.SHOW_OR_UPDATE`, yet its `action` field accepts any of the five
     * values. A receiver must read the field rather than infer the action from the class name.
     */
    class ShowOrUpdateEvent(val action: Action) : ZmMeetingDialogEvent()

    class ReportEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class DialogParamEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class PrivacyEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    /**
     * `UpdateEvent`, `HideEvent`, `StartEvent`, `ShowEvent`, `DismissEvent`, `RetryEvent` and
     * `StopEvent` carry only an Action. Their names suggest an operation, but nothing keeps the
     * Action consistent with it, e.g. a `DismissEvent(SHOW)` is legal.
     */
    class UpdateEvent(val action: Action) : ZmMeetingDialogEvent()

    class HideEvent(val action: Action) : ZmMeetingDialogEvent()

    class StartEvent(val action: Action) : ZmMeetingDialogEvent()

    class ShowEvent(val action: Action) : ZmMeetingDialogEvent()

    class ConsentEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class InviteEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class LeaveEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class DismissEvent(val action: Action) : ZmMeetingDialogEvent()

    class PollEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class MuteEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class UpgradeEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class RetryEvent(val action: Action) : ZmMeetingDialogEvent()

    class TranscriptEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    class StopEvent(val action: Action) : ZmMeetingDialogEvent()

    class PermissionEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

    /**
     * Declared last but matched like any other subclass. Its `Any` param needs the same runtime
     * cast as the ones above.
     */
    class LobbyEvent(val action: Action, val param: Any) : ZmMeetingDialogEvent()

}
