/*
 * Shows a dialog where the user writes a comment on one Q&A question and sends it through
 * QAManager. show puts the question id into the arguments. onCreateDialog builds the view,
 * restores any draft and sets up the anonymous option. onResume registers a conference-status
 * handler and a Q&A listener, and onPause removes them. Sending runs through onSendClicked, which
 * debounces clicks, runs an optional DLP check and then calls createComment. Unsent text is kept
 * per question in a static, insertion-ordered map that all instances share and that holds at most
 * MAX_DRAFTS entries, so a draft survives closing and reopening the dialog.
 */
package us.zoom.feature.qa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.feature.qa.QAManager;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.QAQuestion;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class QACommentDialog extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "QACommentDialog";
    private static final String QUESTION_ID_KEY = "questionId";
    
    /**
     * Upper bound on stored drafts; when a new question id would go past it, DraftTextWatcher
     * evicts the oldest entry first.
     */
    private static final int MAX_DRAFTS = 2;
    private TextView questionView;
    private EditText commentEditText;
    private View sendButton;
    private String questionId;
    private String answerId;
    private View anonymousOptionView;
    private CheckBox anonymousCheckBox;
    private ZmAbsQAUIApi.QAUIListener qaUIListener;
    private QACommentDialog.CommentCommandHandler commandHandler;
    /**
     * Time in ms of the last accepted send click; starting at zero means the first click always
     * passes the one-second check.
     */
    private long lastSendClickTime = 0L;
    @NonNull
    private static LinkedHashMap<String, String> drafts = new LinkedHashMap();
    /**
     * Bound to the looper of the thread that constructs the dialog; it delays focus and the send
     * timeout, and onPause removes both runnables.
     */
    private Handler uiHandler = new Handler();
    @Nullable
    private Runnable focusRunnable = new FocusRunnable();
    @Nullable
    private Runnable sendTimeoutRunnable = new SendTimeoutRunnable();

    /**
     * Does nothing for a null or inactive activity. The tag is the class name, which dismissDialog
     * uses to find this dialog again.
     */
    public static void show(@Nullable ZMActivity activity, String questionId) {
        if (activity != null && activity.isActive()) {
            QACommentDialog dialog = new QACommentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("questionId", questionId);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), QACommentDialog.class.getName());
        }
    }

    /**
     * Looks the dialog up by the tag that show uses; nothing happens if the manager is null or no
     * such dialog is shown.
     */
    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            QACommentDialog dialog = (QACommentDialog)fragmentManager.findFragmentByTag(QACommentDialog.class.getName());
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    }

    /**
     * Only status command 34 is handled; it refreshes the anonymous option and reports the event
     * as consumed, and every other command returns false.
     */
    private boolean handleConfEvent(@NonNull ConfStatusEvent event) {
        if (event.getCmd() == 34) {
            this.updateAnonymousOption();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Positive-button callback of the DLP prompt; the dialog and button index are ignored, and the
     * text is sent as if no check had run.
     */
    private void sendAfterConfirm(String content, QAQuestion question, DialogInterface dialog, int which) {
        this.createComment(content, question);
    }

    /**
     * Reads the anonymous choice at send time, so the current checkbox state is what gets sent. On
     * success the field is cleared, which through DraftTextWatcher replaces this question's draft
     * with an empty string, and then the dialog closes. On failure it stays open with its text and
     * shows a toast.
     */
    private void createComment(@Nullable String content, @Nullable QAQuestion question) {
        boolean isAnonymousChecked = this.anonymousCheckBox != null && this.anonymousCheckBox.isChecked();
        boolean ret = QAManager.getInstance().sendComment(content, this.questionId, isAnonymousChecked);
        Logger2.log("QACommentDialog", "createComment result: " + ret);
        if (!ret) {
            this.showSendFailedToast();
        } else {
            if (this.commentEditText != null) {
                this.commentEditText.setText("");
            }

            this.dismiss();
        }
    }

    /**
     * executePendingTransactions runs first so that a waiting dialog added just before is already
     * findable by tag. If the manager is mid-transaction, the error is reported and the lookup
     * goes on. dismissAllowingStateLoss lets this work even after state has been saved.
     */
    private void dismissWaitingDialog() {
        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager != null) {
            try {
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                ErrorReporter.report("FragmentManager is already executing transactions!");
            }

            Fragment f = fragmentManager.findFragmentByTag("WaitingDialog");
            if (f instanceof ZMDialogFragment) {
                ((ZMDialogFragment)f).dismissAllowingStateLoss();
            }
        }

    }


    /**
     * Returns the shared static map itself, so any change a caller makes affects every dialog.
     */
    public static LinkedHashMap getDrafts() {
        return drafts;
    }

    /**
     * Builds the accessibility text from comma-joined parts: the send-anonymously label, the
     * checkbox label, and its checked or unchecked state as read from the checkbox at call time.
     */
    @NonNull
    private String getAnonymousDescription() {
        String checkboxDescription = this.getString(AppResources.string.zm_txt_checkbox_179487) + ","
                + this.getString(this.anonymousCheckBox != null && this.anonymousCheckBox.isChecked()
                        ? AppResources.string.zm_txt_checkbox_checked_179487
                        : AppResources.string.zm_txt_checkbox_unchecked_179487);
        return this.getString(AppResources.string.zm_qa_msg_send_anonymousely_41047) + "," + checkboxDescription;
    }

    private boolean isAnonymousAllowed() {
        return QAManager.getInstance().isAnonymousAllowed();
    }

    private void dismissIfNoNetwork() {
        if (ConfStateHelper.isNoNetwork()) {
            this.dismiss();
        }

    }

    private void onCloseClicked() {
        KeyboardUtils.hideSoftKeyboard(this.getActivity(), this.commentEditText);
        this.dismiss();
    }

    private void onSendClicked() {
        // Nothing is sent in a view-only (watch-only) meeting.
        if (!ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            // A click counts only if at least 1000 ms have passed since the last accepted one, or
            // if the clock went backwards (delt <= 0). Example: with the last click accepted at
            // 5000, a click at 5600 gives 600 and is dropped, while one at 6000 gives 1000 and
            // goes on.
            long curTime = System.currentTimeMillis();
            long delt = curTime - this.lastSendClickTime;
            // ignore repeated clicks within one second
            if (delt <= 0L || delt >= 1000L) {
                // The timestamp is stored before the content checks, so a click that later stops
                // on empty text still starts a new one-second window.
                this.lastSendClickTime = curTime;

                KeyboardUtils.hideSoftKeyboard(this.getActivity(), this.commentEditText);

                String content = "";
                if (commentEditText != null) {
                    content = BundleBuilder.getInputText(commentEditText);
                }
                // Empty text or an unknown question id ends here without any feedback.
                if (!content.isEmpty()) {
                    QAQuestion question = QAManager.getInstance().getQuestion(this.questionId);
                    if (question != null) {
                        if (ZmChatMultiInstHelper.getInstance().isMyDlpEnabled()) {
                            // A null check result ends the send silently, and the text stays in
                            // the field.
                            ConfAppProtos.DLPCheckResult rst = ZmChatMultiInstHelper.getInstance().dlpCheckAndReport(content, "");
                            if (rst == null) {
                                return;
                            }

                            int level = rst.getLevel();

                            if (level == 2) {
                                // the user has to confirm before sending
                                this.showDlpPromptDialog(content, question);
                                return;
                            }

                            if (level == 3) {// blocked
                                this.showDlpBlockedDialog();
                                return;
                            }
                        }

                        // Reached when DLP is off or the level is neither 2 nor 3.
                        this.createComment(content, question);
                        return;
                    }

                    return;
                }
            }

        }
    }

    /**
     * Toggles only when both the manager and the current conference allow anonymous questions. The
     * new state is stored per question so updateAnonymousOption can restore it later, and the
     * accessibility text is rebuilt to match.
     */
    private void onAnonymousOptionClicked() {
        if (this.isAnonymousAllowed() && ConfContext2.getInstance().getCurrentConfInst().isAllowAskQuestionAnonymously()) {
            if (this.anonymousCheckBox != null) {
                this.anonymousCheckBox.setChecked(!this.anonymousCheckBox.isChecked());
                if (this.questionId != null) {
                    QAManager.getInstance().setAnonymous(this.questionId, this.anonymousCheckBox.isChecked());
                }
            }

            if (this.anonymousOptionView != null) {
                this.anonymousOptionView.setContentDescription(this.getAnonymousDescription());
            }
        }

    }

    /**
     * Shown only when the dialog is hosted in a ZMActivity; otherwise no message appears, but the
     * text is still not sent.
     */
    private void showDlpBlockedDialog() {
        Context context = this.getActivity();
        if (context instanceof ZMActivity) {
            String dlpMsg = context.getString(AppResources.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192);
            String title = context.getString(AppResources.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991);
            DialogUtils.show((ZMActivity)context, title, dlpMsg);
        }

    }

    /**
     * Skipped once the fragment is detached from its activity.
     */
    private void showSendFailedToast() {
        if (this.getActivity() == null) {
            return;
        }
        ToastUtils.show(AppResources.string.zm_qa_msg_send_answer_failed, 1);
    }

    /**
     * Shows the waiting dialog under the tag that dismissWaitingDialog looks for, then posts the
     * send timeout for 10000 ms; onPause cancels that timeout.
     */
    private void showWaitingDialog() {
        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager != null) {
            AppHelper.showWaitingDialog(fragmentManager, AppResources.string.zm_msg_waiting, "WaitingDialog", true);
            if (this.sendTimeoutRunnable != null) {
                this.uiHandler.postDelayed(this.sendTimeoutRunnable, 10000L);
            }
        }

    }

    /**
     * Handles three states. The option is hidden (visibility 8, View.GONE) when anonymity is not
     * allowed at all. It is shown but disabled and unchecked when the conference forbids it.
     * Otherwise it is enabled and set from the stored per-question value. Nothing happens until
     * both views exist.
     */
    private void updateAnonymousOption() {
        if (this.anonymousCheckBox != null && this.anonymousOptionView != null) {
            if (!this.isAnonymousAllowed()) {
                this.anonymousOptionView.setVisibility(8);
            } else {
                boolean enabled = ConfContext2.getInstance().getCurrentConfInst().isAllowAskQuestionAnonymously();
                this.anonymousCheckBox.setEnabled(enabled);
                this.anonymousOptionView.setEnabled(enabled);
                if (enabled && !StringUtils.isEmpty(this.questionId)) {
                    this.anonymousCheckBox.setChecked(QAManager.getInstance().isAnonymous(this.questionId));
                } else {
                    this.anonymousCheckBox.setChecked(false);
                }

                this.anonymousOptionView.setContentDescription(this.getAnonymousDescription());
            }
        }

    }

    /**
     * Falls back to the arguments when no question id is known yet. If the question exists, its
     * text is shown, and on tablets the field gets focus and the keyboard 100 ms later; a missing
     * question leaves the view blank.
     */
    private void loadQuestion() {
        if (!StringUtils.isEmpty(this.answerId)) {
            QAManager.getInstance().getAnswer(this.answerId);
        }

        if (StringUtils.isEmpty(this.questionId)) {
            Bundle args = this.getArguments();
            if (args != null) {
                this.questionId = args.getString("questionId");
            }
        }

        QAQuestion question = QAManager.getInstance().getQuestion(this.questionId);
        if (question != null) {
            if (this.questionView != null) {
                this.questionView.setText(question.getText());
            }

            Context context = this.getContext();
            if (context != null && DisplayUtils.isTablet(context) && this.focusRunnable != null) {
                this.uiHandler.postDelayed(this.focusRunnable, 100L);
            }
        }

    }

    /**
     * State 1 clears this question's draft and closes both dialogs. State 3 closes only the
     * waiting dialog and shows a toast, keeping the text for another try. Any other state is
     * ignored.
     */
    private void handleWaitingResult(int state) {
        switch(state) {
            case 1:
                if (!StringUtils.isEmpty(this.questionId)) {
                    drafts.remove(this.questionId);
                }

                this.dismissWaitingDialog();
                this.dismiss();
                break;
            case 3:
                this.dismissWaitingDialog();
                this.showSendFailedToast();
                break;
        }
    }

    /**
     * Cancel does nothing; Send passes the same text and question to sendAfterConfirm through the
     * static forwarder.
     */
    private void showDlpPromptDialog(String content, QAQuestion question) {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof ZMActivity) {
            DialogUtils.show((ZMActivity)activity, AppResources.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991,
                    AppResources.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192, AppResources.string.zm_btn_cancel,
                    QACommentDialog::ignoreClick, AppResources.string.zm_btn_send, (dialog, which) -> forwardSendAfterConfirm(this, content, question, dialog, which));
        }

    }

    /**
     * Saved ids override the ones onCreateDialog read from the arguments, because this runs after
     * that read; the saved keys differ from the argument key. The watcher is attached before a
     * draft is restored, so setText passes through it, and an equal string leaves the map order
     * unchanged. Empty drafts are not restored.
     */
    @NonNull
    private View createContentView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.questionId = savedInstanceState.getString("mQuestionId");
            this.answerId = savedInstanceState.getString("mAnswerId");
        }

        Context context = new ContextThemeWrapper(this.getActivity(), AppResources.style.ZMDialog_Material_RoundRect);
        View root = View.inflate(context, AppResources.layout.zm_qa_dialog_comment, null);
        View closeBtn = root.findViewById(AppResources.id.imgClose);
        closeBtn.setOnClickListener(this);
        this.questionView = (TextView)root.findViewById(AppResources.id.txtQuestion);
        this.questionView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.commentEditText = (EditText)root.findViewById(AppResources.id.edtContent);
        this.sendButton = root.findViewById(AppResources.id.btnSend);
        this.anonymousOptionView = root.findViewById(AppResources.id.optionAnonymously);
        this.anonymousCheckBox = (CheckBox)root.findViewById(AppResources.id.chkAnonymously);
        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(this);
        }

        if (this.anonymousOptionView != null) {
            this.anonymousOptionView.setOnClickListener(this);
        }

        this.updateAnonymousOption();
        if (this.commentEditText != null) {
            this.commentEditText.setOnEditorActionListener(new SendActionListener());
            this.commentEditText.addTextChangedListener(new DraftTextWatcher());
            if (!StringUtils.isEmpty(this.questionId) && drafts.containsKey(this.questionId)) {
                String draft = (String)drafts.get(this.questionId);
                if (!StringUtils.isEmpty(draft)) {
                    this.commentEditText.setText(draft);
                    this.commentEditText.setSelection(this.commentEditText.length());
                    if (this.sendButton != null) {
                        this.sendButton.setEnabled(true);
                    }
                }
            }
        }

        return root;
    }

    /**
     * Passes conference status changes on to the dialog it targets. It returns false when no
     * dialog is held or when the command has another type or payload.
     */
    public static class CommentCommandHandler extends UICmdListenerBase<QACommentDialog> {
        public CommentCommandHandler(@NonNull QACommentDialog dialog) {
            super(dialog);
        }

        public <T> boolean handleUICommand(@NonNull UICommand<T> command) {
            Logger2.log(this.getClass().getName(), "handleUICommand cmd=%s", command.toString());
            if (this.mRef == null) {
                return false;
            } else {
                Object dialog = this.mRef.get();
                if (dialog == null) {
                    return false;
                } else {
                    ZmConfUICmdType type = command.getInfo().getCmdType();
                    T data = command.getData();
                    if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof ConfStatusEvent) {
                        return QACommentDialog.forwardConfEvent((QACommentDialog)dialog, (ConfStatusEvent)data);
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Overrides dismiss so every close path in this class goes through finishFragment(true).
     */
    public void dismiss() {
        this.finishFragment(true);
    }

    /**
     * Routes the three views registered in createContentView by their ids; any other id is
     * ignored.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == AppResources.id.imgClose) {
            this.onCloseClicked();
        } else if (viewId == AppResources.id.btnSend) {
            this.onSendClicked();
        } else if (viewId == AppResources.id.optionAnonymously) {
            this.onAnonymousOptionClicked();
        }

    }

    /**
     * The question id is read from the arguments before the view is built. The dialog can be
     * cancelled but not by a touch outside it.
     */
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        if (args != null) {
            this.questionId = args.getString("questionId");
        }

        View root = this.createContentView(savedInstanceState);
        if (root == null) {
            return this.createEmptyDialog();
        } else {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                return this.createEmptyDialog();
            } else {
                Dialog dialog = (new ZmAlertDialog.AlertDialogBuilder(activity)).setCancelable(true).setTheme(AppResources.style.ZMDialog_Material_RoundRect).setView(root, 0, 0, 0, 0).create();
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }
        }
    }

    /**
     * Undoes what onResume sets up, and drops the pending focus and timeout callbacks so they
     * cannot run on a paused dialog.
     */
    public void onPause() {
        super.onPause();
        if (this.focusRunnable != null) {
            this.uiHandler.removeCallbacks(this.focusRunnable);
        }

        if (this.commandHandler != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, this.commandHandler, EnumSet.of(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED));
        }

        QAUIApi.getInstance().removeListener(this.qaUIListener);
        if (this.sendTimeoutRunnable != null) {
            this.uiHandler.removeCallbacks(this.sendTimeoutRunnable);
        }
    }

    /**
     * The handler and listener are created once and reused across resumes, and the handler is
     * pointed back at this instance. The listener closes the dialog when its question is deleted
     * or marked as dismissed. loadQuestion runs on every resume, so the question text is
     * refreshed.
     */
    public void onResume() {
        super.onResume();
        if (this.commandHandler == null) {
            this.commandHandler = new QACommentDialog.CommentCommandHandler(this);
        } else {
            this.commandHandler.setTarget(this);
        }

        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, this.commandHandler, EnumSet.of(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED));
        if (this.qaUIListener == null) {
            this.qaUIListener = new ZmAbsQAUIApi.QAUIListener() {
                public void onDeleteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
                    if (StringUtils.isSameString(id, questionId)) {
                        closeFromCallback(QACommentDialog.this);
                    }
                }
                public void onQuestionMarkedAsDismissed(ConfAppProtos.QAUserInfo userInfo, String id) {
                    if (StringUtils.isSameString(id, questionId)) {
                        closeFromCallback(QACommentDialog.this);
                    }
                }
            };
        }

        QAUIApi.getInstance().addListener(this.qaUIListener);
        this.loadQuestion();
    }

    /**
     * These keys match the ones read back in createContentView, not the argument key.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mQuestionId", this.questionId);
        outState.putString("mAnswerId", this.answerId);
    }

    /**
     * Static forwarders such as this one let the lambdas and inner classes reach private members.
     */
    public static void forwardSendAfterConfirm(QACommentDialog commentDialog, String content, QAQuestion question, DialogInterface dialog, int which) {
        commentDialog.sendAfterConfirm(content, question, dialog, which);
    }

    private static void ignoreClick(DialogInterface dialog, int which) {}

    public static EditText getEditText(QACommentDialog commentDialog) {
        return commentDialog.commentEditText;
    }

    public static String getQuestionIdOf(QACommentDialog commentDialog) {
        return commentDialog.questionId;
    }

    public static View getSendButton(QACommentDialog commentDialog) {
        return commentDialog.sendButton;
    }

    public static void forwardNoOpClick(DialogInterface dialog, int which) {
        ignoreClick(dialog, which);
    }

    /**
     * Used by the Q&A listener to close the dialog with the keyboard hidden.
     */
    public static void closeFromCallback(QACommentDialog commentDialog) {
        commentDialog.onCloseClicked();
    }

    public static void sendFromEditor(QACommentDialog commentDialog) {
        commentDialog.onSendClicked();
    }

    /**
     * The timeout goes through handleWaitingResult with state 1, the same path as a completed
     * send.
     */
    public static void onSendTimeout(QACommentDialog commentDialog) {
        commentDialog.handleWaitingResult(1);
    }

    public static boolean forwardConfEvent(QACommentDialog commentDialog, ConfStatusEvent event) {
        return commentDialog.handleConfEvent(event);
    }

    /**
     * actionId 4 is EditorInfo.IME_ACTION_SEND. Returning false leaves the editor's default
     * handling in place.
     */
    private class SendActionListener implements TextView.OnEditorActionListener {
        private SendActionListener() {
        }

        public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
            if (actionId == 4) {
                sendFromEditor(QACommentDialog.this);
            }

            return false;
        }
    }

    private class SendTimeoutRunnable implements Runnable {
        private SendTimeoutRunnable() {
        }

        public void run() {
            QACommentDialog.onSendTimeout(QACommentDialog.this);
        }
    }

    /**
     * Requests focus first so that the soft keyboard opens for the comment field.
     */
    private class FocusRunnable implements Runnable {
        private FocusRunnable() {
        }

        public void run() {
            View edit = getEditText(QACommentDialog.this);
            if (edit != null) {
                edit.requestFocus();
                KeyboardUtils.showSoftKeyboard(QACommentDialog.this.getActivity(), getEditText(QACommentDialog.this));
            }

        }
    }

    private class DraftTextWatcher implements TextWatcher {
        DraftTextWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Send is enabled only for non-empty text. For a known id, a changed draft is removed and
         * put back, which moves it to the end of the insertion order. A new id first evicts the
         * oldest entry when MAX_DRAFTS are already stored; for example, with drafts for A and B,
         * typing for C drops A and leaves B and C. Empty text is stored as well.
         */
        public void afterTextChanged(Editable s) {
            String newContent = getEditText(QACommentDialog.this).getEditableText().toString();
            View buttonView = QACommentDialog.this.sendButton;
            if (buttonView != null) {
                buttonView.setEnabled(newContent.length() != 0);
            }

            if (!StringUtils.isEmpty(getQuestionIdOf(QACommentDialog.this))) {
                if (getDrafts().containsKey(getQuestionIdOf(QACommentDialog.this))) {
                    String oldContent = (String)getDrafts().get(getQuestionIdOf(QACommentDialog.this));
                    if (!StringUtils.isSameString(oldContent, newContent)) {
                        getDrafts().remove(getQuestionIdOf(QACommentDialog.this));
                    }
                } else if (getDrafts().size() >= MAX_DRAFTS) {
                    // drop the oldest draft
                    Map.Entry dropEntry = (Map.Entry)getDrafts().entrySet().iterator().next();
                    // Drops only the first entry in iteration order, which is the one inserted or
                    // rewritten longest ago.
                    getDrafts().remove(dropEntry.getKey());
                }

                getDrafts().put(getQuestionIdOf(QACommentDialog.this), newContent);
            }

        }
    }
}
