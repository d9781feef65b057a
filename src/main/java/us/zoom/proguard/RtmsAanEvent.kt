package us.zoom.proguard

/**
 * What the RTMS UI sink (apps with access to meeting content) tells the apps-with-access UI. OldRTMSUiSink sends
 * these on ZmAanUiMgr.rtmsInfo; ZmAanUiMgr.handleRtmsEvent turns them into toasts, notices and refreshes.
 * Fields are first/second/third in the order the constructors take them.
 */
sealed class RtmsAanEvent {
    /** Someone's app asks the host to stream the meeting (the request toast / notice). */
    class ReqToast(val first: RtmsReqToastInfo) : RtmsAanEvent()

    /** The user's own app asks to start: the confirmation notice. */
    class ConfirmationDialog(val first: RtmsConfirmInfo) : RtmsAanEvent()

    /** An error toast of [second] type; [first] tells whether the AAN button has apps. */
    class ErrorToast(val first: Boolean, val second: Int) : RtmsAanEvent()

    /** The host's RTMS approval setting changed to [first]. */
    class ApprovalSettingChanged(val first: Int) : RtmsAanEvent()

    /** An app's streaming status changed: app id, owner index, status (RtmsStatus). */
    class AppStatusChanged(val first: String, val second: Long, val third: Int) : RtmsAanEvent()

    /** An app instance got a new owner index: app id, owner index, status. */
    class OwnerIndexUpdated(val first: String, val second: Long, val third: Int) : RtmsAanEvent()

    /** An AAN app's status changed: app id, owner index, status. */
    class AanAppStatusChanged(val first: String, val second: Long, val third: Int) : RtmsAanEvent()

    /** An app's data was deleted: app id, owner index. */
    class AppDataDeleted(val first: String, val second: Long) : RtmsAanEvent()

    /** A disclaimer of an app to show. */
    class ShowDisclaimer(val first: UiCell) : RtmsAanEvent()

    object UserStatusChanged : RtmsAanEvent()

    object RequestConfAppList : RtmsAanEvent()

    object AanListUpdated : RtmsAanEvent()
}
