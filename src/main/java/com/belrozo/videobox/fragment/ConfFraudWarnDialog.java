/*
 * Shows a warning dialog that cannot be cancelled, built from a serializable CustomizeInfo passed
 * in the fragment arguments. show first dismisses any dialog found under the class-name tag, then
 * showDialog stores the info in the bundle and adds a new dialog under that same tag.
 * onCreateDialog reads the info back, turns links in its description into clickable spans opened
 * through UrlOpener, and builds an alert whose only button records agreement with the meeting
 * fraud warning disclaimer. Missing arguments, info, description or activity fall back to an empty
 * dialog.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ConfFraudWarnDialog extends ZMDialogFragment {
    private static final String TAG = "ConfFraudWarnDialog";

    /**
     * Bundle key under which showDialog stores the CustomizeInfo and onCreateDialog reads it back.
     */
    public static final String PARAMETER_KEY = "ConfFraudWarnDialog_Parameter";

    //null means there is no necessary to show this dialog
    @Nullable
    protected CustomizeInfo customizeInfo;

    public static void show(@NonNull ZMActivity activity, @NonNull CustomizeInfo customizeInfo) {
        //One at a time
        dismissDialog(activity.getSupportFragmentManager());
        showDialog(activity, customizeInfo);
    }

    /**
     * Unlike show, this does not look for or dismiss an existing dialog first.
     */
    public static ConfFraudWarnDialog showDialog(@NonNull ZMActivity activity,
                                                 @NonNull CustomizeInfo customizeInfo) {
        Logger2.info(TAG, "ConfFraudWarnDialog");
        Bundle args = new Bundle();
        args.putSerializable(PARAMETER_KEY, customizeInfo);
        ConfFraudWarnDialog dialog = new ConfFraudWarnDialog();
        dialog.setArguments(args);
        // The class name is the tag that findDialog and dismissDialog later look up.
        dialog.show(activity.getSupportFragmentManager(), ConfFraudWarnDialog.class.getName());
        return dialog;
    }

    /**
     * Returns true only when a dialog was found under the tag and dismiss was called on it. A null
     * manager or no match gives false.
     */
    public static boolean dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        ConfFraudWarnDialog dialog = findDialog(fragmentManager);
        if (dialog != null) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    @Nullable
    public static ConfFraudWarnDialog findDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        return (ConfFraudWarnDialog) fragmentManager.findFragmentByTag(ConfFraudWarnDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each missing input below yields createEmptyDialog instead of throwing, because
        // onCreateDialog must return a non-null Dialog.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        customizeInfo = (CustomizeInfo) bundle.getSerializable(PARAMETER_KEY);
        // A blank description counts as no info at all, since the description is the dialog's
        // body.
        if (customizeInfo == null || StringUtils.isEmpty(customizeInfo.getDescription())) {
            return createEmptyDialog();
        }
        // Links in the description become spans in the zm_v2_txt_action colour, and a click opens
        // the URL with this fragment as the host.
        CharSequence messageSpan = TextLinkUtil.buildLinkText(
                getContext(),
                customizeInfo.getDescription(),
                new TextLinkUtil.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(View view, String url, String text) {
                        UrlOpener.openUrl(ConfFraudWarnDialog.this, url,
                                text);
                    }
                },
                AppResources.color.zm_v2_txt_action
        );
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Dialog alertDlg =
                new ZmAlertDialog.AlertDialogBuilder(activity)
                        .setTitle((CharSequence) StringUtils.safeString(
                                customizeInfo.getTitle()))
                        .setMessage(messageSpan)
                        .setCancelable(false)
                        .setMessageLinkEnabled(true)
                        .setCanceledOnTouchOutside(false)
                        .setVerticalButtons(true)
                        .setPositiveButton(AppResources.string.zm_btn_got_it,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Records the user's agreement to the fraud warning disclaimer
                                    // through the native bridge's meeting options.
                                    ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeMeetingFraudWarnDisclaimer(true);
                                }
                            })
                        .create();
        // Returning true consumes the back key so it cannot close the dialog; any other key
        // returns false and is handled as usual.
        alertDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return alertDlg;
    }
}
