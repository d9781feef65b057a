/*
 * Host-facing Q&A settings dialog that shows the attendee Q&A permissions read from the default
 * conference instance and changes them on tap. bindViews looks up the option rows in the inflated
 * layout, wires them to onClick and fills them through updateAllViews. Each tap sends a numbered
 * command to the current conference instance and, only when that call returns true, updates the
 * matching check locally. The view fields are the shared state: they are null until bindViews
 * runs, and every update method reads them. A ConfUiListener is registered in onResume and
 * unregistered in onPause; it refreshes the views on certain status events and closes the dialog
 * on certain user-status commands.
 */
package us.zoom.feature.qa.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;

import com.belrozo.videobox.SimpleActivity;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Every option row and the back button use this fragment as their click listener, so onClick
 * dispatches purely on the clicked view's id.
 */
public class QAMoreDialog extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Filled once by the static block, and the same set is passed to both register in onResume and
     * unregister in onPause, so unregistering removes exactly what was registered.
     */
    private static final HashSet<ZmConfUICmdType> CONF_CMDS = new HashSet<>();

    @Nullable
    private TextView autoReplyStatus;
    @Nullable
    private TextView anonymousLabel;
    @Nullable
    private CheckedTextView anonymousCheck;
    @Nullable
    private CheckedTextView upVoteCheck;
    @Nullable
    private CheckedTextView commentCheck;
    @Nullable
    private View anonymousOption;
    @Nullable
    private View commentOption;
    @Nullable
    private View upVoteOption;
    @Nullable
    private View submitOption;
    @Nullable
    private TextView submitLabel;
    @Nullable
    private CheckedTextView submitCheck;
    /**
     * Created on the first onResume and reused after that with setTarget, so a single listener
     * object spans every pause and resume cycle.
     */
    @Nullable
    private ConfUiListener uiListener;
    @Nullable
    private View autoReplyOption;
    @Nullable
    private TextView allQuestionsLabel;
    @Nullable
    private TextView answerOnlyLabel;
    @Nullable
    private ImageView allQuestionsCheck;
    @Nullable
    private ImageView answerOnlyCheck;
    /**
     * Assigned only in onCreateView, not in bindViews, so on the onCreateDialog path it stays null
     * and updateAllQuestionsOption skips its text.
     */
    @Nullable
    private TextView allowViewLabel;
    @Nullable
    private TextView canUpVoteLabel;
    @Nullable
    private TextView canCommentLabel;
    @Nullable
    private View allQuestionsOption;
    @Nullable
    private View answerOnlyOption;
    /**
     * Visible together with the comment and upvote rows when attendees may view all questions, and
     * set to GONE otherwise.
     */
    @Nullable
    private View divider;
    /**
     * Assigned and wired only in onCreateView; the content built by createContentView gets no
     * back-button listener.
     */
    @Nullable
    private ImageButton backButton;

    static {
        CONF_CMDS.add(ZmConfUICmdType.USER_EVENTS);
        CONF_CMDS.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        CONF_CMDS.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        CONF_CMDS.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    /**
     * With setCanceledOnTouchOutside(true) in onCreateDialog, both the back key and an outside tap
     * dismiss the dialog.
     */
    public QAMoreDialog() {
        setCancelable(true);
    }

    /**
     * Does nothing when the manager is null or when no fragment is registered under the class-name
     * tag.
     */
    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // The lookup uses the class name as tag, the same string show passes to SimpleActivity.show.
        QAMoreDialog dialog = (QAMoreDialog)fragmentManager.findFragmentByTag(QAMoreDialog.class.getName());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @NonNull
    private View createContentView() {
        // The themed wrapper gives the inflated content the same ZMDialog_Material theme as the
        // alert dialog it is placed in. The root is null because the builder attaches the view
        // through setView.
        View content = View.inflate(new ContextThemeWrapper(getActivity(), AppResources.style.ZMDialog_Material),
            AppResources.layout.zm_dialog_qa_more, null);
        bindViews(content);
        return content;
    }

    /**
     * Single close path, used both by the back button and by closeIfNotAllowed.
     */
    private void closeDialog() {
        finishFragment(true);
    }

    /**
     * Finds each row, label and check, attaches this fragment as click listener to the tappable
     * rows, and finishes with updateAllViews. That order matters because the update methods read
     * these fields.
     */
    private void bindViews(@NonNull View parentView) {
        submitOption = parentView.findViewById(AppResources.ViewIds.optionAllowSubmitQA);
        submitLabel = (TextView)parentView.findViewById(AppResources.ViewIds.txtAllowSubmitQA);
        submitCheck = (CheckedTextView)parentView.findViewById(AppResources.ViewIds.chkAllowSubmitQA);
        if (submitOption != null) {
            submitOption.setOnClickListener(this);
        }

        // Rows missing from the layout stay null and are neither wired here nor touched by the
        // update methods.
        anonymousOption = parentView.findViewById(AppResources.ViewIds.optionChkAllowAskAnonymousQA);
        commentOption = parentView.findViewById(AppResources.ViewIds.optionChkCanComment);
        upVoteOption = parentView.findViewById(AppResources.ViewIds.optionChkCanUpVote);
        if (anonymousOption != null) {
            anonymousOption.setOnClickListener(this);
        }

        if (commentOption != null) {
            commentOption.setOnClickListener(this);
        }

        if (upVoteOption != null) {
            upVoteOption.setOnClickListener(this);
        }

        autoReplyOption = parentView.findViewById(AppResources.ViewIds.optionAutoReply);
        autoReplyOption.setOnClickListener(this);
        autoReplyStatus = (TextView)parentView.findViewById(AppResources.ViewIds.txtAutoReply);

        // Only references are stored here; their text, colour, enabled and checked state are set
        // by the update methods.
        anonymousLabel = (TextView)parentView.findViewById(AppResources.ViewIds.txtAllowAskAnonymousQA);
        anonymousCheck = (CheckedTextView)parentView.findViewById(AppResources.ViewIds.chkAllowAskAnonymousQA);
        upVoteCheck = (CheckedTextView)parentView.findViewById(AppResources.ViewIds.chkCanUpVote);
        commentCheck = (CheckedTextView)parentView.findViewById(AppResources.ViewIds.chkCanComment);
        canCommentLabel = (TextView)parentView.findViewById(AppResources.ViewIds.txtCanComment);
        canUpVoteLabel = (TextView)parentView.findViewById(AppResources.ViewIds.txtCanUpVote);

        // The two view-all rows act as one choice: updateAllQuestionsOption makes one check image
        // VISIBLE and the other INVISIBLE, so only one appears selected.
        allQuestionsOption = parentView.findViewById(AppResources.ViewIds.llAllQuestions);
        answerOnlyOption = parentView.findViewById(AppResources.ViewIds.llAnswerQaOnly);
        allQuestionsCheck = (ImageView) parentView.findViewById(AppResources.ViewIds.imgSelectedAllQuestions);
        answerOnlyCheck = (ImageView) parentView.findViewById(AppResources.ViewIds.imgSelectedAnswerQaOnly);
        allQuestionsLabel = (TextView) parentView.findViewById(AppResources.ViewIds.txtAllQuestions);
        answerOnlyLabel = (TextView) parentView.findViewById(AppResources.ViewIds.txtAnswerQaOnly);
        divider = parentView.findViewById(AppResources.ViewIds.viewDivider);
        if (allQuestionsOption != null) {
            allQuestionsOption.setOnClickListener(this);
        }

        if (answerOnlyOption != null) {
            answerOnlyOption.setOnClickListener(this);
        }

        updateAllViews();
    }

    /**
     * Uses the class name as the tag, the same string that dismissDialog and refresh look up, and
     * passes no arguments bundle.
     */
    public static void show(@NonNull ZMActivity parentActivity) {
        SimpleActivity.show(parentActivity, QAMoreDialog.class.getName(), null, 0);
    }

    /**
     * Static entry used by ConfUiListener to reach the private closeIfNotAllowed.
     */
    public static void closeIfUnavailable(QAMoreDialog target) {
        target.closeIfNotAllowed();
    }

    /**
     * Static entry used by ConfUiListener to run the private updateAllViews.
     */
    public static void refreshDialog(QAMoreDialog target) {
        target.updateAllViews();
    }

    /**
     * Closes as soon as ConfStateHelper.isQAHostMode() is false; otherwise the dialog stays open
     * unchanged.
     */
    private void closeIfNotAllowed() {
        if (!ConfStateHelper.isQAHostMode()) {
            closeDialog();
        }
    }

    /**
     * Refreshes only when the activity is active and the fragment is attached. The isAdded check
     * matters because the update methods call getResources, which throws on a detached fragment.
     */
    public static void refresh(@Nullable ZMActivity parentActivity) {
        if (parentActivity != null && parentActivity.isActive()) {
            QAMoreDialog dialog = (QAMoreDialog)parentActivity.getSupportFragmentManager()
                    .findFragmentByTag(QAMoreDialog.class.getName());
            if (dialog != null && dialog.isAdded()) {
                dialog.updateAllViews();
            }
        }
    }

    /**
     * Reads each flag once and passes it down. The submit flag sets the submit check and decides
     * whether the anonymous row is visible. The view-all flag picks which view row is marked and
     * whether the comment and upvote rows show. Auto-reply reads its own state.
     */
    private void updateAllViews() {
        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        boolean allowSubmitQuestion = confApp.isAllowAttendeeSubmitQuestion();
        updateSubmitOption(allowSubmitQuestion);
        updateAnonymousOption(allowSubmitQuestion);
        boolean allowViewAllQuestions = confApp.isAllowAttendeeViewAllQuestion();
        updateAllQuestionsOption(allowViewAllQuestions);
        updateAutoReplyStatus();
    }

    /**
     * Runs only when the row, label and check were all found. The label wording depends on webinar
     * versus meeting. When the webinar Q&A subsetting is locked, the row is greyed and disabled,
     * but the check still reflects turnOn.
     */
    private void updateSubmitOption(boolean turnOn) {
        if (submitOption != null && submitLabel != null && submitCheck != null) {
            if (BOConfigHelper.isWebinar()) {
                submitLabel.setText(AppResources.string.zm_qa_msg_allow_submit_question_435687);
            } else {
                submitLabel.setText(AppResources.string.zm_qa_meeting_msg_allow_submit_question_435687);
            }

            if (isWebinarSubsettingLocked()) {
                submitLabel.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_secondary));
                submitOption.setEnabled(false);
                submitCheck.setEnabled(false);
            } else {
                submitLabel.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_primary));
                submitOption.setEnabled(true);
                submitCheck.setEnabled(true);
            }

            submitCheck.setChecked(turnOn);
        }
    }

    /**
     * Returns false for any non-webinar, and also when the default conference context is null.
     */
    private boolean isWebinarSubsettingLocked() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return BOConfigHelper.isWebinar() && context != null && context.isWebinarQASubsettingLocked();
    }

    /**
     * turnOn only controls visibility: with submissions off the row is GONE. The checked value is
     * read fresh from isAllowAskQuestionAnonymously. The enabled state and label colour follow
     * isAnonymousQAChangable, which counts as false when the context is null.
     */
    private void updateAnonymousOption(boolean turnOn) {
        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        boolean isEnabled = context != null && context.isAnonymousQAChangable();
        if (anonymousOption != null) {
            anonymousOption.setEnabled(isEnabled);
            anonymousOption.setVisibility(turnOn ? View.VISIBLE : View.GONE);
        }

        if (anonymousCheck != null) {
            anonymousCheck.setEnabled(isEnabled);
            boolean isCheck = confApp.isAllowAskQuestionAnonymously();
            anonymousCheck.setChecked(isCheck);
        }

        if (anonymousLabel != null) {
            int res = isEnabled ? AppResources.color.zm_v2_txt_primary : AppResources.color.zm_v2_txt_secondary;
            anonymousLabel.setTextColor(getResources().getColor(res));
        }

    }

    /**
     * Sets the webinar or meeting wording on the three labels first. Changeability and the
     * selected choice are applied only when the context is non-null; with a null context only the
     * texts change.
     */
    private void updateAllQuestionsOption(boolean turnOn) {
        if (allowViewLabel != null) {
            if (BOConfigHelper.isWebinar()) {
                allowViewLabel.setText(AppResources.string.zm_qa_msg_allow_attendee_to_view_41047);
            } else {
                allowViewLabel.setText(AppResources.string.zm_qa_meeting_msg_allow_attendee_to_view_357017);
            }
        }

        if (canUpVoteLabel != null) {
            if (BOConfigHelper.isWebinar()) {
                canUpVoteLabel.setText(AppResources.string.zm_lbl_attendees_can_upvote_41047);
            } else {
                canUpVoteLabel.setText(AppResources.string.zm_lbl_qa_meeting_can_upvote_357017);
            }
        }

        if (canCommentLabel != null) {
            if (BOConfigHelper.isWebinar()) {
                canCommentLabel.setText(AppResources.string.zm_lbl_attendees_can_comment_41047);
            } else {
                canCommentLabel.setText(AppResources.string.zm_lbl_qa_meeting_can_comment_357017);
            }
        }

        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        if (context != null) {
            Resources res = getResources();
            // When this flag is false, both rows are disabled, both check images drop to alpha 0.3
            // and both labels use the secondary colour, even though the selection still shows.
            if (context.isAllowAttendeeViewAllQuestionChangable()) {
                if (allQuestionsOption != null) {
                    allQuestionsOption.setEnabled(true);
                }
                if (answerOnlyOption != null) {
                    answerOnlyOption.setEnabled(true);
                }
                if (allQuestionsCheck != null) {
                    allQuestionsCheck.setAlpha(1f);
                }
                if (answerOnlyCheck != null) {
                    answerOnlyCheck.setAlpha(1f);
                }
                if (allQuestionsLabel != null) {
                    allQuestionsLabel.setTextColor(res.getColor(AppResources.color.zm_v2_txt_primary));
                }
                if (answerOnlyLabel != null) {
                    answerOnlyLabel.setTextColor(res.getColor(AppResources.color.zm_v2_txt_primary));
                }
            } else {
                if (allQuestionsOption != null) {
                    allQuestionsOption.setEnabled(false);
                }
                if (answerOnlyOption != null) {
                    answerOnlyOption.setEnabled(false);
                }
                if (allQuestionsCheck != null) {
                    allQuestionsCheck.setAlpha(0.3f);
                }
                if (answerOnlyCheck != null) {
                    answerOnlyCheck.setAlpha(0.3f);
                }
                if (allQuestionsLabel != null) {
                    allQuestionsLabel.setTextColor(res.getColor(AppResources.color.zm_v2_txt_secondary));
                }
                if (answerOnlyLabel != null) {
                    answerOnlyLabel.setTextColor(res.getColor(AppResources.color.zm_v2_txt_secondary));
                }
            }

            // true marks all-questions and shows the comment and upvote rows with their current
            // values; false marks answer-only and hides those rows.
            if (turnOn) {
                if (allQuestionsCheck != null) {
                    allQuestionsCheck.setVisibility(View.VISIBLE);
                }
                if (answerOnlyCheck != null) {
                    answerOnlyCheck.setVisibility(View.INVISIBLE);
                }
                if (divider != null) {
                    divider.setVisibility(View.VISIBLE);
                }
                if (commentOption != null) {
                    commentOption.setVisibility(View.VISIBLE);
                }
                if (upVoteOption != null) {
                    upVoteOption.setVisibility(View.VISIBLE);
                }
                if (upVoteCheck != null) {
                    upVoteCheck.setChecked(confApp.isAllowAttendeeUpvoteQuestion());
                }
                if (commentCheck != null) {
                    commentCheck.setChecked(confApp.isAllowAttendeeAnswerQuestion());
                }

                // Each sub-row is enabled by its own changeability flag, independently of whether
                // the view-all choice itself can change.
                if (upVoteOption != null && upVoteCheck != null && canUpVoteLabel != null) {
                    if (context.isAllowAttendeeUpvoteQuestionChangable()) {
                        upVoteOption.setEnabled(true);
                        upVoteCheck.setEnabled(true);
                        canUpVoteLabel.setTextColor(res.getColor(AppResources.color.zm_v2_txt_primary));
                    } else {
                        upVoteOption.setEnabled(false);
                        upVoteCheck.setEnabled(false);
                        canUpVoteLabel.setTextColor(res.getColor(AppResources.color.zm_v2_txt_secondary));
                    }
                }

                if (commentOption != null && commentCheck != null && canCommentLabel != null) {
                    if (context.isAllowAttendeeAnswerQuestionChangable()) {
                        commentOption.setEnabled(true);
                        commentCheck.setEnabled(true);
                        canCommentLabel.setTextColor(res.getColor(AppResources.color.zm_v2_txt_primary));
                    } else {
                        commentOption.setEnabled(false);
                        commentCheck.setEnabled(false);
                        canCommentLabel.setTextColor(res.getColor(AppResources.color.zm_v2_txt_secondary));
                    }
                }
            } else {
                // Hidden rows keep their last checked state; it is reloaded from the conference
                // the next time this runs with turnOn true.
                if (allQuestionsCheck != null) {
                    allQuestionsCheck.setVisibility(View.INVISIBLE);
                }
                if (answerOnlyCheck != null) {
                    answerOnlyCheck.setVisibility(View.VISIBLE);
                }
                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }
                if (commentOption != null) {
                    commentOption.setVisibility(View.GONE);
                }
                if (upVoteOption != null) {
                    upVoteOption.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reads the current value, sends the command for its opposite, and updates the UI only when
     * handleConfCmd returns true. For example, with submissions allowed it sends 143; on success
     * the check is cleared and the anonymous row is hidden.
     */
    private void toggleSubmitQuestion() {
        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        boolean allowSubmitQuestion = confApp.isAllowAttendeeSubmitQuestion();
        // 143 disallows, 142 allows attendees to submit questions
        boolean ret = ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(
            allowSubmitQuestion ? 143 : 142
        );
        if (ret) {
            if (submitCheck != null) {
                submitCheck.setChecked(!allowSubmitQuestion);
            }
            // The anonymous row is refreshed with the toggled value.
            updateAnonymousOption(!allowSubmitQuestion);
        }
    }

    /**
     * Same toggle pattern: current true sends 145, current false sends 144. The check flips only
     * on success, and a false return leaves it as it was.
     */
    private void toggleAnonymousQuestion() {
        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        boolean allowAnonymous = confApp.isAllowAskQuestionAnonymously();
        boolean ret = ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(
            allowAnonymous ? 145 : 144
        );
        if (ret && anonymousCheck != null) {
            anonymousCheck.setChecked(!allowAnonymous);
        }
    }

    /**
     * Drives the comment check: current true sends 151, current false sends 150, and the check
     * flips only when the call succeeds.
     */
    private void toggleAttendeeAnswer() {
        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        boolean allowAnswer = confApp.isAllowAttendeeAnswerQuestion();
        boolean ret = ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(
            allowAnswer ? 151 : 150
        );
        if (ret && commentCheck != null) {
            commentCheck.setChecked(!allowAnswer);
        }
    }

    /**
     * Drives the upvote check: current true sends 149, current false sends 148, and the check
     * flips only when the call succeeds.
     */
    private void toggleUpVote() {
        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        boolean allowUpvote = confApp.isAllowAttendeeUpvoteQuestion();
        boolean ret = ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(
                allowUpvote ? 149 : 148
        );
        if (ret && upVoteCheck != null) {
            upVoteCheck.setChecked(!allowUpvote);
        }
    }

    /**
     * Sends 147 only when viewing all questions is currently on, so tapping the row that is
     * already selected sends nothing. On success the group is redrawn with false, which hides the
     * comment and upvote rows.
     */
    private void restrictToAnswerOnly() {
        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        boolean allowViewAllQuestions = confApp.isAllowAttendeeViewAllQuestion();
        if (allowViewAllQuestions) {
            boolean ret = ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(
                147
            );
            if (ret) {
                updateAllQuestionsOption(false);
            }
        }
    }

    /**
     * Mirror of restrictToAnswerOnly: sends 146 only while view-all is off. On success the group
     * is redrawn with true, which shows and fills the comment and upvote rows.
     */
    private void allowAllQuestions() {
        IDefaultConfInst confApp = ConfContext2.getInstance().getDefaultConfInst();
        boolean allowViewAllQuestions = confApp.isAllowAttendeeViewAllQuestion();
        if (!allowViewAllQuestions) {
            boolean ret = ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(
                146
            );
            if (ret) {
                updateAllQuestionsOption(true);
            }
        }
    }

    /**
     * Opens the auto-reply dialog only when the hosting activity is a ZMActivity; otherwise the
     * tap is ignored.
     */
    private void openAutoReply() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZMQAAutoReplyDialog.showAutoReplyDialog((ZMActivity)activity);
        }
    }

    /**
     * Ids that are not listed here are ignored; btnBack only arrives when the view was built by
     * onCreateView.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.optionAllowSubmitQA) {
            toggleSubmitQuestion();
        } else if (id == AppResources.ViewIds.optionChkAllowAskAnonymousQA) {
            toggleAnonymousQuestion();
        } else if (id == AppResources.ViewIds.optionChkCanComment) {
            toggleAttendeeAnswer();
        } else if (id == AppResources.ViewIds.optionChkCanUpVote) {
            toggleUpVote();
        } else if (id == AppResources.ViewIds.llAnswerQaOnly) {
            restrictToAnswerOnly();
        } else if (id == AppResources.ViewIds.llAllQuestions) {
            allowAllQuestions();
        } else if (id == AppResources.ViewIds.optionAutoReply) {
            openAutoReply();
        } else if (id == AppResources.ViewIds.btnBack) {
            closeDialog();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new ZmAlertDialog.Builder(getActivity())
            .setCancelable(true)
            .setTheme(AppResources.style.ZMDialog_Material)
            .setView(createContentView())
            .setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Returns early if either view is missing. The row is shown only when all five checks pass
     * (simulive webinar, Q&A can show, host role, auto-reply enabled, share supported); any single
     * failure hides it.
     */
    private void updateAutoReplyStatus() {
        if ((autoReplyOption == null) || (autoReplyStatus == null)) {
            return;
        }
        if (!BOConfigHelper.isSimuLiveWebinar()
            || !ConfStateHelper.canShowQa()
            || !BOConfigHelper.isHostRole()
            || !BOConfigHelper.isAutoReplyEnabled()
            || !ShareUtils.isSupported()) {
            autoReplyOption.setVisibility(View.GONE);
            return;
        }
        autoReplyOption.setVisibility(View.VISIBLE);
        IDefaultConfStatus ds = ConfContext2.getInstance().getDefaultConfStatus();
        // If the default status is null, the text keeps its previous value. A null reply info, or
        // one with enable false, shows off; enable true shows on.
        if (ds != null) {
            ConfAppProtos.AutoReplyInfo replyInfo = ds.getSimuliveWebinarAutoReplyStatus();
            if (null != replyInfo && replyInfo.getEnable()) {
                autoReplyStatus.setText(AppResources.string.zm_switch_on_186458);
            } else {
                autoReplyStatus.setText(AppResources.string.zm_switch_off_186458);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(AppResources.layout.zm_dialog_qa_more, container, false);
        allowViewLabel = (TextView) contentView.findViewById(AppResources.ViewIds.txtAllowView);
        backButton = (ImageButton) contentView.findViewById(AppResources.ViewIds.btnBack);
        // Used without a null check, so the layout must contain btnBack.
        backButton.setOnClickListener(this);
        bindViews(contentView);
        return contentView;
    }

    /**
     * Uses the same listener and CONF_CMDS as onResume, so no refresh or close callbacks arrive
     * while paused. If onResume never ran, there is no listener and nothing is unregistered.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (uiListener != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, uiListener, CONF_CMDS);
        }

    }

    /**
     * setTarget points the reused listener back at this fragment. The updateAllViews call after
     * registering picks up changes made while paused, when no events were delivered.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (uiListener == null) {
            uiListener = new ConfUiListener(this);
        } else {
            uiListener.setTarget(this);
        }

        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, uiListener, CONF_CMDS);
        updateAllViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reaches the dialog only through mRef from UICmdListenerBase. Each callback returns false
     * when the reference or its target is gone.
     */
    public static class ConfUiListener extends UICmdListenerBase<QAMoreDialog> {
        public ConfUiListener(@NonNull QAMoreDialog target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> cmd) {
            Logger2.log(this.getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            if (this.mRef == null) {
                return false;
            }

            QAMoreDialog target = (QAMoreDialog)this.mRef.get();
            if (target == null) {
                return false;
            }

            ZmConfUICmdType type = cmd.getInfo().getCmdType();
            T data = cmd.getData();
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof ConfStatusEvent) {
                int eventId = ((ConfStatusEvent)data).getCmd();
                // Q&A setting changes that require the options to be refreshed
                if (eventId == 34
                    || eventId == 33
                    || eventId == 36
                    || eventId == 37
                    || eventId == 38
                    || eventId == 314) {
                    QAMoreDialog.refreshDialog(target);
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean onUserStatusChanged(int requestId, int cmd, long nodeId, int info) {
            Logger2.log(this.getClass().getName(), "onUserStatusChanged cmd=%d userId=%d userAction=%d", cmd, nodeId, info);
            // Only these user-status commands matter here. They recheck
            // ConfStateHelper.isQAHostMode() and close the dialog when it is false.
            if (cmd != 1 && cmd != 54 && cmd != 55) {
                return false;
            } else if (this.mRef == null) {
                return false;
            } else {
                QAMoreDialog target = (QAMoreDialog)this.mRef.get();
                if (target == null) {
                    return false;
                } else {
                    QAMoreDialog.closeIfUnavailable(target);
                    return true;
                }
            }
        }
    }
}
