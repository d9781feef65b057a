/*
 * Reads the permission names from its arguments, chooses a description from which of camera and
 * microphone are among them, and offers to request them. Enable with at least one permission
 * starts a runtime request, and the page closes when the result arrives, granted or not. Not now,
 * or Enable with an empty list, closes at once. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.belrozo.videobox.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmAppPermissionGuideBinding;

/**
 * The guide after the first sign-in (zm_app_permission_guide): tells which of camera and microphone the app
 * still lacks and asks for them ("Enable") or lets the user go on without ("Not now"). Arguments:
 * "permissions" (String[]), "firstName", "lastName". PermissionDialogGuideFragment shows it as a dialog.
 */
public class PermissionGuideFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String FRAGMENT_TAG = "PermissionGuideFragment";
    /**
     * Request code matched in onRequestPermissionsResult to tell this request's answer from
     * others.
     */
    private static final int REQUEST_PERMISSIONS = 1001;

    @Nullable
    private ZmAppPermissionGuideBinding mBinding;
    @NonNull
    private String[] mPermissions = new String[0];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmAppPermissionGuideBinding binding = ZmAppPermissionGuideBinding.inflate(inflater, container, false);
        mBinding = binding;
        Bundle args = getArguments();
        String[] permissions = args == null ? null : args.getStringArray("permissions");
        if (permissions != null) {
            mPermissions = permissions;
        }
        String firstName = args == null ? null : args.getString("firstName");
        // The title greets the user by name (sign-up passes it); without a name there is none.
        binding.zmPermissionGuideTitle.setText(firstName);
        binding.zmPermissionGuideTitle.setVisibility(firstName == null || firstName.isEmpty() ? View.GONE : View.VISIBLE);
        binding.zmPermissionGuideDesc.setText(getDescription(Arrays.asList(mPermissions)));
        binding.zmPermissionGuideEnable.setText(R.string.zm_btn_enable_254512);
        binding.zmPermissionGuideNotnow.setText(R.string.zm_btn_not_now_87408);
        binding.zmPermissionGuideEnable.setOnClickListener(this);
        binding.zmPermissionGuideNotnow.setOnClickListener(this);
        return binding.getRoot();
    }

    private static int getDescription(@NonNull List<String> permissions) {
        boolean camera = permissions.contains(Manifest.permission.CAMERA);
        boolean microphone = permissions.contains(Manifest.permission.RECORD_AUDIO);
        if (camera && microphone) {
            return R.string.zm_msg_permission_setting_camera_microphone;
        }
        // Camera plus microphone picks the combined text and camera alone the camera text; any
        // other list, including an empty one or microphone alone, gets the microphone text.
        return camera ? R.string.zm_msg_permission_setting_camera : R.string.zm_msg_permission_setting_microphone;
    }

    @Override
    public void onClick(View v) {
        ZmAppPermissionGuideBinding binding = mBinding;
        if (binding == null) {
            return;
        }
        // An empty list gives the system nothing to ask, so that case dismisses like Not now.
        if (v == binding.zmPermissionGuideEnable && mPermissions.length > 0) {
            requestPermissions(mPermissions, REQUEST_PERMISSIONS);
        } else {
            dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The guide closes whatever the user answered; the grant results are not examined.
        if (requestCode == REQUEST_PERMISSIONS) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
