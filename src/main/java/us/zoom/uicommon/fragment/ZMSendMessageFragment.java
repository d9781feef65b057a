package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * Sends an invitation or a text through the apps on the device: e-mail (recipients, subject, body,
 * an optional attachment) and/or SMS (numbers, body), offered together in the system chooser.
 */
public class ZMSendMessageFragment {
    private static final String TAG = "ZMSendMessageFragment";
    /** Only e-mail apps. */
    public static final int TYPE_EMAIL = 1;
    /** Only SMS apps. */
    public static final int TYPE_SMS = 2;

    private ZMSendMessageFragment() {
    }

    /** Shares plain text (with a subject for apps that use one) through the system chooser. */
    public static void sendText(@Nullable String subject, @Nullable String text, @Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        start(activity, Intent.createChooser(intent, subject));
    }

    /**
     * type TYPE_EMAIL or TYPE_SMS opens only that kind of app; any other type offers both. title
     * heads the chooser. fragmentManager is only checked: nothing is shown after the state is saved.
     */
    public static void show(@Nullable Activity activity, @Nullable FragmentManager fragmentManager, @Nullable String[] emails,
            @Nullable String[] phoneNumbers, @Nullable String subject, @Nullable String emailBody, @Nullable String smsBody,
            @Nullable String attachmentPath, @Nullable String title, int type) {
        if (activity == null || (fragmentManager != null && fragmentManager.isStateSaved())) {
            return;
        }
        List<Intent> intents = new ArrayList<>();
        if (type != TYPE_SMS) {
            intents.add(emailIntent(emails, subject, emailBody, attachmentPath));
        }
        if (type != TYPE_EMAIL) {
            intents.add(smsIntent(phoneNumbers, smsBody));
        }
        Intent chooser = Intent.createChooser(intents.get(0), title);
        if (intents.size() > 1) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.subList(1, intents.size()).toArray(new Parcelable[0]));
        }
        start(activity, chooser);
    }

    @NonNull
    private static Intent emailIntent(@Nullable String[] emails, @Nullable String subject, @Nullable String body,
            @Nullable String attachmentPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        if (emails != null && emails.length > 0) {
            intent.putExtra(Intent.EXTRA_EMAIL, emails);
        }
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (!TextUtils.isEmpty(attachmentPath)) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(attachmentPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    @NonNull
    private static Intent smsIntent(@Nullable String[] phoneNumbers, @Nullable String body) {
        String to = phoneNumbers == null ? "" : TextUtils.join(";", phoneNumbers);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(to)));
        if (!TextUtils.isEmpty(body)) {
            intent.putExtra("sms_body", body);
        }
        return intent;
    }

    private static void start(@NonNull Activity activity, @NonNull Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.warn(TAG, "no app to send the message");
        }
    }
}
