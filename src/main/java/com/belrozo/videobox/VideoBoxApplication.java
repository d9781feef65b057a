package com.belrozo.videobox;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.CalendarEventsUI;
import com.belrozo.videobox.ptapp.ZMServiceHubEventCallback;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.utils.meeting.ZmDynamicShortcutManager;

import java.util.List;

import us.zoom.component.businessline.meeting.ZmMeetingCtrl;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.BusinessLineHelper;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.ComposeEnvironment;
import us.zoom.proguard.ConfActionsImpl;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingProcessUtils;
import us.zoom.proguard.PTUIListener;
import us.zoom.zmsg.ptapp.callback.ZmOldScheduleChannelMeetingUICallbackCompact;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * The meeting app's Application. Creating it boots the app core of the process: the SDK managers get
 * the application context, the mainboard of the process is created and initialized (native libraries,
 * main module and its business modules), and the home-screen shortcuts are published. Every screen
 * reaches the running instance through {@link #getNonNullInstance()} and friends.
 */
public class VideoBoxApplication extends ZmBaseApplication {
    private static final String TAG = "VideoBoxApplication";

    /** PT app event of a web sign-in or sign-out result (the sign-in screens handle it as onWebLogin). */
    static final int PT_EVENT_WEB_LOGIN = 0;
    static final int PT_EVENT_WEB_LOGOUT = 1;

    /** The message SDK's type in the main process (team chat); the meeting process starts it with 2. */
    private static final int MESSAGE_SDK_TYPE_MAIN = 1;

    /** Name suffix of the separate process that records clips. */
    private static final String ZCLIPS_PROCESS_SUFFIX = ":zclips";

    @Nullable
    private static volatile VideoBoxApplication sSelf;

    @Nullable
    private ZmBizDependentProvider mBizDependentProvider;

    /** The meeting's foreground service; started and stopped by name, it lives in the meeting part. */
    private static final String MEETING_SERVICE = "us.zoom.component.businessline.meeting.ZmMeetingService";

    /** Whether the conference screens were prepared ahead of a meeting the user is about to start. */
    private volatile boolean mConfUIPreloaded = false;

    @NonNull
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sSelf = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sSelf = this;
        Logger2.info(TAG, "onCreate");
        ZmMeetingSDKMgr.INSTANCE.initAppContext(this);
        ZmMessageSDKMgr.INSTANCE.attachContext(this);
        initMainboard();
        // The main process's messenger (team chat, contacts) starts with the core, as the meeting
        // process's starts in ZmMeetingLifecycleMgr.initMeeting.
        ZmMessageSDKMgr.INSTANCE.initialize(MESSAGE_SDK_TYPE_MAIN);
        ZmDynamicShortcutManager.initializeFromContext(this);
        ZmDynamicShortcutManager.getInstance().initializeShortcuts();
        // The core's calendar and meeting-list answers reach PTUI's meeting listeners through CalendarEventsUI.
        CalendarEventsUI.getInstance().startObserve();
        // The meeting list's menu entries and its cards' actions run through the app's side of the list.
        ComposeEnvironment.INSTANCE.setConfActions(new ConfActionsImpl());
        // The core's channel-meeting answers reach the schedule pages' listeners through this relay.
        ZmOldScheduleChannelMeetingUICallbackCompact.INSTANCE.startObserve();
        // The room service's events reach ZmConfMgr through the service-hub callback once the core has it.
        ZMServiceHubEventCallback.getInstance();
        // This process's room system manager (pairing, nearby rooms, scanned room codes) starts with the app.
        ZMSpacesZRMgr.getInstance().init(0);
        // The platform process's control over the meeting process (it registers itself with BusinessLineManager).
        if (AppContextProvider.INSTANCE.getProcessInfo().getProcessType() == AppContextProvider.PROCESS_TYPE_MAIN) {
            new ZmMeetingCtrl(this, AppContextProvider.INSTANCE.getScope(), new BusinessLineHelper(),
                    BusinessLineManager.INSTANCE.getMessenger(), MeetingProcessUtils.Companion);
        }
        // The shortcut set follows the sign-in state: a web sign-in or sign-out result swaps it.
        PTUI.getInstance().addPTUIListener(new PTUIListener() {
            @Override
            public void onPTAppEvent(int eventType, long result) {
                if (eventType == PT_EVENT_WEB_LOGIN || eventType == PT_EVENT_WEB_LOGOUT) {
                    ZmDynamicShortcutManager.getInstance().refreshOnLoginChange();
                }
            }
        });
    }

    /** Creates this process's mainboard and brings it up; called once from {@link #onCreate()}. */
    private void initMainboard() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            Logger2.error(TAG, "initMainboard: no mainboard");
            return;
        }
        if (!mainboard.isInitialized()) {
            mainboard.initialize(this);
        }
    }

    /** Whether the meeting process (":conf") of this app is running. */
    public boolean isConfProcessRunning() {
        return AppUtils2.getProcessPid(this, getPackageName() + ":conf") > 0;
    }

    @Nullable
    public static VideoBoxApplication getInstance() {
        return sSelf;
    }

    /** The running application; only code that runs after the process has started may call this. */
    @NonNull
    public static VideoBoxApplication getNonNullInstance() {
        VideoBoxApplication app = sSelf;
        if (app == null) {
            throw new IllegalStateException("VideoBoxApplication is not created yet");
        }
        return app;
    }

    /** The running application, or null before the process has created it. */
    public static VideoBoxApplication getNonNullSelfInstance() {
        return sSelf;
    }

    @NonNull
    public static Context getNonNullAppContext() {
        return getNonNullInstance().getApplicationContext();
    }

    @NonNull
    public synchronized ZmBizDependentProvider getBizDependentProvider() {
        if (mBizDependentProvider == null) {
            mBizDependentProvider = new ZmBizDependentProvider(this);
        }
        return mBizDependentProvider;
    }

    public void setConfUIPreloaded(boolean preloaded) {
        mConfUIPreloaded = preloaded;
    }

    public boolean isConfUIPreloaded() {
        return mConfUIPreloaded;
    }

    /** Stops the meeting's foreground service: the meeting of this process ended. */
    public void stopConfService() {
        Intent intent = new Intent();
        intent.setClassName(this, MEETING_SERVICE);
        boolean stopped = stopService(intent);
        Logger2.info(TAG, "stopConfService: " + stopped);
    }

    /** Whether the clips recorder process of this app is alive. */
    public boolean isZClipsProcessRunning() {
        return findZClipsProcess() != null;
    }

    /**
     * Ends the clips recorder process; {@code cleanUp} says whether the caller tears the clips state
     * down with it (it is logged with the kill).
     */
    public void stopZClipsWithCleanUp(boolean cleanUp) {
        ActivityManager.RunningAppProcessInfo info = findZClipsProcess();
        if (info == null) {
            return;
        }
        Logger2.info(TAG, "stopZClipsWithCleanUp: pid=" + info.pid + ", cleanUp=" + cleanUp);
        Process.killProcess(info.pid);
    }

    @Nullable
    private ActivityManager.RunningAppProcessInfo findZClipsProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        String name = getPackageName() + ZCLIPS_PROCESS_SUFFIX;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (name.equals(info.processName)) {
                return info;
            }
        }
        return null;
    }

    /** Runs the task on the main thread after the delay (milliseconds). */
    public void runOnMainThreadDelayed(@NonNull Runnable task, long delayMillis) {
        mMainHandler.postDelayed(task, delayMillis);
    }

    /** Drops the task's pending runs posted by runOnMainThreadDelayed. */
    public void removeCallbacks(@Nullable Runnable task) {
        if (task != null) {
            mMainHandler.removeCallbacks(task);
        }
    }
}
