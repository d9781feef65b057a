/*
 * Shows a privacy notice before joining a meeting that is broadcast over NDI, with a styled,
 * clickable privacy policy link when a URL is available. showDialog creates it only for an active
 * ZMActivity and returns the instance or null. Got it records agreement to the NDI broadcast
 * disclaimer for the current conference instance. Leave meeting leaves the conference when the
 * activity is a ConfActivityHost.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.StyledText;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class LiveStreamedOnNDIDialog extends ZMDialogFragment {

    /**
     * Not cancelable, so neither the back button nor outside taps close it.
     */
    public LiveStreamedOnNDIDialog() {
        setCancelable(false);
    }

    @Nullable
    public static LiveStreamedOnNDIDialog showDialog(@Nullable ZMActivity activity) {
        // Stays null when the activity is null or inactive, or when shouldShow refuses, so callers
        // must handle null.
        LiveStreamedOnNDIDialog dialog = null;
        if (activity != null && activity.isActive()) {
            if (shouldShow(activity.getSupportFragmentManager(), LiveStreamedOnNDIDialog.class.getName(), null)) {
                dialog = new LiveStreamedOnNDIDialog();
                dialog.showNow(activity.getSupportFragmentManager(), LiveStreamedOnNDIDialog.class.getName());
            }
        }

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // A ZMActivity is required because the link's click handler casts the activity to it.
        if (!(activity instanceof ZMActivity)) {
            return createEmptyDialog();
        }

        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        // Without a default conference context there is no privacy URL to read, so an empty dialog
        // is returned.
        if (confContext == null) {
            return createEmptyDialog();
        }

        // The link label is inserted into the message string, and setStyles below then applies
        // spans to that same label inside the message.
        final String privacyLinkText = getResources().getString(R.string.zm_title_privacy_policy);
        final String url = confContext.getNDIBroadcastPrivacyUrl();
        String str = activity.getResources()
                .getString(R.string.zm_msg_ndi_join_meeting_privacy_273356, privacyLinkText);
        StyledText textBuilder = new StyledText(str);
        // With an empty URL, the message stays plain text with no link.
        if (!StringUtils.isEmpty(url)) {
            // Typeface.NORMAL keeps the label at normal weight; the color span and the 1.2
            // relative size set it apart.
            StyleSpan bolderSpan = new StyleSpan(Typeface.NORMAL);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_primary));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
            textBuilder.setStyles(privacyLinkText, new CharacterStyle[] {
                    bolderSpan, foregroundColorSpan, sizeSpan,
                    new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View view) {
                            if (!StringUtils.isEmpty(url)) {
                                UrlOpener.openUrl((ZMActivity) activity, url, privacyLinkText);
                            }
                        }
                    }});
        }
        // The title is read from the application's resources rather than from the fragment's.
        String title = VideoBoxApplication.getNonNullInstance().getResources().getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356);

        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(textBuilder)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                                .agreeNDIBroadcastDisclaimer(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), true);
                    }
                })
                .setNegativeButton(R.string.zm_btn_leave_conf, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The conference is left only when the activity is a ConfActivityHost;
                        // otherwise this button runs no leave action.
                        if (activity instanceof ConfActivityHost) {
                            ConfIntegrationHelper.leaveConference(((ConfActivityHost) activity));
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .create();
        // This call on the built dialog runs after the builder's setCanceledOnTouchOutside(true),
        // so outside taps do not close the alert.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
