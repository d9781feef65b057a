package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import com.belrozo.videobox.AddrBookItemDetailsActivity;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

/** A chat contact's side on the phone system, for the chat pages that also reach phone messages; and updating the app. */
public class ChannelConvertHelper {

    /** Whether the account has phone-system messages (so a contact's phone numbers matter). */
    public boolean isEnabled() {
        return FeatureToggle.isSmsEnabled();
    }

    /** The name the signed-in account's profile gives the user with this id (while the chat core is not there). */
    @Nullable
    public String getUserProfileName(@Nullable String jid) {
        return ZmPTApp.getInstance().getUserApp().getUserDisplayName(jid);
    }

    /** Joins the meeting a link tapped on the fragment's page names (the core joins it). */
    public void joinByURL(@NonNull Fragment fragment, @Nullable String url) {
        if (!StringUtils.isEmpty(url)) {
            ZoomLinkHandler.handleMeetingLink(url);
        }
    }

    /** Whether the app can be updated from here: the device has a store app that opens the app's page. */
    public boolean canUpdate() {
        Context context = AppContextHolder.getContext();
        return context != null && context.getPackageManager().resolveActivity(storeIntent(context), 0) != null;
    }

    /** Opens the app's page in the device's store app, where the user updates it. */
    public void updateClient(@NonNull ZMActivity activity) {
        Intent intent = storeIntent(activity);
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            activity.startActivity(intent);
        }
    }

    @NonNull
    private static Intent storeIntent(@NonNull Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /** Whether messages carry font styles: the core reports a font style version for the signed-in messenger. */
    public boolean isFontStyleSupported() {
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger = us.zoom.zmsg.ptapp.trigger.ZoomMessenger.getInstance();
        return messenger != null && messenger.getFontStyleVersion() > 0;
    }

    /** Whether an alert can be shown now: an activity of the app is at the front and active. */
    public boolean isDialogAllowed() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        return activity != null && activity.isActive();
    }

    /** Shows the message in an alert with an OK button on the activity at the front. */
    public void showAlertDialog(@Nullable CharSequence message) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            DialogUtils.showAlertDialog(activity, null, message, us.zoom.videomeetings.R.string.zm_btn_ok, true, null);
        }
    }

    /** Whether chat notifications are held back now: the user snoozed them (do not disturb) and the snooze has not ended. */
    public boolean isNotificationSuppressed() {
        NotificationSettingMgr mgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        long[] snooze = mgr == null ? null : mgr.getSnoozeSettings();
        return snooze != null && snooze.length >= 3 && snooze[1] > System.currentTimeMillis();
    }

    /** Whether chat alerts vibrate (the notification setting's vibrate option). */
    public boolean isNotificationVibrateEnabled() {
        return KubiPrefs.isAlertVibrateEnabled();
    }

    /** Vibrates once, as a chat alert does. */
    public void playNotificationVibrate(@Nullable Context context) {
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /** Posts a chat notification that opens the session (the title is the app's, the text a chat notice). */
    public void showMessageNotificationMM(boolean playSound, @Nullable String sessionId) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        NotificationData.NotificationText text =
                NotificationMgr.buildNotificationText(context, 0, null, null, 0, sessionId, false, null);
        NotificationMgr.showChatNotification(context, playSound, 0, null, sessionId, null, 0, null, 0, text, false, null);
    }

    /** The contact's numbers the phone system reaches (their phone, extension and other numbers). */
    @NonNull
    public ArrayList<String> getPhoneNumbersFromBuddyExtendInfo(@Nullable IBuddyExtendInfo extendInfo) {
        return extendInfo == null ? new ArrayList<>() : new ArrayList<>(extendInfo.getPhoneCallNumbersForPBX());
    }

    /** Whether the app's main service is there (the steps below that go through it can run). */
    public boolean isReady() {
        return ServiceLocator2.getInstance().getService(IMainService.class) != null;
    }

    /** Opens the contact's profile page over the activity. */
    public void showAddrBookItemDetail(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo contact) {
        AddrBookItemDetailsActivity.show(activity, contact, false, 0, null);
    }

    /** Opens the group chat from the activity (the screen at the front opens it; isGroup is not read: it is a group). */
    public void startGroupChat(@Nullable FragmentActivity activity, @Nullable String groupId, boolean isGroup) {
        ChatNavigator.openSession(groupId);
    }

    /** STAND-IN: whether the chat's actions are reported to the usage tracking server (not part of this build): no. */
    public boolean d() {
        return false;
    }

    /** STAND-IN: reports a task made from a chat message to the usage tracking server (not part of this build): nothing. */
    public void trackingChatCreateTaskLog() {
    }

    /** Opens the group chat on a tablet (in the screen at the front). */
    public void startGroupChatForTablet(@Nullable Context context, @Nullable String sessionId) {
        ChatNavigator.navigate(null, sessionId, null, false);
    }
}
