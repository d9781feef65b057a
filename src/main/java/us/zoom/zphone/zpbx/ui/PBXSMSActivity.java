/*
 * Every static entry point builds an argument Bundle keyed by PbxSmsFragment's ARG_ constants and
 * passes it through show, which starts this activity with those extras. On first creation,
 * onCreate hands the extras to PbxSmsFragment.showInActivity, so the keys written here are what
 * the fragment reads. deleteMessage and addNewMessage forward to the hosted fragment found by
 * findInActivity. sessionIntent builds the same kind of launch for callers that hold only a
 * Context.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.SmsSessionParams;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;
import us.zoom.zphone.zpbx.ui.sms.SmsItem;

/**
 * The SMS conversation screen: hosts PbxSmsFragment for an existing session (optionally scrolled to
 * one of its messages), or for a new conversation to the given numbers.
 */
public class PBXSMSActivity extends ZMActivity {

    public static void showAsSession(@Nullable Activity activity, @Nullable String sessionId) {
        // A null or empty session id opens nothing, so callers need no check of their own.
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(PbxSmsFragment.ARG_SESSION_ID, sessionId);
        show(activity, args);
    }

    public static void showAsSession(@Nullable Activity activity, @NonNull SmsSessionParams params) {
        if (StringUtils.isEmpty(params.getSessionId())) {
            return;
        }
        // toArgs also carries the schedule id and the recipients along with the session id.
        show(activity, toArgs(params));
    }

    /** A conversation that does not exist yet: to params' numbers (or its one number). */
    public static void showAsNewSession(@Nullable Activity activity, @NonNull SmsSessionParams params) {
        // Unlike showAsSession there is no session id check here, so the bundle may hold a null
        // session id and only recipients.
        show(activity, toArgs(params));
    }

    /** A new conversation to the numbers; none picks the recipients on the screen. */
    public static void showAsToNumbers(@Nullable Activity activity, @Nullable List<String> toNumbers) {
        Bundle args = new Bundle();
        if (toNumbers != null) {
            // The recipients are copied into a new ArrayList, which putStringArrayList requires.
            args.putStringArrayList(PbxSmsFragment.ARG_TO_NUMBERS, new ArrayList<>(toNumbers));
        }
        show(activity, args);
    }

    /** The session scrolled to a message: (message id, whether it is shown as a thread). */
    public static void showAsPreview(@Nullable Activity activity, @Nullable String sessionId, @Nullable Pair<String, Boolean> message) {
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(PbxSmsFragment.ARG_SESSION_ID, sessionId);
        if (message != null) {
            args.putString(PbxSmsFragment.ARG_MESSAGE_ID, message.first);
        }
        show(activity, args);
    }

    @NonNull
    private static Bundle toArgs(@NonNull SmsSessionParams params) {
        Bundle args = new Bundle();
        args.putString(PbxSmsFragment.ARG_SESSION_ID, params.getSessionId());
        args.putString(PbxSmsFragment.ARG_SCHEDULE_ID, params.getScheduleId());
        ArrayList<String> numbers = new ArrayList<>();
        // A non-null recipient list wins over the single number even when it is empty: with
        // toNumbers [] and toPhoneNumber "123", numbers stays empty and no ARG_TO_NUMBERS key is
        // written.
        if (params.getToNumbers() != null) {
            numbers.addAll(params.getToNumbers());
        } else if (!StringUtils.isEmpty(params.getToPhoneNumber())) {
            numbers.add(params.getToPhoneNumber());
        }
        // The key is left out when there are no recipients, rather than stored as an empty list.
        if (!numbers.isEmpty()) {
            args.putStringArrayList(PbxSmsFragment.ARG_TO_NUMBERS, numbers);
        }
        return args;
    }

    /** Opens the session's conversation (from a notice); null without a session. */
    @Nullable
    public static Intent sessionIntent(@NonNull Context context, @Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP
        // brings an existing instance forward by clearing the activities above it.
        return new Intent(context, PBXSMSActivity.class)
                .putExtra(PbxSmsFragment.ARG_SESSION_ID, sessionId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private static void show(@Nullable Activity activity, @NonNull Bundle args) {
        // A null activity drops the request silently.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PBXSMSActivity.class);
        intent.putExtras(args);
        ActivityLauncher.startActivity(activity, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            // An intent without extras still gets an empty bundle.
            PbxSmsFragment.showInActivity(this, args != null ? args : new Bundle());
        }
    }

    public void deleteMessage(@NonNull SmsItem item) {
        // The lookup may find no fragment, and then the call does nothing.
        PbxSmsFragment fragment = PbxSmsFragment.findInActivity(this);
        if (fragment != null) {
            fragment.deleteMessage(item);
        }
    }

    public void addNewMessage(@Nullable String messageId, boolean scrollToBottom, boolean updatesOnly) {
        PbxSmsFragment fragment = PbxSmsFragment.findInActivity(this);
        if (fragment != null) {
            fragment.addNewMessage(messageId, scrollToBottom, updatesOnly);
        }
    }
}
