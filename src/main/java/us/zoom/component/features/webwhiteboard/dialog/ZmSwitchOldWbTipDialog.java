/*
 * Shows a tip about switching whiteboards. Its message embeds a phone number as a link, and its
 * vertical buttons lead to help, to the classic whiteboard, or to staying on the web whiteboard.
 * showSwitchTip shows it under TAG with an empty argument Bundle when shouldShow allows, and
 * dismissSwitchTip removes it by that tag. onCreateDialog passes three click handlers into
 * buildSwitchDialog: one opens the dialer with the number, one opens the classic whiteboard and
 * one opens help. The dialer handler is reached only through the message link, not through a
 * button.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.WhiteboardSwitchHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmSwitchOldWbTipDialog extends ZMDialogFragment {
    private static final String TAG = "ZmSwitchOldWbTipDialog";

    public static boolean dismissSwitchTip(@Nullable FragmentActivity activity) {
        return activity != null ? ZMDialogFragment.dismiss(activity.getSupportFragmentManager(), TAG) : false;
    }

    @NonNull
    private Dialog buildSwitchDialog(@NonNull Activity activity, @Nullable final DialogInterface.OnClickListener switchListener, @Nullable final DialogInterface.OnClickListener classicWbListener, @Nullable final DialogInterface.OnClickListener learnMoreListener) {
        // The number is read once here for the message text; the dialer handler reads it again
        // when clicked, so the two values come from separate getPhoneNumber calls.
        String showNumber = WhiteboardSwitchHelper.getPhoneNumber();
        String msg = activity.getString(AppResources.string.zm_tip_switch_whiteboard_msg_phone_694664, showNumber);
        // Clicking the link in the message acts like the switch listener.
        CharSequence msgText = TextLinkUtil.linkify(this.getContext(), StringUtils.prepareText(msg), new TextLinkUtil.LinkClickListener() {
            @Override
            public void onLinkClick(View view, String url, String scheme) {
                Dialog dialog = ZmSwitchOldWbTipDialog.this.getDialog();
                if (switchListener != null) {
                    // The dialer handler supplied by onCreateDialog ignores both arguments, so the
                    // dialog and the which value 0 have no effect on it.
                    switchListener.onClick(dialog, 0);
                }

            }
        }, AppResources.color.zm_v2_txt_action);
        // 8388627 = Gravity.START | Gravity.CENTER_VERTICAL
        ZmAlertDialog dialog = (new ZmAlertDialog.AlertDialogBuilder(activity)).setVerticalButtons(true).setTitle(AppResources.string.zm_tip_switch_whiteboard_title_694664).setLinkMessage(msgText).setMessageGravity(8388627).setCancelable(true).setPositiveButton(AppResources.string.zm_sip_hide_my_caller_id_may_not_work_dialog_show_btn_155207, learnMoreListener).setNeutralButton(AppResources.string.zm_btn_use_classic_whiteboard_694664, classicWbListener).setNegativeButton(AppResources.string.zm_btn_use_web_whiteboard_694664, (DialogInterface.OnClickListener)null).setLinksClickable(true).create();
        return dialog;
    }

    public static void showSwitchTip(@NonNull FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            // The Bundle is empty but must be non-null, since onCreateDialog falls back to an
            // empty dialog when arguments are missing.
            Bundle args = new Bundle();
            ZmSwitchOldWbTipDialog dialog = new ZmSwitchOldWbTipDialog();
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void dismiss() {
        this.finishFragment(false);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        Bundle args = this.getArguments();
        if (activity != null && args != null) {
            // The handlers go in parameter order: dialer for the message link, then classic
            // whiteboard, then help.
            Dialog dialog = this.buildSwitchDialog(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ZmMimeTypeUtils.startDialer(ZmSwitchOldWbTipDialog.this.getContext(), WhiteboardSwitchHelper.getPhoneNumber());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WhiteboardSwitchHelper.openClassicWhiteboard();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WhiteboardSwitchHelper.openHelp();
                }
            });
            // Unlike the open-whiteboard tips, this dialog closes on a touch outside it.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        } else {
            // Without an activity or arguments, an empty dialog is returned and none of the three
            // handlers is created.
            return this.createEmptyDialog();
        }
    }

}
