/*
 * Shows the preview-video dialog, replacing any instance already under its tag, and picks a tablet
 * or phone layout. On non-tablets show also fixes the activity to portrait before showing.
 * onCreateView wires both join buttons, with and without video, to this fragment as click listener
 * and resizes the icon on the no-video button; onPreviewStarted does nothing here.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.newjoinflow.previewdialog.newui.ZmBaseNewConfUIPreviewVideoDialog;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

@Deprecated
public class ZmNewPreviewVideoDialog extends ZmBaseNewConfUIPreviewVideoDialog {
    /**
     * One string serves as the fragment tag for show and dismissExisting and as the log tag.
     */
    private static final String dialogTag = "ZmNewPreviewVideoDialog";

    @NonNull
    public static ZmNewPreviewVideoDialog show(@NonNull ZMActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Dismissing first means a repeated show replaces the earlier dialog instead of adding a
        // second one under the same tag.
        dismissExisting(fm);
        if (!ZmDeviceUtils.isTabletNew(activity)) {
            // The orientation is set on the activity and this class does not restore it.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ZmNewPreviewVideoDialog dialog = new ZmNewPreviewVideoDialog();
        dialog.show(fm, dialogTag);
        return dialog;
    }

    public static void dismissExisting(@NonNull FragmentManager fm) {
        ZmBasePreviewVideoDialog dialog = (ZmNewPreviewVideoDialog) fm.findFragmentByTag(dialogTag);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPreviewStarted() {
    }

    @LayoutRes
    @Override
    public int getLayoutResId() {
        // This is the same isTabletNew test used in show, so a tablet both keeps its orientation
        // and gets the tablet layout.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            return R.layout.zm_preview_video_tablet;
        } else {
            return R.layout.zm_preview_video;
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return dialogTag;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Buttons are wired only when the base class returned a view, and their clicks go to this
        // fragment's onClick.
        if (contentView != null) {
            View btnJoinWithoutVideo = contentView.findViewById(R.id.btnJoinWithoutVideo);
            DisplayUtils.adjustIconSize(btnJoinWithoutVideo);

            btnJoinWithoutVideo.setOnClickListener(this);
            contentView.findViewById(R.id.btnJoinWithVideo).setOnClickListener(this);
        }
        return contentView;
    }
}
