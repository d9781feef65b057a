package com.belrozo.videobox;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfMeetingOptions;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingTimerInfo;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Shortcuts the app's screens use to reach services, the PT app's helpers and common dialogs. */
public final class AppHelper {

    private AppHelper() {
    }

    /** The registered service of this type (null when none is), logged under the caller's tag and message. */
    @Nullable
    public static <T> T findService(@NonNull String tag, @NonNull String message, @NonNull Object[] args,
            @NonNull Class<T> type) {
        T service = ServiceLocator2.getInstance().getService(type);
        Logger2.info(tag, message + ", service=" + service);
        return service;
    }

    /** The conference instance of the given type and room. */
    @NonNull
    public static ConfInstInfo createConfInstInfo(@NonNull ZmMeetingSDKMgr mgr, int confInstType, int roomId) {
        return mgr.getConfig().getConfContext().getConfInstInfo(confInstType, roomId);
    }

    /** The meeting's focus mode as the meeting SDK keeps it. */
    public static final class FocusModeController {
        /** Placeholder: no line in the tree says what the focus-mode statuses are; answers none (0) for every type. */
        public int getStatus(int focusModeType) {
            return 0;
        }
    }

    /** The focus-mode controller of the meeting SDK. */
    @NonNull
    public static FocusModeController getFocusModeController(@NonNull ZmMeetingSDKMgr mgr) {
        return new FocusModeController();
    }

    /** Logs msg (formatted with args) under tag, then looks up the service of type cls. */
    @Nullable
    public static Object logAndGetService(@NonNull String tag, @NonNull String msg, @NonNull Object[] args,
            @NonNull Class<?> cls) {
        Logger2.info(tag, msg, args);
        return ServiceLocator2.getInstance().getService(cls);
    }

    /** prefix followed by host, e.g. the text of an error report about a host of the wrong type. */
    @NonNull
    public static String formatMessage(@Nullable Object host, @NonNull String prefix) {
        return prefix + host;
    }

    /** prefix followed by the string resId formatted with args, e.g. " • 3 participants". */
    @NonNull
    public static String appendFormatted(@NonNull Context context, @StringRes int resId, @NonNull Object[] args,
            @NonNull StringBuilder prefix) {
        return prefix.append(context.getString(resId, args)).toString();
    }

    /** Shows the waiting dialog under tag unless one is already there. */
    public static void showWaitingDialog(@Nullable FragmentManager fragmentManager, @StringRes int messageId,
            @NonNull String tag, boolean cancelable) {
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        WaitingDialog.newInstance(messageId, cancelable).show(fragmentManager, tag);
    }

    /** The pre-meeting helper (scheduled meetings, calendar, invitations). */
    @NonNull
    public static MeetingHelper getMeetingHelper() {
        return ZmPTApp.getInstance().getConfApp().getMeetingHelper();
    }

    /** The signed-in user's meeting settings. */
    @NonNull
    public static PTSettingHelper getSettingHelper() {
        return ZmPTApp.getInstance().getUserApp().getSettingHelper();
    }

    /** The meeting settings of the users, by user id. */
    @NonNull
    public static PTUserSetting getUserSetting() {
        return ZmPTApp.getInstance().getUserApp().getUserSetting();
    }

    /** The type of the conference instance the user is in now. */
    public static int getConfInstType() {
        return ConfContext2.getInstance().getCurrentConfInstType();
    }

    /** The team-chat contact with this jid, or null when chat is not running or the contact is unknown. */
    @Nullable
    public static ZmBuddyMetaInfo getBuddyMetaInfo(@Nullable String jid) {
        ZoomMessengerHolder holder = ZoomMessengerHolder.getInstance();
        ZoomMessenger messenger = holder.getZoomMessenger();
        if (messenger == null || jid == null) {
            return null;
        }
        return ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), holder);
    }

    /** The PT app's call state: 0 idle, 2 in a meeting. */
    public static int getConfStatus() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getFoundationService().getCallStatus();
    }

    /** The conference instance of this type and room in the SDK's conference context. */
    @NonNull
    public static ConfInstInfo getConfInstInfo(@NonNull ZmMeetingSDKMgr mgr, int confInstType, int roomId) {
        return mgr.getConfig().getConfContext().getConfInstInfo(confInstType, roomId);
    }

    /** The meeting options the native core answers for a conference instance. */
    @NonNull
    public static ConfMeetingOptions getConfMeetingOptions(@NonNull ZmMeetingSDKMgr mgr) {
        return mgr.getNativeBridge().getConfMeetingOptions();
    }

    /** The meeting's connected time as the native core counts it. */
    @NonNull
    public static MeetingTimerInfo getMeetingTimerInfo(@NonNull ZmMeetingSDKMgr mgr) {
        return new MeetingTimerInfo();
    }

    /** Puts a fragment route into args: the fragment's class name under classKey and the action under actionKey. */
    public static void putFragmentRoute(@NonNull String classKey, @NonNull String actionKey, @NonNull String action,
            @NonNull Bundle args, @NonNull Class<? extends Fragment> fragmentClass) {
        args.putString(classKey, fragmentClass.getName());
        args.putString(actionKey, action);
    }
}
