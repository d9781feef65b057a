package com.belrozo.videobox.ptapp;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmShareScreenBinding;

/**
 * Shows the share-screen dialog (the home toolbar's share button, or the core's direct-share request): the user enters
 * the sharing key or meeting ID of the room to share to, and the PT conference app starts the share with it.
 */
public class ShareScreenDialogHelper {
    private static final String TAG = "ShareScreenDialogHelper";

    @NonNull
    private static final ShareScreenDialogHelper instance = new ShareScreenDialogHelper();

    @NonNull
    public static ShareScreenDialogHelper getInstance() {
        return instance;
    }

    /**
     * @param shareInfo the sharing key / meeting ID to prefill (the core's request), or null
     * @param flag      passed unchanged to the start of the share
     */
    public void showShareScreen(@NonNull ZMActivity activity, @Nullable String shareInfo, boolean flag) {
        ShareScreenDialog dialog = new ShareScreenDialog();
        Bundle args = new Bundle();
        args.putString(ShareScreenDialog.ARG_SHARE_INFO, shareInfo);
        args.putBoolean(ShareScreenDialog.ARG_FLAG, flag);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ShareScreenDialog.TAG);
    }

    /** The dialog of layout zm_share_screen; confirm starts the share with the entered key. */
    public static class ShareScreenDialog extends ZMDialogFragment {
        static final String TAG = "ShareScreenDialog";
        static final String ARG_SHARE_INFO = "shareInfo";
        static final String ARG_FLAG = "flag";

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            ZmShareScreenBinding binding = ZmShareScreenBinding.inflate(getLayoutInflater());
            binding.txtShareDesc.setText(AppResources.string.zm_lbl_meeting_id);
            if (savedInstanceState == null) {
                binding.edtShareId.setText(args.getString(ARG_SHARE_INFO));
            }
            return new AlertDialog.Builder(requireContext())
                    .setTitle(AppResources.string.zm_btn_share_screen)
                    .setView(binding.getRoot())
                    .setPositiveButton(AppResources.string.zm_btn_share,
                            (d, which) -> startShare(binding.edtShareId.getText().toString().trim(),
                                    args.getBoolean(ARG_FLAG)))
                    .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                    .create();
        }

        private static void startShare(@NonNull String shareKey, boolean flag) {
            if (shareKey.isEmpty()) {
                return;
            }
            if (!ZmPTApp.getInstance().getConfApp().startShareScreen(shareKey, flag)) {
                Logger2.warn(TAG, "startShareScreen failed");
            }
        }
    }
}
