/*
 * A feedback form with a text box, a send button and status labels. onCreateView binds the layout,
 * wires both close actions to dismiss and refreshes the send button on every text change.
 * onClickSend hands the trimmed text to the common app's sendFeedback and uses its boolean to show
 * either the thanks label or the failure label. The binding exists only between onCreateView and
 * onDestroyView, and each method returns early when it is null.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmFeedbackBinding;

/**
 * Feedback page: the user types feedback and sends it to the service; the page then thanks them,
 * or says that sending failed (the text stays for another try).
 */
public class ZmBaseFeedbackFragment extends ZMDialogFragment {

    /**
     * Null outside the view's lifetime. onDestroyView clears it so the fragment does not hold on
     * to the old views.
     */
    @Nullable
    private ZmFeedbackBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmFeedbackBinding.inflate(inflater, container, false);
        // Back and cancel both just dismiss the page, and the typed text is not kept.
        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
        binding.edtFeedback.addTextChangedListener(new TextWatcher() {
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
        binding.btnSend.setOnClickListener(v -> onClickSend());
        // All three status labels start hidden. The send panel and the welcome text start as the
        // layout defines them.
        binding.txtSending.setVisibility(View.GONE);
        binding.txtSentFailed.setVisibility(View.GONE);
        binding.txtThanks.setVisibility(View.GONE);
        // Sets the starting state: with an empty box the button starts disabled.
        updateSendButton();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void updateSendButton() {
        if (binding != null) {
            // Enabled only when the text holds something besides whitespace: "  hi " enables it, "
            // " does not.
            binding.btnSend.setEnabled(!StringUtils.isEmpty(binding.edtFeedback.getText().toString().trim()));
        }
    }

    private void onClickSend() {
        if (binding == null) {
            return;
        }
        String feedback = binding.edtFeedback.getText().toString().trim();
        // Blank text sends nothing. The same trim rule applies as in updateSendButton.
        if (StringUtils.isEmpty(feedback)) {
            return;
        }
        KeyboardUtils.hideSoftKeyboard(getActivity(), binding.edtFeedback);
        // A failure label left from the previous attempt is cleared before the new try.
        binding.txtSentFailed.setVisibility(View.GONE);
        binding.txtSending.setVisibility(View.VISIBLE);
        // sendFeedback runs on the calling thread, and its boolean result decides which label
        // follows.
        boolean sent = ZmPTApp.getInstance().getCommonApp().sendFeedback(feedback);
        binding.txtSending.setVisibility(View.GONE);
        if (sent) {
            // On success the input panel and the welcome text go away, leaving only the thanks
            // label.
            binding.panelSendFeedback.setVisibility(View.GONE);
            binding.txtWelcome.setVisibility(View.GONE);
            binding.txtThanks.setVisibility(View.VISIBLE);
        } else {
            // On failure the panel stays with the typed text, so the user can press send again.
            binding.txtSentFailed.setVisibility(View.VISIBLE);
        }
    }
}
