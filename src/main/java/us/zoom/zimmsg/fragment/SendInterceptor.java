/*
 * Tracks one outgoing chat message through the stages of the MessageSender2 pipeline on behalf of
 * the chat input fragment that its factory holds. The start and interceptor stages only log. Buzz
 * start opens a perf trace, and that trace is closed on a successful send end or on an error that
 * has a nonzero code. A successful send end opens chat navigation, posts a SendNavigationTask,
 * saves pending E2E items, notifies the sent listener and deletes any scheduled draft. It runs the
 * completion handler once per factory, using the factory's sent flag. Errors, aborts and failures
 * show toasts or restriction dialogs, and most of these paths end by dispatching UpdateInputPanel.
 */
package us.zoom.zimmsg.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry;

import java.util.Iterator;
import java.util.UUID;

import us.zoom.proguard.ChatEventTracker;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.E2EManager;
import us.zoom.proguard.ImageFileItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageSender2;
import us.zoom.proguard.Request2;
import us.zoom.proguard.Response2;
import us.zoom.proguard.SendCompletionHandler;
import us.zoom.proguard.SendMessage;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.TrackingEvent;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.mgr.ZmPTrackingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * All state read or written here lives on the factory's fragment, so senders made by the same
 * factory share it.
 */
class SendInterceptor extends MessageSender2 {
    /**
     * Gives access to the fragment and to the sent flag, which is shared by every sender this
     * factory creates.
     */
    final SendInterceptorFactory factory;

    /**
     * Opens the chat navigation with the cancel arguments first, then hides the input panel and
     * finishes send navigation, in that order.
     */
    private void navigateAfterCancel() {
        this.factory.fragment.getNavContext().getChatNav().open(ZmIMChatInputFragment.getCancelNavArg1(this.factory.fragment), ZmIMChatInputFragment.getCancelNavArg2(this.factory.fragment));
        this.factory.fragment.hideInputPanel();
        ZmIMChatInputFragment.finishSendNavigation(this.factory.fragment);
    }

    /**
     * Same steps as the cancel path, but the chat navigation is opened with the send arguments.
     */
    private void navigateAfterSend() {
        this.factory.fragment.getNavContext().getChatNav().open(ZmIMChatInputFragment.getSendNavArg1(this.factory.fragment), ZmIMChatInputFragment.getSendNavArg2(this.factory.fragment));
        this.factory.fragment.hideInputPanel();
        ZmIMChatInputFragment.finishSendNavigation(this.factory.fragment);
    }

    public SendInterceptor(SendInterceptorFactory sendInterceptorFactory) {
        this.factory = sendInterceptorFactory;
    }

    /**
     * Static bridge so that code outside this class can run the private send navigation.
     */
    public static void runNavigateAfterSend(SendInterceptor interceptor) {
        interceptor.navigateAfterSend();
    }

