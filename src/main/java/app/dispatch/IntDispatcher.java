/*
 * Binds one int and a selector into a Function1 whose single argument is supplied at call time.
 * invoke switches on the selector, casts the argument to what the chosen handler takes, and passes
 * the stored int as that handler's first parameter, returning its result unchanged. Receivers
 * range from observers and parameter holders to a Context, a LazyListScope, a
 * SemanticsPropertyReceiver and a boxed Integer. The one class therefore serves unrelated call
 * sites that share only the int-plus-receiver shape.
 */
package app.dispatch;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.belrozo.videobox.conference.ui.fragment.ZmPersonalMeetingFragment;

import kotlin.jvm.functions.Function1;

import us.zoom.captions.ui.ZmCaptionMultitaskBottomSheet;
import us.zoom.common.ps.jnibridge.PSCallback;
import us.zoom.common.ps.render.view.ZmPSCameraView;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmPListUniversalUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.component.sdk.premeetingsdk.sink.ZmCalendarUISink;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;
import us.zoom.proguard.AICompanionHeaderContent;
import us.zoom.proguard.CalendarContext;
import us.zoom.proguard.ChannelHelper;
import us.zoom.proguard.ChannelParams;
import us.zoom.proguard.ConfHelper;
import us.zoom.proguard.ConfParams;
import us.zoom.proguard.DocsHelper;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.ItemTapBar;
import us.zoom.proguard.MeetingStateHelper;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.PsEventParams;
import us.zoom.proguard.RtmsObserver;
import us.zoom.proguard.ShareHelper;
import us.zoom.proguard.ShareParams;
import us.zoom.proguard.UniversalUISinkObserver;
import us.zoom.proguard.UnifyHelper;
import us.zoom.proguard.VideoPreviewApiCallback;
import us.zoom.proguard.WaitingRoomApiCallback;
import us.zoom.proguard.WaitingRoomHelper;
import us.zoom.proguard.ZappHelper;
import us.zoom.rtms.sdk.jni.RTMSCallUi;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.zapp.onzoom.eventslist.EventsListUniteUi;

// Passes the stored int to the handler selected by classId.
public final class IntDispatcher implements Function1 {
    /**
     * Values 0 to 28 are listed cases. Anything else, negatives included, runs the ConfHelper
     * default.
     */
    public final int classId;
    /**
     * Forwarded first to every handler. Because the field is final, it cannot change between
     * calls.
     */
    public final int arg0;

    /**
     * The value comes first and the selector second. For example, new IntDispatcher(5, 16) stores
     * arg0 = 5 and classId = 16, and each invoke then calls
     * ZmPreMeetingListElementUI.showIndexedListItems(5, scope).
     */
    public IntDispatcher(int i, int i2) {
        this.classId = i2;
        this.arg0 = i;
    }

    /**
     * A wrong argument type throws ClassCastException at the cast, before the handler is reached.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return RTMSCallUi.dispatchNotifyRtmsErrorToast(this.arg0, (RtmsObserver) obj);
            case 1:
                return RTMSCallUi.dispatchRtmsApprovalSettingChanged(this.arg0, (RtmsObserver) obj);
            case 2:
                return EventsListUniteUi.navigateToIndex(this.arg0, (DocsUniteParams) obj);
            case 3:
                return PSCallback.dispatchPsEvent(this.arg0, (PsEventParams) obj);
            // Cases 4 and 5 are the only ones that unbox the argument, so it must be a non-null
            // Integer. A null makes intValue() throw NullPointerException, and any other type
            // throws ClassCastException.
            case 4:
                return DatePickerKt.R(this.arg0, ((Integer) obj).intValue());
            case 5:
                return DatePickerKt.n0(this.arg0, ((Integer) obj).intValue());
            case 6:
                return TimePickerKt.M(this.arg0, (SemanticsPropertyReceiver) obj);
            case 7:
                return TimePickerKt.E(this.arg0, (SemanticsPropertyReceiver) obj);
            // Cases 8 and 15 both take a FragmentTransactionHelper. Only the selector, not the
            // argument type, decides which of the two helpers runs.
            case 8:
                return ZmPersonalMeetingFragment.PersonalMeetingLauncher.addPersonalMeetingFragment(this.arg0, (FragmentTransactionHelper) obj);
            case 9:
                return ZmPListUniversalUISink.coachMarkVisibilityUpdatedAction(this.arg0, (UniversalUISinkObserver) obj);
            case 10:
                return ZmMessengerUISink.dispatchConnectReturn(this.arg0, (MessengerUIObserver) obj);
            case 11:
                return ZmMessengerUISink.reminderUpdateUnread(this.arg0, (MessengerUIObserver) obj);
            case 12:
                return ZmMessengerUISink.e2eMyStateUpdate(this.arg0, (MessengerUIObserver) obj);
            case 13:
                return ZmMessengerUISink.imWebSettingUpdated(this.arg0, (MessengerUIObserver) obj);
            case 14:
                return ZmCalendarUISink.dispatchCalendarEventsUpdated(this.arg0, (CalendarContext) obj);
            case 15:
                return ZmCaptionMultitaskBottomSheet.Companion.addCaptionFragmentTransaction(this.arg0, (FragmentTransactionHelper) obj);
            case 16:
                return ZmPreMeetingListElementUI.showIndexedListItems(this.arg0, (LazyListScope) obj);
            case 17:
                return ZmPreMeetingListElementUI.createIconView(this.arg0, (Context) obj);
            case 18:
                return ChannelHelper.handleChannel(this.arg0, (ChannelParams) obj);
            case 19:
                return UnifyHelper.handleUnify(this.arg0, (UnifyWebView) obj);
            case 20:
                return DocsHelper.handleDocs(this.arg0, (DocsUniteParams) obj);
            case 21:
                return WaitingRoomHelper.handleWaitingRoomEvent(this.arg0, (WaitingRoomApiCallback) obj);
            // Cases 22 and 23 share ShareHelper and a ShareParams receiver, and differ only in the
            // method called. Cases 26 to 28 likewise share ZappHelper with a
            // VideoPreviewApiCallback.
            case 22:
                return ShareHelper.handleShareStarted(this.arg0, (ShareParams) obj);
            case 23:
                return ShareHelper.handleShareStopped(this.arg0, (ShareParams) obj);
            case 24:
                return AICompanionHeaderContent.showCompanionHeader(this.arg0, (ZmPSCameraView) obj);
            case 25:
                return MeetingStateHelper.handleMeetingState(this.arg0, (ItemTapBar) obj);
            case 26:
                return ZappHelper.handleZappOpened(this.arg0, (VideoPreviewApiCallback) obj);
            case 27:
                return ZappHelper.handleZappClosed(this.arg0, (VideoPreviewApiCallback) obj);
            case 28:
                return ZappHelper.handleZappRefreshed(this.arg0, (VideoPreviewApiCallback) obj);
            // Also reached by any selector outside 0 to 28. For example, classId 40 calls
            // ConfHelper.handleConfData(arg0, params) and requires a ConfParams argument.
            default:
                return ConfHelper.handleConfData(this.arg0, (ConfParams) obj);
        }
    }
}
