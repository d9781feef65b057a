/*
 * Shows the dialog that answers another participant's request to turn on AI items (questions,
 * summary, transcript). showDialog packs the conference info and serialized request into
 * arguments; onCreate parses them and subscribes to six view model streams; createDialog then
 * builds the title, message and three buttons. resolveTitle and buildMessage fill the text and the
 * item flags that confirmRequest sends with the acceptance. Request or regulated-user updates
 * refresh the text in place, and the other five streams may dismiss the dialog through
 * shouldDismiss.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.Iterator;

import app.sdk.LogFormatter;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ActivityHolder;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveTurnOnAiFeaturesDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Parsed request from the arguments or from setRequest; it stays null when onCreate finds no
     * bytes or parsing fails, and createDialog then falls back to createEmptyDialog.
     */
    @Nullable
    ConfAppProtos.ReceiveSwitchAICRequestInfo requestInfo = null;
    @Nullable
    private String title;
    /**
     * Plain text built by buildMessage; null until resolveTitle first succeeds.
     */
    @Nullable
    private CharSequence message;
    /**
     * Read from the request on create and in setRequest, and overwritten by the regulated-users
     * stream; it selects both the title and the positive button label.
     */
    boolean hasRegulatedUser = false;
    /**
     * These three flags are reset and set by buildMessage and passed unchanged to accept in
     * confirmRequest, so each is true exactly when its item is listed in the message.
     */
    private boolean hasQuestions = false;
    private boolean hasSummary = false;
    private boolean hasTranscript = false;

    /**
     * The argument keys must match the ones onCreate reads back. The request travels as raw bytes
     * in the Bundle and is parsed when the fragment is created.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInfo, @NonNull byte[] aicRequestInfo) {
        Bundle args = new Bundle();
        BundleUtils.putConfInfo(args, "conf_info", confInfo);
        args.putByteArray("aic_request_info", aicRequestInfo);

        ZmAicReceiveTurnOnAiFeaturesDialogFragment dialog = new ZmAicReceiveTurnOnAiFeaturesDialogFragment();
        dialog.setArguments(args);
        dialog.show(fragmentManager, ZmAicReceiveTurnOnAiFeaturesDialogFragment.class.getName());
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        ConfAppProtos.ReceiveSwitchAICRequestInfo info = this.requestInfo;
        if (info == null) {
            return this.createEmptyDialog();
        } else {
            this.hasRegulatedUser = info.getHasRegulatedUser();
            // resolveTitle also builds the message and item flags, so it runs before the buttons
            // are made. A false result (no conference info or no front activity) falls back to
            // createEmptyDialog.
            if (this.resolveTitle(this.requestInfo) && this.title != null) {
                DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder builder = new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                        .setTitle(this.title);
                if (this.message != null) {
                    builder.setMessage(this.message);
                    builder.setMessageGravity(3);
                }

                // The negative button runs forwardAccept, which sends denyAll; the neutral button
                // runs forwardDecline, which sends denyRecording; only the positive button runs
                // forwardConfirm, which accepts. The positive label follows hasRegulatedUser, read
                // just above.
                builder.setVerticalButtons(true)
                        .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, R.string.zm_aic_plus_deny_all_806694, () -> forwardAccept(this)))
                        .setNeutralButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, R.string.zm_btn_deny_recording_460872, () -> forwardDecline(this)))
                        .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, this.getConfirmTextRes(this.hasRegulatedUser), () -> forwardConfirm(this)));
                return builder.build().create(this.getActivity());
            } else {
                return this.createEmptyDialog();
            }
        }
    }

    /**
     * Returns false, leaving title and message untouched, when conference info or the front
     * activity is missing. Strings come from the front activity, not this fragment's own. The
     * regulated-user title wins over the webinar or meeting title.
     */
    private boolean resolveTitle(@NonNull ConfAppProtos.ReceiveSwitchAICRequestInfo info) {
        if (this.confInfo == null) {
            return false;
        } else {
            FragmentActivity activity = ActivityHolder.INSTANCE.getFrontActivity();
            if (activity == null) {
                return false;
            } else {
                boolean isWbCall = AicSettings.INSTANCE.isWebinar();
                if (this.hasRegulatedUser) {
                    this.title = activity.getResources().getString(R.string.zm_aic_plus_regulated_users_panelist_ask_title_1001629);
                } else {
                    this.title = activity.getResources().getString(isWbCall ? R.string.zm_aic_plus_webinar_ask_start_ai_features_793510 : R.string.zm_aic_plus_receive_turn_on_features_title_806694);
                }

                this.buildMessage(activity, info, isWbCall);
                return true;
            }
        }
    }

    /**
     * Builds a header line, one " · " bullet per item, an optional note, then a blank line and the
     * description. Example: query, summary and transcript visible, with transcript locked and not
     * checked by default, gives hasQuestions and hasSummary true, hasTranscript false, and two
     * bullets.
     */
    private void buildMessage(@NonNull FragmentActivity activity, @NonNull ConfAppProtos.ReceiveSwitchAICRequestInfo info, boolean isWbCall) {
        if (this.confInfo == null) {
            return;
        }
        // Reset first so that a rebuild, for example after a regulated-user update, does not keep
        // flags from the previous pass.
        this.hasQuestions = false;
        this.hasSummary = false;
        this.hasTranscript = false;
        ArrayList<String> items = new ArrayList<>();
        if (info.getIsQueryVisible()) {
            this.hasQuestions = true;
            items.add(activity.getResources().getString(isWbCall ? R.string.zm_aic_plus_webinar_questions_793510 : R.string.zm_meeting_question_647125));
        }

        if (info.getIsSummaryVisible()) {
            this.hasSummary = true;
            items.add(activity.getResources().getString(isWbCall ? R.string.zm_aic_plus_webinar_summary_793510 : R.string.zm_meeting_summary_647125));
        }

        // Transcript is listed only together with the summary, and only when it is not locked or
        // is checked by default.
        if (info.getIsSummaryVisible() && info.getIsNewTranscriptVisible()) {
            this.hasTranscript = !info.getIsNewTranscriptLocked() || info.getIsNewTranscriptCheckedByDefault();
            if (this.hasTranscript) {
                items.add(activity.getResources().getString(R.string.zm_aic_plus_new_ask_start_transcription_1121770));
            }
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // With no items the header is skipped, but the description below is still appended after
        // the blank line.
        if (!items.isEmpty()) {
            ssb.append(activity.getResources().getString(R.string.zm_aic_plus_new_ask_start_first_text_1121770));
            Iterator<String> iterator = items.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                ssb.append("\n").append(" · ").append(item);
            }
        }

        // Questions are not generated without a summary
        if (this.hasQuestions && !this.hasSummary) {
            ssb.append("\n").append(activity.getResources().getString(isWbCall ? R.string.zm_aic_plus_webinar_question_not_generate_1144291 : R.string.zm_aic_plus_meeting_question_not_generate_1144291));
        }

        ssb.append("\n\n").append(info.getDescription());
        this.message = ssb.toString();
    }

    /**
     * Replaces the conference info and request on a live fragment and refreshes an open
     * ZmAlertDialog in place. A parse failure is reported and keeps the previous requestInfo.
     * Returns true only when there is still no request; otherwise it returns false, whether or not
     * a dialog was updated.
     */
    public boolean setRequest(@NonNull ConfInstInfo confInfo, @NonNull byte[] aicRequestInfo) {
        this.confInfo = confInfo;

        try {
            this.requestInfo = ConfAppProtos.ReceiveSwitchAICRequestInfo.parseFrom(aicRequestInfo);
        } catch (InvalidProtocolBufferException e) {
            ErrorReporter.report(e);
        }

        ConfAppProtos.ReceiveSwitchAICRequestInfo info = this.requestInfo;
        if (info == null) {
            return true;
        } else {
            this.hasRegulatedUser = info.getHasRegulatedUser();
            this.resolveTitle(this.requestInfo);
            Dialog dialog = this.getDialog();
            if (!(dialog instanceof ZmAlertDialog)) {
                return false;
            } else {
                ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
                alertDialog.updateTitle(this.title);
                if (this.message != null) {
                    alertDialog.updateMessage(this.message);
                } else {
                    alertDialog.updateMessage("");
                }

                // -1 is the positive button
                TextView btnPositive = alertDialog.findButton(-1);
                if (btnPositive != null) {
                    btnPositive.setText(this.getConfirmTextRes(this.hasRegulatedUser));
                }

                return false;
            }
        }
    }

    /**
     * All five stream handlers ignore the value they receive and only re-check the global AI
     * settings through dismissIfNeeded.
     */
    private void onStateChanged(Boolean isStateOn) {
        this.dismissIfNeeded();
    }

    private void onPolicyChanged(Boolean isPolicyOn) {
        this.dismissIfNeeded();
    }

    private void onEnabledChanged(Boolean isAiEnabled) {
        this.dismissIfNeeded();
    }

    private void onRequestChanged(Boolean hasRequest) {
        this.dismissIfNeeded();
    }

    private void onPermissionChanged(Boolean hasPermission) {
        this.dismissIfNeeded();
    }

    /**
     * Example: AI available, on and fully on makes shouldDismiss return false, so the dialog
     * closes; available but not on returns true and keeps it open.
     */
    private void dismissIfNeeded() {
        if (!this.shouldDismiss()) {
            this.dismiss();
        }

    }

    /**
     * Each stream goes to its own handler: state, permission, request, policy, enabled and
     * regulated.
     */
    private void observeViewModel() {
        // Without an activity nothing is subscribed, so the dialog never reacts to later changes.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            AicPlusReceiveConfViewModel viewModel = ViewModelHelper.getInstance().getViewModel(activity, AicPlusReceiveConfViewModel.class);
            viewModel.getFeatureStateLiveData().observe(this, value -> forwardStateChanged(this, value));
            viewModel.getHostChangeLiveData().observe(this, value -> forwardPermissionChanged(this, value));
            viewModel.getRequestLiveData().observe(this, value -> forwardRequestChanged(this, value));
            viewModel.getPolicyLiveData().observe(this, value -> forwardPolicyChanged(this, value));
            viewModel.getAicAvailableLiveData().observe(this, value -> forwardEnabledChanged(this, value));
            // Bound to the fragment's lifecycle, like the other five.
            viewModel.getRegulatedUsersStatusLiveData().observe(this, value -> forwardRegulated(this, value));
        }

    }

    // Returns true while the dialog may stay open; false means it gets dismissed
    private boolean shouldDismiss() {
        // AI not available returns false (dismiss). Available but not on returns true (keep). On
        // returns true only while not fully on.
        AicSettings settings = AicSettings.INSTANCE;
        if (!settings.isAicAvailable()) {
            return false;
        } else if (!settings.isAICON()) {
            return true;
        } else {
            return !settings.isAicFullyOn();
        }
    }

    /**
     * Runs from the negative button and sends denyAll for this request's id and sender with the
     * constant 2; nothing is sent without conference info.
     */
    private void acceptRequest() {
        if (this.confInfo != null) {
            LogFormatter.getRequestApi(ZmMeetingSDKMgr.INSTANCE).denyAll(this.confInfo, this.requestInfo.getReqId(), this.requestInfo.getSenderId(), 2);
        }

    }

    /**
     * Runs from the neutral button and sends denyRecording for the same request id and sender,
     * also with 2, and again only when conference info is set.
     */
    private void declineRequest() {
        if (this.confInfo != null) {
            LogFormatter.getRequestApi(ZmMeetingSDKMgr.INSTANCE).denyRecording(this.confInfo, this.requestInfo.getReqId(), this.requestInfo.getSenderId(), 2);
        }

    }

    /**
     * Runs from the positive button. When the summary is visible it first sets settings option 1
     * to true, then accepts with the request's expected setting and the item flags from
     * buildMessage, so those flags must match the shown message.
     */
    private void confirmRequest() {
        ConfAppProtos.ReceiveSwitchAICRequestInfo info = this.requestInfo;
        if (info != null) {
            if (info.getIsSummaryVisible()) {
                ZmMeetingSDKMgr.INSTANCE.getConfig().getFeatureApi().getAicPlusSettings().setOption(1, true);
            }

            if (this.confInfo != null) {
                LogFormatter.getRequestApi(ZmMeetingSDKMgr.INSTANCE).accept(this.confInfo, this.requestInfo.getReqId(), this.requestInfo.getSenderId(), this.requestInfo.getExpectSetting(), this.hasQuestions, this.hasSummary, this.hasTranscript);
            }
        }

    }

    private int getConfirmTextRes(boolean hasRegulatedUser) {
        return hasRegulatedUser ? R.string.zm_aic_plus_regulated_users_turn_on_anyway_1001629 : R.string.zm_aic_plus_start_806694;
    }

    /**
     * The flag is stored even without a request, but the title, message and positive label are
     * rebuilt only when a request exists and the dialog is a ZmAlertDialog. resolveTitle re-runs
     * buildMessage, recomputing the item flags from the same request.
     */
    private void updateRegulated(boolean hasRegulatedUser) {
        this.hasRegulatedUser = hasRegulatedUser;
        ConfAppProtos.ReceiveSwitchAICRequestInfo info = this.requestInfo;
        if (info != null) {
            this.resolveTitle(info);
            Dialog dialog = this.getDialog();
            if (dialog instanceof ZmAlertDialog) {
                ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
                alertDialog.updateTitle(this.title);
                if (this.message != null) {
                    alertDialog.updateMessage(this.message);
                } else {
                    alertDialog.updateMessage("");
                }

                TextView btnPositive = alertDialog.findButton(-1);
                if (btnPositive != null) {
                    btnPositive.setText(this.getConfirmTextRes(hasRegulatedUser));
                }
            }
        }

    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveTurnOnAiFeaturesDialogFragment;
    }

    /**
     * Restores the conference info and request from showDialog's arguments; missing bytes or a
     * parse failure leave requestInfo null. Subscribing here means stream values can arrive before
     * or after createDialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.confInfo = BundleUtils.getConfInfo(arguments, "conf_info");
            byte[] array = arguments.getByteArray("aic_request_info");
            if (array != null) {
                try {
                    this.requestInfo = ConfAppProtos.ReceiveSwitchAICRequestInfo.parseFrom(array);
                } catch (InvalidProtocolBufferException e) {
                    ErrorReporter.report(e);
                }
            }
        }

        this.observeViewModel();
    }

    /**
     * These static forwarders let the callback and observer classes and the lambdas above reach
     * the private handlers; each passes the call straight through.
     */
    public static void forwardStateChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance, Boolean isStateOn) {
        instance.onStateChanged(isStateOn);
    }

    public static void forwardPolicyChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance, Boolean isPolicyOn) {
        instance.onPolicyChanged(isPolicyOn);
    }

    public static void forwardEnabledChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance, Boolean isAiEnabled) {
        instance.onEnabledChanged(isAiEnabled);
    }

    public static void forwardRequestChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance, Boolean hasRequest) {
        instance.onRequestChanged(hasRequest);
    }

    public static void forwardPermissionChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance, Boolean hasPermission) {
        instance.onPermissionChanged(hasPermission);
    }

    public static void forwardAccept(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance) {
        instance.acceptRequest();
    }

    public static void forwardDecline(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance) {
        instance.declineRequest();
    }

    public static void forwardConfirm(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance) {
        instance.confirmRequest();
    }

    public static void forwardRegulated(ZmAicReceiveTurnOnAiFeaturesDialogFragment instance, boolean hasRegulatedUser) {
        instance.updateRegulated(hasRegulatedUser);
    }
}
