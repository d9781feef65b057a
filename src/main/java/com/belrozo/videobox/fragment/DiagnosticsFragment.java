/*
 * Collects a problem report. feature and reasonType come from the arguments, then from saved
 * state, and are replaced by the product and problem pickers' results. fileList comes from the
 * photo preview, and crashTime from a date picker followed by a time picker. Each change goes
 * through updateUI. onSaveInstanceState keeps all four values across re-creation. Send passes
 * them, with the ticket id, the description and the log choice, to the core and closes the page
 * only if the core accepted the report.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.tablet.settings.DiagnosticsPhotoPreviewDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.DiagnosticsProblemDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.DiagnosticsProductDialogFragment;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.Calendar;

import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ZmDatePickerDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmSipDiagnosticsBinding;

/**
 * The problem report page: the product ("feature" in the arguments) and the problem ("type") picked on their pages,
 * photos to attach, when it happened, an optional support ticket id, a description and whether the logs go with it.
 * Send hands the report to the core and closes the page.
 */
public class DiagnosticsFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String ARG_FEATURE = "feature";
    private static final String ARG_TYPE = "type";
    private static final String KEY_FEATURE = "State_Feature";
    private static final String KEY_REASON_TYPE = "State_Reason_Type";
    private static final String KEY_FILE_LIST = "State_File_List";
    private static final String KEY_TIME = "State_Time";
    private static final int REQUEST_PRODUCT = 1;
    private static final int REQUEST_PROBLEM = 2;
    private static final int REQUEST_PHOTO = 3;

    @Nullable
    private ZmSipDiagnosticsBinding binding;

    /**
     * -1 means no product is chosen; it hides the problem row and disables Send.
     */
    private int feature = -1;

    /**
     * -1 means no problem is chosen; it is reset whenever a different product is picked.
     */
    private int reasonType = -1;

    @NonNull
    private ArrayList<String> fileList = new ArrayList<>();

    @NonNull
    private final Calendar crashTime = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmSipDiagnosticsBinding b = ZmSipDiagnosticsBinding.inflate(inflater, container, false);
        binding = b;
        Bundle args = getArguments();
        if (args != null) {
            // The arguments give the starting picks, and saved state read next wins over them. For
            // example, arguments with feature 2 and a later pick of 5 come back as 5 after
            // rotation.
            feature = args.getInt(ARG_FEATURE, -1);
            reasonType = args.getInt(ARG_TYPE, -1);
        }
        if (savedInstanceState != null) {
            feature = savedInstanceState.getInt(KEY_FEATURE, feature);
            reasonType = savedInstanceState.getInt(KEY_REASON_TYPE, reasonType);
            ArrayList<String> saved = savedInstanceState.getStringArrayList(KEY_FILE_LIST);
            if (saved != null) {
                // A missing list keeps the empty one, so fileList is never null.
                fileList = saved;
            }
            // crashTime's own value is the default, so saved state without the key keeps the
            // current time.
            crashTime.setTimeInMillis(savedInstanceState.getLong(KEY_TIME, crashTime.getTimeInMillis()));
        }
        b.btnBack.setOnClickListener(this);
        b.btnSelectProduct.setOnClickListener(this);
        b.btnSelectProblem.setOnClickListener(this);
        b.btnSelectAttachment.setOnClickListener(this);
        b.btnCrashTime.setOnClickListener(this);
        b.optionHaveTicketID.setOnClickListener(this);
        b.optionSendLog.setOnClickListener(this);
        b.btnDiagnoistic.setOnClickListener(this);
        updateUI();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_FEATURE, feature);
        outState.putInt(KEY_REASON_TYPE, reasonType);
        outState.putStringArrayList(KEY_FILE_LIST, fileList);
        outState.putLong(KEY_TIME, crashTime.getTimeInMillis());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        ZmSipDiagnosticsBinding b = binding;
        if (b == null) {
            return;
        }
        if (v == b.btnBack) {
            KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
            finishFragment(true);
        } else if (v == b.btnSelectProduct) {
            // Each picker gets the current values and answers this page through its request code
            // and the result target id.
            DiagnosticsProductDialogFragment.showProductDialog(getFragmentManagerByType(1), REQUEST_PRODUCT, feature,
                    getFragmentResultTargetId());
        } else if (v == b.btnSelectProblem) {
            DiagnosticsProblemDialogFragment.showProblemDialog(getFragmentManagerByType(1), REQUEST_PROBLEM, feature,
                    reasonType, getFragmentResultTargetId());
        } else if (v == b.btnSelectAttachment) {
            DiagnosticsPhotoPreviewDialogFragment.showPhotoPreviewDialog(getFragmentManagerByType(1), REQUEST_PHOTO,
                    fileList, getFragmentResultTargetId());
        } else if (v == b.btnCrashTime) {
            showDatePicker();
        } else if (v == b.optionHaveTicketID) {
            // Tapping the row toggles the checkbox; updateUI then shows or hides the ticket id
            // field to match.
            b.chkHaveTicketID.toggle();
            updateUI();
        } else if (v == b.optionSendLog) {
            // No updateUI call is needed here, because the log choice is read only when sending.
            b.chkSendLog.toggle();
        } else if (v == b.btnDiagnoistic) {
            onClickSend();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PRODUCT) {
            // Picking the same product again keeps the problem. For example, feature 3 with
            // problem 7, then product 4 picked, leaves reasonType at -1 and Send disabled until a
            // problem is picked.
            int picked = data.getIntExtra(KEY_FEATURE, feature);
            if (picked != feature) {
                // Another product's problems differ: the problem is picked again.
                feature = picked;
                reasonType = -1;
            }
        } else if (requestCode == REQUEST_PROBLEM) {
            // A result without the extra resets the problem to none.
            reasonType = data.getIntExtra(KEY_REASON_TYPE, -1);
        } else if (requestCode == REQUEST_PHOTO) {
            ArrayList<String> photos = data.getStringArrayListExtra(KEY_FILE_LIST);
            // A result without a list empties the attachments instead of keeping the old ones.
            fileList = photos == null ? new ArrayList<>() : photos;
        }
        updateUI();
    }

    private void onClickSend() {
        ZmSipDiagnosticsBinding b = binding;
        if (b == null) {
            return;
        }
        // The ticket id is sent only while its checkbox is on, so text typed in the field is
        // dropped when the box is off.
        String ticketId = b.chkHaveTicketID.isChecked() ? b.edtTicketId.getText().toString().trim() : "";
        boolean sent = ZmPTApp.getInstance().getCommonApp().sendProblemReport(feature, reasonType, ticketId,
                b.etBrief.getText().toString(), crashTime.getTimeInMillis(), b.chkSendLog.isChecked(), fileList);
        // If the core refuses the report, the page stays open with everything the user entered.
        if (sent) {
            KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
            finishFragment(true);
        }
    }

    private void showDatePicker() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmDatePickerDialog dialog = new ZmDatePickerDialog(activity, (picker, year, month, day) -> {
            // The month is zero-based, as Calendar expects. Hour and minute are kept, and the time
            // picker opens next, seeded with them.
            crashTime.set(year, month, day);
            updateUI();
            showTimePicker(activity);
        }, crashTime.get(Calendar.YEAR), crashTime.get(Calendar.MONTH), crashTime.get(Calendar.DAY_OF_MONTH));
        dialog.show(System.currentTimeMillis(), 0L);
    }

    private void showTimePicker(@NonNull Activity activity) {
        new TimePickerDialog(activity, (picker, hour, minute) -> {
            // Only hour and minute change; seconds stay as they were when crashTime was created.
            crashTime.set(Calendar.HOUR_OF_DAY, hour);
            crashTime.set(Calendar.MINUTE, minute);
            updateUI();
        }, crashTime.get(Calendar.HOUR_OF_DAY), crashTime.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show();
    }

    private void updateUI() {
        ZmSipDiagnosticsBinding b = binding;
        if (b == null) {
            return;
        }
        // The problem row stays GONE until a product is set, because the problems are picked per
        // product.
        b.selectProblemLayout.setVisibility(feature >= 0 ? View.VISIBLE : View.GONE);
        b.optionTicketID.setVisibility(b.chkHaveTicketID.isChecked() ? View.VISIBLE : View.GONE);
        b.photoCountView.setText(String.valueOf(fileList.size()));
        b.txtCrashTime.setText(TimeFormatUtil.formatDateTime(getContext(), crashTime.getTimeInMillis()));
        // Both picks must be non-negative, so -1 in either one disables sending.
        b.btnDiagnoistic.setEnabled(feature >= 0 && reasonType >= 0);
    }
}
