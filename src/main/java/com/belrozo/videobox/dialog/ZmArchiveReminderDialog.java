/*
 * Shows a non-cancelable disclaimer dialog for one of two tag values, NORMAL_ARCHIVE_DES or
 * ZOOM_PHONE_ACR_DES, and passes the user's choice on to the current conference instance.
 * showArchiveReminder stores the content text and the tag in the fragment arguments, dismisses any
 * dialog already showing under that tag, and shows the new one at once. onCreateDialog later reads
 * those same arguments to build the body and to pick which agree call the positive button makes.
 * Both show and dismiss rely on isArchiveReminderShowing, which counts a fragment as showing only
 * when its stored tag argument equals the lookup tag. The negative button leaves the conference
 * instead of agreeing.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.AlertDialogUtils;
import us.zoom.proguard.UrlOpener;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmArchiveReminderDialog extends ZMDialogFragment {
    /**
     * Tag value for which the positive button calls agreeArchivingDisclaimer; callers also pass it
     * as the fragment manager tag.
     */
    public static final String NORMAL_ARCHIVE_DES = "normal_archive_des";
    /**
     * Tag value for which the positive button calls agreeZoomPhoneACRDisclaimer instead.
     */
    public static final String ZOOM_PHONE_ACR_DES = "zoom_phone_acr_des";
    private static final String ARCHIVING_CONTENT_KEY = "archiving_content";
    /**
     * Argument key holding the tag; isArchiveReminderShowing compares this stored value with the
     * fragment manager tag, so callers must pass the same string for both.
     */
    private static final String ARCHIVE_OR_ACR_TAG_KEY = "archive_or_acr_tag";
    @NonNull
    private static final String LOG_TAG = "com.belrozo.videobox.dialog.ZmArchiveReminderDialog";

    /**
     * Not cancelable, so back press or an outside touch cannot close it without one of the two
     * buttons.
     */
    public ZmArchiveReminderDialog() {
        setCancelable(false);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    @NonNull
    public static ZmArchiveReminderDialog showArchiveReminder(@NonNull ZMActivity zmActivity, String tag, @Nullable String content) {
        FragmentManager supportFragmentManager = zmActivity.getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString(ARCHIVING_CONTENT_KEY, content);
        args.putString(ARCHIVE_OR_ACR_TAG_KEY, tag);
        // An earlier copy under the same tag is dismissed first, so at most one dialog per tag
        // exists and the new content replaces the old.
        if (isArchiveReminderShowing(supportFragmentManager, tag)) {
            ZMDialogFragment.dismiss(supportFragmentManager, tag);
            Logger2.info(LOG_TAG, "toShow->false");
        }
        ZmArchiveReminderDialog zmArchiveReminderDialog = new ZmArchiveReminderDialog();
        zmArchiveReminderDialog.setArguments(args);
        // showNow commits synchronously, so an isArchiveReminderShowing call right after this sees
        // the fragment.
        zmArchiveReminderDialog.showNow(supportFragmentManager, tag);
        return zmArchiveReminderDialog;
    }

    /**
     * Does nothing unless a matching dialog is showing under the tag.
     */
    public static void dismissArchiveReminder(@NonNull ZMActivity zMActivity, String tag) {
        FragmentManager supportFragmentManager = zMActivity.getSupportFragmentManager();
        if (isArchiveReminderShowing(supportFragmentManager, tag)) {
            Logger2.info(LOG_TAG, tag);
            ZMDialogFragment.dismiss(supportFragmentManager, tag);
        }
    }

    /**
     * Returns true only when a DialogFragment is registered under tag, is added and not hidden,
     * and its stored tag argument matches tag; a fragment with no arguments is compared using an
     * empty string.
     */
    public static boolean isArchiveReminderShowing(@NonNull FragmentManager fragmentManager, String tag) {
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (findFragmentByTag != null && (findFragmentByTag instanceof DialogFragment)) {
            DialogFragment dialogFragment = (DialogFragment) findFragmentByTag;
            if (dialogFragment.isAdded() && !dialogFragment.isHidden()) {
                Bundle arguments = dialogFragment.getArguments();
                return StringUtils.isSameString(arguments != null ? arguments.getString(ARCHIVE_OR_ACR_TAG_KEY) : "", tag);
            }
        }
        return false;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        final String archivingContent;
        final String archiveTag;
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return createEmptyDialog();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            archivingContent = arguments.getString(ARCHIVING_CONTENT_KEY);
            archiveTag = arguments.getString(ARCHIVE_OR_ACR_TAG_KEY);
        } else {
            // Without arguments both strings are empty, so neither agree call in the positive
            // button runs and the click only logs.
            archiveTag = "";
            archivingContent = archiveTag;
        }
        String title = getString(R.string.zm_meeting_being_archiving_236360);
        int leaveButtonRes = R.string.zm_btn_leave_conference;
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return createEmptyDialog();
        }
        // Webinars get a different leave label; it is copied into a final local below so the
        // listener can use it.
        if (confContext.isWebinar()) {
            leaveButtonRes = R.string.zm_bo_btn_leave_webinar_68355;
        }
        String meetingArchivingDisclaimerDescription;
        // A non-empty custom disclaimer title replaces the default title, and the description is
        // used by both body branches below; when the disclaimer is unavailable the description
        // stays empty.
        if (confContext.isMeetingArchivingDisclaimerAvailable()) {
            String meetingArchivingDisclaimerTitle = confContext.getMeetingArchivingDisclaimerTitle();
            if (!StringUtils.isEmpty(meetingArchivingDisclaimerTitle)) {
                title = meetingArchivingDisclaimerTitle;
            }
            meetingArchivingDisclaimerDescription = confContext.getMeetingArchivingDisclaimerDescription();
        } else {
            meetingArchivingDisclaimerDescription = "";
        }
        final int leaveButtonId = leaveButtonRes;
        ConfAppProtos.UuiDisclaimerInfo disclaimerInfo = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getArchiveUniversalUi().getDisclaimerInfo();
        String infoText = disclaimerInfo != null ? disclaimerInfo.toString() : "null";
        String logTag = LOG_TAG;
        Logger2.debug(logTag, "disclaimerInfo=" + infoText);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        // No info or displayed type 1 uses the built-in HTML message; any other type builds a
        // custom view instead.
        if (disclaimerInfo == null || disclaimerInfo.getUuiStrDisplayedType() == 1) {
            String accountPrivacyURL = confContext.getAccountPrivacyURL();
            // Falls back to a resource link when the account has no privacy URL.
            if (StringUtils.isEmpty(accountPrivacyURL)) {
                accountPrivacyURL = getString(R.string.zm_archive_account_owner_link_262229);
            }
            String ownerMessage = getString(R.string.zm_archive_account_owner_msg_262229, accountPrivacyURL);
            String archivingMessage = getString(R.string.zm_msg_meeting_being_archiving_dlg_262229, archivingContent);
            if (!StringUtils.isEmpty(meetingArchivingDisclaimerDescription)) {
                archivingMessage = archivingMessage + "\n" + meetingArchivingDisclaimerDescription;
            }
            // Links in the owner message open through UrlOpener with this fragment as host.
            SpannableStringBuilder messageBuilder = TextLinkUtil.fromHtml(getContext(), StringUtils.safeString(ownerMessage), new TextLinkUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, String url, String linkText) {
                    UrlOpener.openUrl(ZmArchiveReminderDialog.this, url, linkText);
                }
            }, R.color.zm_v2_txt_action, false);
            String disclaimerMessage = getString(R.string.zm_archive_archive_disclaimer_msg);
            // Final body order is disclaimer text, owner message, a blank line, then the archiving
            // message with the optional description on its own line.
            messageBuilder.insert(0, disclaimerMessage);
            messageBuilder.append("\n\n").append(archivingMessage);
            // The same text is handed to DisclaimerTracker as a plain string, with the value 5
            // that trackShown also uses below.
            DisclaimerTracker.getInstance().trackContent(new StringBuilder(disclaimerMessage).append(StringUtils.safeString(ownerMessage)).append("\n\n").append(archivingMessage).toString(), 5);
            alertDialogBuilder.setMessage((CharSequence) messageBuilder);
        } else {
            Logger2.debug(logTag, "disclaimerInfo=" + disclaimerInfo.getStr());
            // Only type 2 supplies text from disclaimerInfo; other types pass an empty string.
            // Each %@ is replaced with the archiving content, so "Recorded by %@" with content "A"
            // becomes "Recorded by A".
            String urlStr = disclaimerInfo.getUuiStrDisplayedType() == 2 ? disclaimerInfo.getStr() : "";
            Logger2.debug(logTag, "disclaimerInfo urlStr=" + urlStr);
            View disclaimerView = AlertDialogUtils.createDisclaimerView((ZMActivity) activity, StringUtils.safeString(urlStr).replace("%@", StringUtils.safeString(archivingContent)), meetingArchivingDisclaimerDescription);
            // A null view leaves the dialog with only its title and buttons.
            if (disclaimerView != null) {
                alertDialogBuilder.setView(disclaimerView);
            }
        }
        ZmAlertDialog dialog = alertDialogBuilder.setTitle((CharSequence) title).setVerticalLayout(true).setCancelable(false).setPositiveButton(R.string.zm_btn_got_it, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The stored tag decides which disclaimer is agreed; any other tag only logs.
                if (StringUtils.isSameString(archiveTag, ZmArchiveReminderDialog.NORMAL_ARCHIVE_DES)) {
                    ConfContext2.getInstance().getCurrentConfInst().agreeArchivingDisclaimer();
                } else if (StringUtils.isSameString(archiveTag, ZmArchiveReminderDialog.ZOOM_PHONE_ACR_DES)) {
                    ConfContext2.getInstance().getCurrentConfInst().agreeZoomPhoneACRDisclaimer();
                }
                Logger2.info(ZmArchiveReminderDialog.LOG_TAG, "onClick->agree" + archiveTag);
            }
        }).setNegativeButton(leaveButtonId, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Leaving happens only when the host is a ConfActivityHost; otherwise this click
                // does nothing here.
                FragmentActivity activity = ZmArchiveReminderDialog.this.getActivity();
                if (activity instanceof ConfActivityHost) {
                    ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
                }
            }
        }).create();
        // Tracking waits for onShow so it is recorded only once the dialog actually appears.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                DisclaimerTracker.getInstance().trackShown((Fragment) ZmArchiveReminderDialog.this, 5);
            }
        });
        return dialog;
    }
}
