/*
 * Shows a name field and an Apply button from a binding that lives between onCreateView and
 * onDestroyView. The starting name is read from the arguments only on first creation, so a
 * restored view keeps what was typed. The field and button are both disabled when the login app
 * reports personal link name changes as disabled; with no login app they stay enabled.
 * onClickApply trims the name, has the login app check and apply it, and on success returns it as
 * a tablet fragment result and, outside dialog form, as the activity's result before dismissing.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.SignServiceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmVanityUrlBinding;

/**
 * Edits the name of the user's personal link (vanity URL), given as ARG_VANITY_URL_NAME. Apply sends the new name to
 * the service and closes with it as the result ("vanityURLName"); the account's policy can forbid the change.
 */
public class VanityURLModifyFragment extends ZMDialogFragment {
    public static final String ARG_VANITY_URL_NAME = "vanityURLName";

    @Nullable
    private ZmVanityUrlBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmVanityUrlBinding.inflate(inflater, container, false);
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
        Bundle args = getArguments();
        if (savedInstanceState == null && args != null) {
            binding.edtMeetingRoomName.setText(args.getString(ARG_VANITY_URL_NAME));
        }
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        boolean changeAllowed = loginApp == null || !loginApp.isDisablePersonalLinkNameChange();
        binding.edtMeetingRoomName.setEnabled(changeAllowed);
        binding.btnApply.setEnabled(changeAllowed);
        binding.txtMessage.setVisibility(View.GONE);
        binding.btnApply.setOnClickListener(v -> onClickApply());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void onClickApply() {
        if (binding == null) {
            return;
        }
        String name = binding.edtMeetingRoomName.getText().toString().trim();
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        // An empty name, a missing login app or a false return all show the same error and keep
        // the page open. The service is only called for a non-empty name.
        if (StringUtils.isEmpty(name) || loginApp == null || !loginApp.modifyVanityUrlName(name)) {
            binding.txtMessage.setText(AppResources.string.zm_lbl_personal_link_not_valid_err_912367);
            binding.txtMessage.setVisibility(View.VISIBLE);
            return;
        }
        KeyboardUtils.hideSoftKeyboard(getActivity(), binding.edtMeetingRoomName);
        Bundle result = new Bundle();
        result.putString(ARG_VANITY_URL_NAME, name);
        Activity activity = getActivity();
        // In dialog form the activity's result is left alone; the tablet result below is set in
        // both forms.
        if (activity != null && !getShowsDialog()) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
        }
        setTabletFragmentResult(result);
        dismiss();
    }
}