    /**
     * Static bridge so that code outside this class can run the private cancel navigation.
     */
    public static void runNavigateAfterCancel(SendInterceptor interceptor) {
        interceptor.navigateAfterCancel();
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onProcessStart(@NonNull SendMessage sendMessage) {
        Logger2.info("MMChatInputFragment", "[processStart] send message in process start node.");
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onProcessEnd(@NonNull SendMessage sendMessage) {
        Logger2.info("MMChatInputFragment", "[processEnd] send message in process end node.");
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onInterceptStart(@NonNull SendMessage sendMessage) {
        Logger2.info("MMChatInputFragment", "[interceptStart] send message in interceptor start node.");
    }

    /**
     * A fresh random trace id is stored on the fragment for each send. The perf end calls in
     * onSendEnd and onSendError reuse it, together with platform event 17, so that each end pairs
     * with this start.
     */
    @Override // us.zoom.proguard.MessageSender2
    public void onBuzzStart(@NonNull SendMessage sendMessage) {
        Logger2.info("MMChatInputFragment", "[EventListener_buzzStart] send message in buzz start node.");
        ZmIMChatInputFragment.setPerfTraceId(this.factory.fragment, UUID.randomUUID().toString());
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(17).build(), ZmIMChatInputFragment.getPerfTraceId(this.factory.fragment));
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onInterceptEnd(@NonNull SendMessage sendMessage) {
        Logger2.info("MMChatInputFragment", "[interceptEnd] send message in interceptor end node.");
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onSendEnd(@NonNull SendMessage sendMessage, @NonNull final Response2 response2, @NonNull final Request2 request2) {
        int state = response2.getState();
        final String messageId = response2.getMessageId();
        // Adds up the sizes of the image items and then the file items. For example, images of
        // 1000 and 2500 plus a file of 500 give 4000, which is reported under perf key 3 on an
        // immediate success.
        Iterator<ImageFileItem> it = request2.getImageItems().iterator();
        long totalSize = 0;
        while (it.hasNext()) {
            totalSize += it.next().getSize();
        }
        Iterator<ImageFileItem> it2 = request2.getFileItems().iterator();
        while (it2.hasNext()) {
            totalSize += it2.next().getSize();
        }
        // Send type 3 takes the scheduled path. It tracks the message twice, once with the
        // schedule extra and once with the message id, and logs the scheduled send before checking
        // the state.
        if (response2.getSendType() == 3) {
            ChatEventTracker.trackMessageSent(this.factory.fragment.getMessengerInst(), ZmIMChatInputFragment.getScheduleTrackingSessionId(this.factory.fragment), ZmIMChatInputFragment.getScheduleTrackingExtra(this.factory.fragment));
            ChatEventTracker.trackMessageSent(this.factory.fragment.getMessengerInst(), ZmIMChatInputFragment.getSentTrackingSessionId(this.factory.fragment), messageId);
            ChatLogHelper.logScheduleSent(this.factory.fragment.getMessengerInst(), ZmIMChatInputFragment.getScheduleSentLogSessionId(this.factory.fragment));
            // On success it opens the after-send navigation, posts task 0 at once and returns. The
            // immediate-send steps below, such as the completion handler and the perf end, are
            // skipped.
            if (response2.getState() == 9) {
                this.factory.fragment.getNavContext().getChatNav().open(ZmIMChatInputFragment.getNamespaceAfterSend(this.factory.fragment), ZmIMChatInputFragment.getTargetAfterSend(this.factory.fragment));
                ZmIMChatInputFragment.getScheduleHandler(this.factory.fragment).post(new SendNavigationTask(this, 0));
                return;
            }
            // Any other state is reported as error state 8. That state is neither 9 nor 10, so
            // onSendError shows either the restricted dialog or the failure toast.
            onSendError(sendMessage, 8, response2.getErrorCode());
        } else if (state == 9) {
            ZoomMessenger zoomMessenger = this.factory.fragment.getMessengerInst().getZoomMessenger();
            // With no messenger the method returns silently: no navigation, no panel update and no
            // perf end.
            if (zoomMessenger == null) {
                return;
            }
            // For a state other than 9, pending items are dropped before the error is reported, so
            // they are not attached to a later message.
            if (response2.getState() != 9) {
                if (!CollectionUtils.isEmpty(ZmIMChatInputFragment.getPendingItems(this.factory.fragment))) {
                    ZmIMChatInputFragment.getPendingItems(this.factory.fragment).clear();
                }
                onSendError(sendMessage, 8, response2.getErrorCode());
                return;
            }
            this.factory.fragment.getNavContext().getChatNav().open(ZmIMChatInputFragment.getNamespaceOnSuccess(this.factory.fragment), ZmIMChatInputFragment.getTargetOnSuccess(this.factory.fragment));
            // The navigation task 1 runs 100 ms later on the send handler, after the chat
            // navigation opened above.
            ZmIMChatInputFragment.getSendHandler(this.factory.fragment).postDelayed(new SendNavigationTask(this, 1), 100L);
            // Pending items are saved only when the list is non-empty and both the pending session
            // id and the message id are set. They are keyed by E2E session and message id, then
            // cleared so the next send starts empty.
            if (!CollectionUtils.isEmpty(ZmIMChatInputFragment.getPendingItems(this.factory.fragment)) && !StringUtils.isEmptyOrNull(ZmIMChatInputFragment.getPendingItemsSessionId(this.factory.fragment)) && !StringUtils.isEmptyOrNull(response2.getMessageId())) {
                E2EManager.getInstance().savePendingItems(ZmIMChatInputFragment.getE2ESessionId(this.factory.fragment), response2.getMessageId(), ZmIMChatInputFragment.getPendingItems(this.factory.fragment));
                ZmIMChatInputFragment.getPendingItems(this.factory.fragment).clear();
            }
            if (!StringUtils.isEmptyOrNull(messageId)) {
                // The scenario name is built from the message id; for example, id "abc" gives
                // "send_message_abc".
                ZmPTrackingMgr.getInstance().startScenarioLog("send_message_" + messageId, "send_message", "", false);
            }
            if (ZmIMChatInputFragment.peekMessageSentListener(this.factory.fragment) != null) {
                ZmIMChatInputFragment.getMessageSentListener(this.factory.fragment).onMessageSent(ZmIMChatInputFragment.getMessageSentSessionId(this.factory.fragment), messageId);
            }
            // A scheduled draft that has now been sent directly is deleted. The id is reset to ""
            // only when the draft manager exists, so a later send does not delete it again.
            if (!StringUtils.isEmptyOrNull(ZmIMChatInputFragment.peekScheduledDraftId(this.factory.fragment))) {
                DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                if (draftMessageMgr != null) {
                    draftMessageMgr.deleteScheduledMessage(ZmIMChatInputFragment.getScheduledDraftId(this.factory.fragment));
                    ZmIMChatInputFragment.setScheduledDraftId(this.factory.fragment, "");
                }
            }
            // The completion handler runs once per factory. The flag is set only when an activity
            // was present, so a send end that arrives while detached leaves it unset and a later
            // one can still run the handler.
            if (!SendInterceptorFactory.isSent(this.factory)) {
                FragmentActivity activity = this.factory.fragment.getActivity();
                if (activity != null) {
                    new SendCompletionHandler().onSendCompleted(activity, request2, sendMessage, true);
                    SendInterceptorFactory.markSent(this.factory);
                } else {
                    Logger2.warn("MMChatInputFragment", "[sendEnd] activity is null.");
                }
            }
            ZmIMChatInputFragment.getActionDispatcherOnSendEnd(this.factory.fragment).dispatch(Action.UpdateInputPanel);
            // Closes the perf trace opened at buzz start, with the total attachment size from
            // above as attribute key 3.
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder().addPerfAttribMapInt(PTAppProtos.PerfMetricsMapInt.newBuilder().setKey(3).setValue(totalSize).build()).setPlatformEvent(17).build(), ZmIMChatInputFragment.getPerfTraceId(this.factory.fragment));
        } else {
            // For a non-scheduled send, any end state other than 9 is treated as a logic error and
            // thrown.
            throw new RuntimeException("error logic: state[~9] appeared here.");
        }
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onSendError(@NonNull SendMessage sendMessage, int state, final int errorCode) {
        if (errorCode != 0) {
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder().addPerfAttribMapInt(PTAppProtos.PerfMetricsMapInt.newBuilder().setKey(2).setValue(errorCode).build()).setPlatformEvent(17).build(), ZmIMChatInputFragment.getPerfTraceId(this.factory.fragment));
        }
        // A sticker failure, state 10, shows its own toast and returns before the panel update.
        if (state == 10) {
            ToastUtils.showById(R.string.zm_hint_sticker_send_failed, 1);
            return;
        }
        // State 9 skips the toast and tracking and only refreshes the panel.
        if (state != 9) {
            // Error code 60 opens the send-restricted dialog with value 16 and returns without the
            // panel update.
            if (errorCode == 60) {
                this.factory.fragment.getNavContext().getDialogNav().showSendRestricted(this.factory.fragment.getActivity(), 16L);
                return;
            }
            ToastUtils.showById(R.string.zm_hint_msg_send_failed, 1);
            // The pending tracking event is reported with result "1003" and zero elapsed time. It
            // is then cleared so it is reported only once.
            if (ZmIMChatInputFragment.peekSendTrackingOnError(this.factory.fragment) != null) {
                ZmIMChatInputFragment.getSendTrackingForErrorCode(this.factory.fragment).setResultCode("1003");
                ZmIMChatInputFragment.getSendTrackingForErrorTime(this.factory.fragment).setElapsedTime(0L);
                ZoomLogEventTracking.eventTrackIMPerformance(ZmIMChatInputFragment.getSendTrackingForErrorLog(this.factory.fragment));
                ZmIMChatInputFragment.setSendTrackingOnError(this.factory.fragment, (TrackingEvent) null);
            }
        }
        ZmIMChatInputFragment.getActionDispatcherOnError(this.factory.fragment).dispatch(Action.UpdateInputPanel);
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onSendAborted(@NonNull SendMessage sendMessage, boolean failed) {
        // An abort that is not a failure does nothing: no toast, tracking or panel update.
        if (failed) {
            // Reports result "1001" once, then clears the event, in the same way as the error
            // path.
            if (ZmIMChatInputFragment.peekSendTrackingOnAbort(this.factory.fragment) != null) {
                ZmIMChatInputFragment.getSendTrackingForAbortCode(this.factory.fragment).setResultCode("1001");
                ZmIMChatInputFragment.getSendTrackingForAbortTime(this.factory.fragment).setElapsedTime(0L);
                ZoomLogEventTracking.eventTrackIMPerformance(ZmIMChatInputFragment.getSendTrackingForAbortLog(this.factory.fragment));
                ZmIMChatInputFragment.setSendTrackingOnAbort(this.factory.fragment, (TrackingEvent) null);
            }
            Context context = this.factory.fragment.getContext();
            // The toast is shown only while the fragment is attached to a context.
            if (context != null) {
                ToastUtils.show(context.getString(R.string.zm_hint_msg_send_failed), 1);
            }
            ZmIMChatInputFragment.getActionDispatcherOnAbort(this.factory.fragment).dispatch(Action.UpdateInputPanel);
        }
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onSendFailed(@NonNull SendMessage sendMessage, int state, int reason, @Nullable Exception exc, @NonNull Response2 response2) {
        // In state 4, reason 4 goes to the retry reporter and reason 3 to the skip reporter. Both
        // paths then fall through to the panel update and the log.
        if (state == 4) {
            if (reason == 4) {
                if (ZmIMChatInputFragment.peekRetryReporter(this.factory.fragment) != null) {
                    ZmIMChatInputFragment.getRetryReporter(this.factory.fragment).report(ZmIMChatInputFragment.getRetryNamespace(this.factory.fragment), ZmIMChatInputFragment.getRetryTarget(this.factory.fragment));
                }
            } else if (reason == 3 && ZmIMChatInputFragment.peekSkipReporter(this.factory.fragment) != null) {
                ZmIMChatInputFragment.getSkipReporter(this.factory.fragment).report(ZmIMChatInputFragment.getSkipNamespace(this.factory.fragment), ZmIMChatInputFragment.getSkipTarget(this.factory.fragment));
            }
        } else if (state == 15) {
            // In state 15 only code 60 shows the restricted dialog, passing the response's error
            // extra, and returns. Other codes fall through.
            if (response2.getErrorCode() == 60) {
                this.factory.fragment.getNavContext().getDialogNav().showSendRestricted(this.factory.fragment.getActivity(), response2.getErrorExtra());
                return;
            }
        } else if (state == 18) {
            // The flag is true only for a one-to-one chat whose buddy is present and external. For
            // example, a group session always gives false, whatever the buddy.
            boolean external = (ZmIMChatInputFragment.isGroupSession(this.factory.fragment) || ZmIMChatInputFragment.peekChatBuddy(this.factory.fragment) == null || !ZmIMChatInputFragment.getChatBuddy(this.factory.fragment).isExternalUser()) ? false : true;
            this.factory.fragment.getNavContext().getDialogNav().showExternalRestricted(this.factory.fragment.requireContext(), external);
            return;
        }
        // Reached by states 4, 15 without code 60, and every state other than 4, 15 and 18.
        ZmIMChatInputFragment.getActionDispatcherOnFailure(this.factory.fragment).dispatch(Action.UpdateInputPanel);
        if (exc != null) {
            Logger2.warn("MMChatInputFragment", "send failed, state[" + state + "], error message: " + exc.getMessage());
        }
    }

    @Override // us.zoom.proguard.MessageSender2
    public void onStateUpdate(@NonNull SendMessage sendMessage, int state) {
        // Adds nothing to the base behaviour.
        super.onStateUpdate(sendMessage, state);
    }
}
