package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneContainerDialogFragment;

/**
 * The phone dial pad (layout zm_sip_dialpad): keys type the number, delete drops its last character,
 * dial calls it. A number picked from a contact's label sheet (request 77) replaces the typed number
 * and shows the contact's name.
 */
public class SipDialKeyboardFragment extends ZMDialogFragment {

    /** Opens the dial pad as its own page (phones). */
    public static void show(@Nullable Fragment host) {
        SimpleActivity.show(host, SipDialKeyboardFragment.class.getName(), new Bundle(), 0);
    }

    /** Opens the dial pad in a dialog sized to its keys (tablets); null when the dialog is not shown. */
    @Nullable
    public static PhoneContainerDialogFragment showDialog(@Nullable FragmentManager fm, boolean dismissIfConfigChanged) {
        return PhoneContainerDialogFragment.showInContainer(fm, SipDialKeyboardFragment.class.getName(), null,
                dismissIfConfigChanged);
    }

    /** As above, from a meeting (PbxDialKeyboardMeetingDialogActivity): the dial pad gets the meeting's action under ARG_ACTION. */
    @Nullable
    public static PhoneContainerDialogFragment showDialog(@Nullable FragmentManager fm, int action, boolean dismissIfConfigChanged) {
        Bundle args = new Bundle();
        args.putInt("ARG_ACTION", action);
        return PhoneContainerDialogFragment.showInContainer(fm, SipDialKeyboardFragment.class.getName(), args,
                dismissIfConfigChanged);
    }

    /** Set by the tablet phone tab, which holds the dial pad in its right pane. */
    private boolean mFoldableMode;
    @Nullable
    private EditText txtDialNum;
    @Nullable
    private TextView txtDialUserName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_sip_dialpad, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtDialNum = view.findViewById(R.id.txtDialNum);
        txtDialUserName = view.findViewById(R.id.txtDialUserName);
        DialKeyboardView keyboard = view.findViewById(R.id.panelKeybord);
        if (keyboard != null) {
            keyboard.setOnKeyDialListener(new DialKeyboardView.OnKeyDialListener() {
                @Override
                public void onKeyDial(String keyString) {
                    if (txtDialNum != null) {
                        // Typing makes the number the user's own: the picked contact's name no longer applies.
                        txtDialNum.append(keyString);
                        showUserName(null);
                    }
                }
            });
        }
        View imgDelete = view.findViewById(R.id.imgDelete);
        if (imgDelete != null) {
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteLastChar();
                }
            });
        }
        View btnDial = view.findViewById(R.id.btnDial);
        if (btnDial != null) {
            btnDial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dial();
                }
            });
        }
        View btnClose = view.findViewById(R.id.btnClose);
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment(true);
                }
            });
        }
    }

    public void setFoldableMode(boolean foldableMode) {
        mFoldableMode = foldableMode;
    }

    /** A number picked in a contact's label sheet (with the contact's name) or a new call's: it replaces the typed number. */
    public void onPickNumber(@Nullable String number, @Nullable String displayName) {
        if (txtDialNum == null || TextUtils.isEmpty(number)) {
            return;
        }
        txtDialNum.setText(number);
        txtDialNum.setSelection(txtDialNum.length());
        showUserName(displayName);
    }

    private void showUserName(@Nullable String displayName) {
        if (txtDialUserName == null) {
            return;
        }
        txtDialUserName.setText(displayName);
        txtDialUserName.setVisibility(StringUtils.isEmpty(displayName) ? View.GONE : View.VISIBLE);
    }

    private void deleteLastChar() {
        if (txtDialNum == null) {
            return;
        }
        Editable text = txtDialNum.getText();
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
            showUserName(null);
        }
    }

    private void dial() {
        if (txtDialNum == null) {
            return;
        }
        String number = txtDialNum.getText() == null ? null : txtDialNum.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            return;
        }
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (!callManager.canStartCall(getContext()) || !callManager.confirmCallConditions(getContext())) {
            return;
        }
        String displayName = txtDialUserName == null || txtDialUserName.getText() == null
                ? null : txtDialUserName.getText().toString();
        if (callManager.startCallWithNumber(number, StringUtils.isEmpty(displayName) ? null : displayName)) {
            txtDialNum.setText("");
            showUserName(null);
        }
    }
}
