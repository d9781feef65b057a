/*
 * Shows a dialog fragment where the user types a question. One onClick handles the close icon, the
 * anonymous row and Send. A TextWatcher keeps Send's enabled state in step with the typed text. On
 * Send the text is read again and passed to QAManager.addQuestion, and the dialog closes only when
 * that call returns true. The anonymous flag is checked against the meeting setting both when the
 * view is built and when the question is sent.
 */
package us.zoom.feature.qa.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.qa.ZmInputUtils;

import us.zoom.feature.qa.QAManager;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The askers' "ask a question" prompt: the question text, "send anonymously" where the meeting allows it, and
 * Send (on only with text). A sent question closes the prompt; one the Q&A service did not take keeps it open
 * with the text.
 */
public class QAAskDialog extends ZMDialogFragment implements View.OnClickListener {
    @Nullable
    private EditText questionEdit;
    @Nullable
    private CheckBox anonymousCheckBox;
    @Nullable
    private View sendButton;

    /**
     * Does nothing for a null or inactive activity; the fragment tag is the class name.
     */
    public static void show(@Nullable ZMActivity activity) {
        if (activity != null && activity.isActive()) {
            new QAAskDialog().show(activity.getSupportFragmentManager(), QAAskDialog.class.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_qa_dialog_ask, container, false);
        questionEdit = view.findViewById(AppResources.ViewIds.edtQuestion);
        anonymousCheckBox = view.findViewById(AppResources.ViewIds.chkAnonymously);
        sendButton = view.findViewById(AppResources.ViewIds.btnSend);
        View anonymousOption = view.findViewById(AppResources.ViewIds.optionAnonymously);
        View closeButton = view.findViewById(AppResources.ViewIds.imgClose);
        if (anonymousOption != null) {
            // The row is hidden when the meeting disallows anonymous questions; onClickSend still
            // checks the setting itself rather than relying on this visibility.
            anonymousOption.setVisibility(isAnonymousAllowed() ? View.VISIBLE : View.GONE);
            // Tapping anywhere on the row toggles the checkbox in onClick, not only the box
            // itself.
            anonymousOption.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
        }
        if (questionEdit != null) {
            questionEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSendButton();
                }
            });
        }
        // Sets the starting state before any text change, so Send begins disabled for an empty
        // field.
        updateSendButton();
        return view;
    }

    private static boolean isAnonymousAllowed() {
        return ConfContext2.getInstance().getCurrentConfInst().isAllowAskQuestionAnonymously();
    }

    private void updateSendButton() {
        if (sendButton != null) {
            // Send is enabled exactly when getInputText returns non-empty text; onClickSend
            // applies the same test.
            sendButton.setEnabled(!ZmInputUtils.getInputText(questionEdit).isEmpty());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.imgClose) {
            dismiss();
        } else if (id == AppResources.ViewIds.optionAnonymously) {
            if (anonymousCheckBox != null) {
                anonymousCheckBox.setChecked(!anonymousCheckBox.isChecked());
            }
        } else if (id == AppResources.ViewIds.btnSend) {
            onClickSend();
        }
    }

    private void onClickSend() {
        String question = ZmInputUtils.getInputText(questionEdit);
        // Repeats updateSendButton's emptiness test, so empty input never reaches addQuestion.
        if (question.isEmpty()) {
            return;
        }
        // Reads the meeting setting again at send time, so a checked box counts only while the
        // setting allows it; for example, allowed=false and checked=true gives anonymous=false.
        boolean anonymous = isAnonymousAllowed() && anonymousCheckBox != null && anonymousCheckBox.isChecked();
        // When addQuestion returns false the dialog stays open with the typed text, so the user
        // can send again.
        if (QAManager.getInstance().addQuestion(question, anonymous)) {
            dismiss();
        }
    }
}
