/*
 * Tells the user that archiving failed, with one OK button and no way to cancel. showArchiveFailed
 * checks shouldShow with a fixed tag, packs the option, the chat-disabled flag and the archiving
 * content into the arguments, and shows the fragment at once. onCreateDialog reads back the
 * chat-disabled flag. When chat is enabled it shows a title and a message with a clickable
 * learn-more link; otherwise it shows a chat-disabled title and message.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/** 提示 archive 已失败的弹窗
 * */
public class ZmArchiveFailedReminderDialog extends ZMDialogFragment {

    /**
     * The full class name serves as the fragment tag and is shared by shouldShow and showNow.
     */
    @NonNull
    private static String TAG = "com.belrozo.videobox.dialog.ZmArchiveFailedReminderDialog";
    private static final String OPTION_KEY = "option";

    private static final String CHAT_DISABLED_KEY = "isMeetingChatDisabled";
    private static final String ARCHIVING_CONTENT_KEY = "archivingContent";

    public ZmArchiveFailedReminderDialog() {
        setCancelable(false);
    }

    public static void showArchiveFailed(@NonNull ZMActivity activity, long option, boolean chatDisabled, @Nullable String archivingContent) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // shouldShow is given null args, so it sees only the tag and not the values set below.
        if (!shouldShow(fm, TAG, null)) {
            return;
        }
        ZmArchiveFailedReminderDialog dialog = new ZmArchiveFailedReminderDialog();
        Bundle args = new Bundle();
        args.putLong(OPTION_KEY, option);
        args.putBoolean(CHAT_DISABLED_KEY, chatDisabled);
        args.putString(ARCHIVING_CONTENT_KEY, archivingContent);
        dialog.setArguments(args);
        // showNow commits at once, so the fragment is in the manager as soon as this returns.
        dialog.showNow(fm, TAG);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = getActivity();
        if (ctx == null) {
            return createEmptyDialog();
        }
        // Defaults to false, so missing arguments lead to the chat-enabled layout with the link.
        boolean isMeetingChatDisabled = false;
        Bundle args = getArguments();
        if (args != null) {
            args.getString(ARCHIVING_CONTENT_KEY);
            isMeetingChatDisabled = args.getBoolean(CHAT_DISABLED_KEY);
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(ctx);
        CharSequence title = null;
        if (!isMeetingChatDisabled) {
            CharSequence strContent = getString(AppResources.string.zm_archive_failed_title_262229);
            String learnMoreUrl = ctx.getString(AppResources.string.zm_archive_failed_learn_more_url);
            String learnMoreTxt = getString(AppResources.string.zm_archive_failed_content_571237);
            // A link click opens the URL from resources, not the urlStr found in the text;
            // fullPhrase is passed along to the opener.
            CharSequence msg = TextLinkUtil.fromHtml(getContext(), learnMoreTxt, new TextLinkUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(View widget, String urlStr, String fullPhrase) {
                    UrlOpener.openUrl(ZmArchiveFailedReminderDialog.this, learnMoreUrl, fullPhrase);
                }
            }, AppResources.color.zm_v2_txt_action, false);
            builder.setMessage(msg).setTitle(strContent);
        } else {
            title = getString(AppResources.string.zm_archive_failed_chat_disabled_title_262229);
            CharSequence msg = getString(AppResources.string.zm_archive_failed_chat_disabled_msg_262229);
            builder.setMessage(msg).setTitle(title);
        }
        builder.setVerticalButtons(true)
                .setCancelable(false)
                .setPositiveButton(AppResources.string.zm_btn_ok, null);

        Dialog dialog = builder.create();
        return dialog;
    }
}
