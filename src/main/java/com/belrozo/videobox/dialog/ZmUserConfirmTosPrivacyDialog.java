/*
 * Shows the terms-of-service and privacy notice with clickable links, and reports the user's
 * acceptance to the native meeting options. The description from the arguments is tracked with
 * code 7, turned into link text, and tracked again with the same code once the dialog is shown.
 * Cancel reports refusal and, when the host activity is a ConfActivityHost, also leaves the
 * conference.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.UrlOpener;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmUserConfirmTosPrivacyDialog extends ZMDialogFragment {

    private static final String TAG = "ZmUserConfirmTosPrivacyDialog";

    private static final String KEY_TOS_PRIVACY_TITLE = "args_tos_privacy_title";
    private static final String KEY_TOS_PRIVACY_DESCRIBE = "args_tos_privacy_describe";

    @NonNull
    private String title = "";

    @NonNull
    private String describe = "";

    /**
     * Title and description are not marked non-null here, but a null stored in the Bundle comes
     * back as the empty default in onCreateDialog.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, String title, String describe) {
        if (shouldShow(fragmentManager, TAG, null)) {
            Bundle args = new Bundle();
            args.putString(KEY_TOS_PRIVACY_TITLE, title);
            args.putString(KEY_TOS_PRIVACY_DESCRIBE, describe);

            ZmUserConfirmTosPrivacyDialog fragment = new ZmUserConfirmTosPrivacyDialog();
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    private CharSequence buildClickableDescribe(@NonNull String tosPrivacyDesc) {
        // On a link tap, the soft keyboard is hidden for whatever view has focus in the dialog, if
        // there is one, before the URL opens.
        TextLinkUtil.OnLinkClickListener onLinkClickListener = new TextLinkUtil.OnLinkClickListener() {
            @Override
            public void onLinkClick(View widget, String key, String val) {
                final Dialog dialog = ZmUserConfirmTosPrivacyDialog.this.getDialog();
                if (dialog != null) {
                    KeyboardUtils.hideSoftKeyboard(ZmUserConfirmTosPrivacyDialog.this.getActivity(), dialog.getCurrentFocus());
                }
                // The link's key and value are passed unchanged to UrlOpener together with this
                // fragment.
                UrlOpener.openUrl(ZmUserConfirmTosPrivacyDialog.this, key, val);
            }
        };

        // TextLinkUtil builds the text from the description, this listener and the action text
        // colour.
        return TextLinkUtil.buildLinkText(getContext(), tosPrivacyDesc, onLinkClickListener,
                AppResources.color.zm_v2_txt_action);

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity hostActivity = getActivity();
        if (hostActivity == null) {
            return createEmptyDialog();
        }
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TOS_PRIVACY_TITLE, "");
            // Missing or null arguments leave both strings empty, so the tracker and builder never
            // get null.
            describe = bundle.getString(KEY_TOS_PRIVACY_DESCRIBE, "");
        }
        // Tracked before the dialog is built; trackShown in the show listener below uses the same
        // code 7.
        DisclaimerTracker.getInstance().trackContent(describe, 7);

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(hostActivity)
                .setTitle((CharSequence) title)
                .setMessage(buildClickableDescribe(describe)).setMessageLinkClickable(true);

        builder.setPositiveButton(AppResources.string.zm_lbl_join_a_meeting_21854, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().userConfirmTosPrivacy(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo(), true);
                       }
        }).setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refusal is reported before leaving, and leaving happens only when the host
                // activity is a ConfActivityHost.
                ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().userConfirmTosPrivacy(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo(), false);
                if (hostActivity instanceof ConfActivityHost) {
                    ConfIntegrationHelper.leaveConference((ConfActivityHost) hostActivity);
                }
            }
        });

        Dialog retDialog = builder.create();
        retDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                DisclaimerTracker.getInstance().trackShown(ZmUserConfirmTosPrivacyDialog.this, 7);
            }
        });

        return retDialog;
    }
}
