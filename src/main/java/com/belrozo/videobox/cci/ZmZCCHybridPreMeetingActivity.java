/*
 * Hosts a pre-meeting page in its own task and brings it back to the front until a video meeting
 * is in progress. The static show methods build the launch intent from a fragment class and its
 * arguments. onCreate records each instance in a static weak list and registers a listener. It
 * finishes at once unless the arguments carry a non-empty pre_meeting_url. When another activity
 * comes to the front with no meeting running, the listener relaunches this page, and onNewIntent
 * reloads the web view of the existing instance. finish() is redirected to finishAndRemoveTask,
 * which unregisters the listener.
 */
package com.belrozo.videobox.cci;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NotificationPromptHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class ZmZCCHybridPreMeetingActivity extends SimpleActivity {
    private static final String TAG = "ZmZCCHybridPreMeetingActivity";
    public static final int REQUEST_AUDIO_VIDEO_PERMISSION = 1000;
    /**
     * Shared by all instances. Each onCreate appends a weak reference, so a finished instance can
     * still be garbage-collected. Only closeAllHybridPreMeetingActivities empties the list.
     */
    private static final List<WeakReference<ZmZCCHybridPreMeetingActivity>> mActivities = new ArrayList();

    private final ZMActivity.GlobalActivityListener mGlobalActivityListener = new ZMActivity.GlobalActivityListener() {
        @Override // us.zoom.uicommon.activity.ZMActivity.GlobalActivityListener
        public void onUIMoveToBackground() {
        }

        @Override // us.zoom.uicommon.activity.ZMActivity.GlobalActivityListener
        public void onActivityMoveToFront(ZMActivity activity) {
            // Ignores this activity itself coming forward, and does nothing while a video meeting
            // is running. Otherwise, any other activity reaching the front pulls this page back
            // over it.
            if (!(activity instanceof ZmZCCHybridPreMeetingActivity) && !ZmPTApp.getInstance().getCommonApp().isZCCVideoMeetingInProgress()) {
                Logger2.info(ZmZCCHybridPreMeetingActivity.TAG, "onActivityMoveToFront show ZmZCCHybridPreMeetingActivity when meeting is not already on");
                // An existing instance receives these null values through onNewIntent, but a newly
                // created instance finds no pre_meeting_url and finishes in onCreate.
                ZmZCCHybridPreMeetingActivity.show(activity, null, null);
                MemLogEx.memlog("2MjjHJJ8J5x", 1011, 2, "ZmZCCHybridPreMeetingActivity onActivityMoveToFront ");
            }
        }
    };

    @Override
    public void finish() {
        // Redirecting finish means each close removes the task and unregisters the listener.
        finishAndRemoveTask();
    }

    public static void show(Context context, @Nullable String fragmentClass, @Nullable Bundle arguments) {
        // Brings the open page back to the front (onNewIntent), in a new task from a non-activity context.
        Intent intent = new Intent(context, ZmZCCHybridPreMeetingActivity.class);
        intent.putExtra("fragmentClass", fragmentClass);
        intent.putExtra("fragmentArguments", arguments);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }

    public static void show(@NonNull ZMActivity activity, @Nullable String fragmentClass, @Nullable Bundle arguments, int requestCode, int animType, boolean layoutIgnoreKeyboard, int extraFlag) {
        // Passes sessionType -1, so the context_session_type extra is left out of the intent.
        show(activity, -1, fragmentClass, arguments, requestCode, animType, layoutIgnoreKeyboard, extraFlag);
    }

    public static void show(@NonNull Activity activity, int sessionType, @Nullable String fragmentClass, @Nullable Bundle arguments, int requestCode, int animType, boolean layoutIgnoreKeyboard, int extraFlag) {
        Intent intent = new Intent(activity, ZmZCCHybridPreMeetingActivity.class);
        intent.putExtra("fragmentClass", fragmentClass);
        intent.putExtra("fragmentArguments", arguments);
        intent.putExtra("layoutIgnoreKeyboard", layoutIgnoreKeyboard);
        intent.putExtra("animType", animType);
        // Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456);
        if (sessionType != -1) {
            intent.putExtra("context_session_type", sessionType);
        }
        ActivityLauncher.startActivityForResult(activity, intent, requestCode);
        // The transition is set right after the start call so it applies to this launch. animType
        // 1 slides in from the bottom, 2 fades, 3 enlarges, and any other value slides in from the
        // right.
        if (animType == 1) {
            ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
        } else if (animType == 2) {
            ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_fade_in, AppResources.anim.zm_fade_out);
        } else if (animType == 3) {
            ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_enlarge_in, AppResources.anim.zm_enlarge_out);
        } else {
            ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_right, AppResources.anim.zm_slide_out_left);
        }
    }

    /**
     * finishAndRemoveTask does not change the list, so finishing instances inside the loop cannot
     * throw ConcurrentModificationException.
     */
    public static void closeAllHybridPreMeetingActivities() {
        for (WeakReference<ZmZCCHybridPreMeetingActivity> weakReference : mActivities) {
            if (weakReference.get() != null) {
                weakReference.get().finishAndRemoveTask();
            }
        }
        mActivities.clear();
    }

    @Override
    public void finishAndRemoveTask() {
        super.finishAndRemoveTask();
        // Logs at error level with a new Exception, so the log carries the call stack that closed
        // the page.
        Logger2.error(TAG, new Exception(), "finishAndRemoveTask");
        MemLogEx.memlog("2MjjHJJ8J5y", 1011, 2, "ZmZCCHybridPreMeetingActivity finishAndRemoveTask ");
        ZMActivity.removeGlobalActivityListener(this.mGlobalActivityListener);
    }

    @Override // us.zoom.uicommon.activity.ZMActivity
    public boolean shouldFinishWhenLoginLoginOut() {
        return false;
    }

    @Override // us.zoom.uicommon.activity.ZMActivity
    public void recreateForDarkMode(int i) {
    }

    @Override // us.zoom.uicommon.activity.ZMActivity
    public boolean shouldFinishWhenClearActivityStack() {
        return false;
    }

    @Override // us.zoom.uicommon.activity.ZMActivity
    public void removeActivityLifecycleStatus() {
    }

    @Override // us.zoom.uicommon.activity.ZMActivity
    public void storeActivityLifecycleStatus() {
    }

    @Override // com.belrozo.videobox.SimpleActivity, us.zoom.uicommon.activity.ZMActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Recorded before the URL check, so an instance that finishes at once is still in the
        // list.
        mActivities.add(new WeakReference<>(this));
        ZMActivity.addGlobalActivityListener(this.mGlobalActivityListener);
        Bundle bundleExtra = getIntent().getBundleExtra("fragmentArguments");
        if (bundleExtra == null || StringUtils.isEmpty(bundleExtra.getString("pre_meeting_url"))) {
            Logger2.error(TAG, "onCreate , meeting url is empty");
            finishAndRemoveTask();
        } else {
            getWindow().addFlags(6848640);
        }
    }

    /**
     * Acts only while a video meeting is in progress, and sends an empty message to each
     * pre-meeting fragment attached to this activity.
     */
    public void notifyHideHybridVideo() {
        if (!ZmPTApp.getInstance().getCommonApp().isZCCVideoMeetingInProgress()) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZmZCCHybridPreMeetingFragment) {
                ((ZmZCCHybridPreMeetingFragment) fragment).sendEmptyMessage();
            }
        }
    }

    @Override // com.belrozo.videobox.SimpleActivity, us.zoom.uicommon.activity.ZMActivity, android.app.Activity
    public void onDestroy() {
        // Also removed here, so an instance destroyed without going through finishAndRemoveTask
        // stops receiving callbacks.
        ZMActivity.removeGlobalActivityListener(this.mGlobalActivityListener);
        super.onDestroy();
    }

    @Override // us.zoom.uicommon.activity.ZMActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info(TAG, "onNewIntent");
        // This is null when the relaunch came from the listener, and it is passed as is to
        // restoreWebView.
        Bundle bundleExtra = intent.getBundleExtra("fragmentArguments");
        // While a meeting is running, the new intent only brings the page forward and the web view
        // is not reloaded.
        if (!ZmPTApp.getInstance().getCommonApp().isZCCVideoMeetingInProgress()) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ZmZCCHybridPreMeetingFragment) {
                    ((ZmZCCHybridPreMeetingFragment) fragment).restoreWebView(this, bundleExtra);
                }
            }
        }
    }

    @Override // us.zoom.uicommon.activity.ZMActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onStart() {
        super.onStart();
        ArrayList arrayList = new ArrayList();
        // 0 is PERMISSION_GRANTED, so only missing camera and microphone permissions are
        // collected. They are requested together under REQUEST_AUDIO_VIDEO_PERMISSION on every
        // start while any is still missing.
        if (checkSelfPermission("android.permission.CAMERA") != 0) {
            arrayList.add("android.permission.CAMERA");
        }
        if (checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
            arrayList.add("android.permission.RECORD_AUDIO");
        }
        if (!arrayList.isEmpty()) {
            zm_requestPermissions((String[]) arrayList.toArray(new String[arrayList.size()]), 1000);
        }
        // Also runs on every start, so the prompt appears each time notifications are off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            NotificationPromptHelper.showEnableNotificationPrompt(this);
        }
    }
}
