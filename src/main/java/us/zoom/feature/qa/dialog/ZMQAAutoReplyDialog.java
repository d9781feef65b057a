/*
 * Lets the user view and change the simulive webinar Q&A auto-reply setting: an on/off option plus
 * the reply text. onCreateView inflates the layout, routes the back, Reply and option clicks to
 * onClick, and then calls refreshState. refreshState loads the current auto-reply info from the
 * conference status and applies the lock flags from the conference context. Toggling the option
 * changes only the local checkbox and panel. The Reply button commits the state through
 * changeSimuliveWebinarAutoReplyStatus and then disables itself.
 */
package us.zoom.feature.qa.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import com.belrozo.videobox.SimpleActivity;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;

public class ZMQAAutoReplyDialog extends ZMDialogFragment implements View.OnClickListener {
    @Nullable
    private ImageButton backButton;

    @Nullable
    private Button replyButton;

    @Nullable
    private View autoReplyOption;

    @Nullable
    private ZMCommonTextView subTitleView;

    @Nullable
    private ZMCheckedTextView autoReplyCheckBox;

    @Nullable
    private View replyPanel;

    @Nullable
    private ZMEditText replyEditText;

    /**
     * Loads the current auto-reply state and lock flags into the views. It is called from
     * onCreateView after all views are looked up, and it returns silently if any of them is
     * missing.
     */
    private void refreshState() {
        if (autoReplyOption == null || subTitleView == null
                || autoReplyCheckBox == null || replyEditText == null
                || replyButton == null || replyPanel == null) {
            return;
        }

        // Reply starts disabled. The text watcher below is attached after setText, so loading the
        // stored text does not enable the button.
        replyButton.setEnabled(false);

        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();

        if (status != null) {
            ConfAppProtos.AutoReplyInfo autoReplyInfo = status.getSimuliveWebinarAutoReplyStatus();
            // If the status or its auto-reply info is null, the checkbox, text and panel keep
            // their layout defaults.
            if (autoReplyInfo != null) {
                boolean enabled = autoReplyInfo.getEnable();
                autoReplyCheckBox.setChecked(enabled);

                String replyText = autoReplyInfo.getTxt();
                replyEditText.setText(StringUtils.safeString(replyText));

                if (enabled) {
                    replyPanel.setVisibility(View.VISIBLE);
                } else {
                    replyPanel.setVisibility(View.GONE);
                }
            }
        }

        // With no conference context, text editing is disabled while the option stays enabled,
        // because subsettingLocked is then false.
        boolean canEditReplyText = confContext != null && !confContext.isSimuliveQAReplyTextLocked();
        boolean subsettingLocked = confContext != null && confContext.isWebinarQASubsettingLocked();

        if (subsettingLocked) {
            subTitleView.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
            autoReplyOption.setEnabled(false);
            autoReplyCheckBox.setEnabled(false);
        } else {
            subTitleView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            autoReplyOption.setEnabled(true);
            autoReplyCheckBox.setEnabled(true);
        }

        replyEditText.setEnabled(canEditReplyText);
        // From here on, any text change enables Reply only when the field is non-empty. For
        // example, typing "a" enables it, and deleting back to empty disables it again.
        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (replyEditText != null && replyButton != null) {
                    CharSequence input = replyEditText.getText();
                    if (input != null) {
                        replyButton.setEnabled(input.length() > 0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Flips the checkbox locally; nothing is sent until Reply is pressed.
     */
    private void toggleAutoReply() {
        if (autoReplyCheckBox == null || replyButton == null
                || replyEditText == null || replyPanel == null) {
            return;
        }

        boolean checked = autoReplyCheckBox.isChecked();
        autoReplyCheckBox.setChecked(!checked);

        // Enabled so the toggle can be saved. When turning on, setText below fires the watcher,
        // which disables Reply again if the stored text is empty.
        replyButton.setEnabled(true);

        if (!checked) {
            IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
            if (status == null) {
                // With no status, the box ends up checked but the panel stays hidden.
                return;
            }

            ConfAppProtos.AutoReplyInfo currentInfo = status.getSimuliveWebinarAutoReplyStatus();
            if (currentInfo != null) {
                replyEditText.setText(StringUtils.safeString(currentInfo.getTxt()));
                replyPanel.setVisibility(View.VISIBLE);
            }
        } else {
            // Turning off only hides the panel; the field keeps its text.
            replyPanel.setVisibility(View.GONE);
        }
    }

    private void onBackClicked() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Sends the checkbox state to the conference status. When checked, the field text is sent.
     * When unchecked, the currently stored text is sent again, so switching off keeps the saved
     * reply text.
     */
    private void saveAutoReplyStatus() {
        if (autoReplyCheckBox == null || replyEditText == null) {
            return;
        }

        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) {
            // With no status, nothing is sent and Reply stays enabled.
            return;
        }

        boolean checked = autoReplyCheckBox.isChecked();
        if (checked) {
            Editable replyText = replyEditText.getText();
            if (replyText != null) {
                String trimmedText = StringUtils.safeString(replyText.toString());
                status.changeSimuliveWebinarAutoReplyStatus(true, trimmedText);
            }
        } else {
            ConfAppProtos.AutoReplyInfo currentInfo = status.getSimuliveWebinarAutoReplyStatus();
            if (currentInfo != null) {
                String currentText = StringUtils.safeString(currentInfo.getTxt());
                status.changeSimuliveWebinarAutoReplyStatus(false, currentText);
            }
        }

        // Reply stays disabled after saving until the text or the toggle changes again.
        if (replyButton != null) {
            replyButton.setEnabled(false);
        }
    }

    /**
     * Opens this fragment by class name through SimpleActivity, with the remaining arguments
     * passed as they stand.
     */
    public static void showAutoReplyDialog(@NonNull ZMActivity activity) {
        SimpleActivity.show(activity, ZMQAAutoReplyDialog.class.getName(), null, 0, false, 2);
    }

    /**
     * Returns the field as it is, which is null before onCreateView has run.
     */
    @Nullable
    public static Button getReplyButton(@NonNull ZMQAAutoReplyDialog dialog) {
        return dialog.replyButton;
    }

    @Nullable
    public static ZMEditText getReplyEditText(@NonNull ZMQAAutoReplyDialog dialog) {
        return dialog.replyEditText;
    }

    /**
     * Dispatches by view id; clicks from any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.btnRight) {
            saveAutoReplyStatus();
        } else if (viewId == R.id.btnBack) {
            onBackClicked();
        } else if (viewId == R.id.optionAutoReply) {
            toggleAutoReply();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_qa_dialog_autoreply, container, false);

        // All three click targets are handled by this fragment's onClick.
        backButton = root.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        replyButton = root.findViewById(R.id.btnRight);
        replyButton.setOnClickListener(this);

        autoReplyOption = root.findViewById(R.id.optionAutoReply);
        autoReplyOption.setOnClickListener(this);

        subTitleView = root.findViewById(R.id.subTitleAutoReply);
        autoReplyCheckBox = root.findViewById(R.id.chkAutoReply);
        replyPanel = root.findViewById(R.id.replyPanel);
        replyEditText = root.findViewById(R.id.txtAutoReply);

        // Must come after the lookups above, because refreshState reads every view field.
        refreshState();

        return root;
    }
}
