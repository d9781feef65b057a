/*
 * Edits the user's custom status. onCreateView loads the current signature from the messenger into
 * the input and remembers it in currentStatus, and every edit refreshes the Save button and the
 * clear icon against that value. Save sends the trimmed text, where empty text clears the status,
 * and closes with result -1 only when the messenger returns a request id. Back closes with 0.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.databinding.ZmCustomStatusBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The user's custom status (the text other people see under the name): opened from the profile
 * page with the current text; Save sends the new text (empty clears it) to the messenger and closes
 * the page. Save is enabled only once the text differs from the current one.
 */
public class CustomStatusFragment extends us.zoom.uicommon.fragment.ZMDialogFragment {
    @Nullable
    private ZmCustomStatusBinding binding;
    /**
     * The baseline that Save is compared against; it is read once per view creation and is empty
     * when the messenger or the own user is missing.
     */
    @NonNull
    private String currentStatus = "";

    public static void show(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, CustomStatusFragment.class.getName(), new Bundle(), requestCode);
    }

    @Nullable
    private static ZoomMessenger messenger() {
        return ZoomMessengerHolder.getInstance().getZoomMessenger();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmCustomStatusBinding b = ZmCustomStatusBinding.inflate(inflater, container, false);
        binding = b;
        ZoomMessenger messenger = messenger();
        ZoomBuddy myself = messenger != null ? messenger.getMyself() : null;
        currentStatus = myself != null ? StringUtils.safeString(myself.getSignature()) : "";
        b.edtCustomStatus.setText(currentStatus);
        b.optionDisplayTime.setVisibility(View.GONE);
        b.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                finishFragment(0);
            }
        });
        // Clearing the field fires the text watcher, so Save and the clear icon update as well.
        b.imgClear.setOnClickListener(v -> b.edtCustomStatus.setText(""));
        b.btnSave.setOnClickListener(v -> save());
        b.edtCustomStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButtons();
            }
        });
        // Runs once so the buttons start right: Save starts disabled because the text equals
        // currentStatus.
        refreshButtons();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        // With the binding dropped, refreshButtons and typedStatus stop touching views after they
        // are gone.
        binding = null;
        super.onDestroyView();
    }

    @NonNull
    private String typedStatus() {
        ZmCustomStatusBinding b = binding;
        // The text is trimmed, so surrounding spaces never count as a change.
        return b == null || b.edtCustomStatus.getText() == null ? "" : b.edtCustomStatus.getText().toString().trim();
    }

    private void refreshButtons() {
        ZmCustomStatusBinding b = binding;
        if (b == null) {
            return;
        }
        String typed = typedStatus();
        // For example, current "Busy" and typed "Busy " trim to equal text and keep Save off.
        // Typed "" against "Busy" turns Save on, so the status can be cleared.
        b.btnSave.setEnabled(!typed.equals(currentStatus));
        b.imgClear.setVisibility(typed.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void save() {
        ZoomMessenger messenger = messenger();
        if (messenger == null) {
            // Without a messenger nothing is sent and the page stays open.
            return;
        }
        // The messenger answers with the id of the request; an empty id means it was not sent.
        String requestId = messenger.setUserSignature(typedStatus());
        if (!StringUtils.isEmpty(requestId)) {
            // -1 is Activity.RESULT_OK. When no request id comes back, the page stays open.
            finishFragment(-1);
        }
    }
}
