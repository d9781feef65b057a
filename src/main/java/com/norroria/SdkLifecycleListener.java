/*
 * Observes the app lifecycle to manage the chat connection, video capture and the PIN lock screen.
 * On stop it marks the app as background, adjusts video, saves the time under app_session and
 * disconnects unless an activity was started for result. On start it marks foreground, adjusts
 * video, connects, and shows the PIN screen once the time since app_session reaches
 * pinTimeOutMillis. On resume it shows the PIN screen if deviceLock is set.
 */
package com.norroria;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norroria.api.ChatManager;
import com.norroria.flycall.call.utils.CallLocalMediaManager;
import com.norroria.flycall.call.utils.GroupCallUtils;
import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycall.webrtc.WebRtcCallService;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.SharedPreferenceManager;

/*
 * This class would be used to listen to lifecycle events and can be utilised to update
 * Xmpp connection when the app moves to foreground and can be used to even disconnect when
 * the app moves to background.
 */
public class SdkLifecycleListener implements LifecycleObserver {

  /**
   * Read once when the class loads, so later changes to pinTimeOut are not seen; the stored value
   * is in seconds and the 1000L factor makes the product a long, e.g. 30 becomes 30000.
   */
  public static final long pinTimeOutMillis = SharedPreferenceManager.instance.getInt("pinTimeOut") * 1000L;
  public static boolean foreground = false;
  public static boolean deviceLock = false;

  /**
   * One-shot check: a set quick_share flag is cleared and true is returned, so a second call
   * returns false until the flag is set again.
   */
  public static boolean isQuickShare() {
    SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
    if (sharedPreferenceManager.getBoolean("quick_share")) {
      sharedPreferenceManager.storeBoolean("quick_share", false);
      return true;
    }
    return false;
  }

  public static boolean isPinEnabled() {

    return SharedPreferenceManager.instance.getBoolean("show_pin");

  }

  /**
   * Milliseconds since the timestamp that onMoveToBackground saves, e.g. stored 1000 and now 61000
   * give 60000; empty, zero or negative values yield 0, and a non-numeric value makes
   * Long.parseLong throw.
   */
  public static long getSessionElapsed() {
    long sessionTimeMillis = 0L;
    long currentTime = System.currentTimeMillis();
    String sessionTime = SharedPreferenceManager.instance.getString("app_session");

    if (sessionTime.isEmpty()) {
      return sessionTimeMillis;
    }

    if (Long.parseLong(sessionTime) == 0L) {
      return sessionTimeMillis;
    }

    if (Long.parseLong(sessionTime) >= 0L) {
      sessionTimeMillis = currentTime - Long.parseLong(sessionTime);
    }

    return sessionTimeMillis;
  }

  /**
   * With no session recorded the elapsed time is 0, so this is true only if the timeout is 0 or
   * less.
   */
  public static boolean shouldShowPinActivity() {
    return getSessionElapsed() >= pinTimeOutMillis;
  }

  /**
   * A stored back press counts only while the PIN timeout has not yet been reached.
   */
  public static boolean getBackPressedSP() {

    return SharedPreferenceManager.instance.getBoolean("back_press") && !shouldShowPinActivity();

  }

  /**
   * Makes no timeout check: the screen is shown only when show_pin is set and no quick share is
   * pending, which also consumes that flag, and the Biometric flag picks the activity.
   */
  public static void presentPinActivity(String TAG) {

    Log.d("SdkLifecycleListener", TAG);

    if (isPinEnabled()) {
      if (!isQuickShare()) {
        if (SharedPreferenceManager.instance.getBoolean("Biometric")) {
          Intent intent = new Intent(ChatManager.applicationContext, ChatManager.getBiometricActivty());
          // NEW_TASK is required because the activity is started from the application context
          // rather than from an activity.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          ChatManager.applicationContext.startActivity(intent);
        } else {
          Intent intent = new Intent(ChatManager.applicationContext, ChatManager.getPinActivity());
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          ChatManager.applicationContext.startActivity(intent);
        }
      }
    }
  }

  public static void showPinActivity(String TAG) {
    if (shouldShowPinActivity()) {
      presentPinActivity(TAG);
    }
  }

  public static boolean isDeviceLock() {
    return deviceLock;
  }

  public static void setDeviceLock(boolean isLocked) {
    deviceLock = isLocked;
  }

  public static boolean isForeground() {
    return foreground;
  }

  public static void setIsForeground(boolean isForeground) {
    foreground = isForeground;
  }

  /**
   * Starts the local video source and capture while a connected, unmuted video call runs in
   * foreground, and stops them in background; in every other case nothing changes, and any
   * exception is logged and swallowed.
   */
  public static void validateVideoCall() {
    try {
      boolean isOnGoingVideoCall = CallManager.isOnGoingVideoCall();
      boolean isCallConnected = GroupCallUtils.isCallConnected();
      boolean isAppInForeground = isForeground();
      boolean isVideoMuted = GroupCallUtils.INSTANCE.isVideoMuted();
      CallLogger.callLog(" #viewRendering ", "#validateVideoCall isOnGoingVideoCall : " + isOnGoingVideoCall + " isCallConnected:" + isCallConnected + " isForeground: " + isAppInForeground + " isVideoMuted " + isVideoMuted, false);
      if (GroupCallUtils.isCallConnected() && CallManager.isOnGoingVideoCall()) {
        if (isForeground()) {
          if (!GroupCallUtils.INSTANCE.isVideoMuted()) {
            CallLocalMediaManager.INSTANCE.startVideoSource();
            WebRtcCallService.Companion.setupVideoCapture(ChatManager.applicationContext, false);
          }
        } else {
          if (!GroupCallUtils.INSTANCE.isVideoMuted()) {
            CallLocalMediaManager.INSTANCE.stopVideoSource();
            WebRtcCallService.Companion.setupVideoCapture(ChatManager.applicationContext, true);
          }
        }
      }
    } catch (Exception e) {
      CallLogger.callLog(" #viewRendering ", "!validateVideoCall exception:" + e, true);
    }
  }


  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void appLifeCycleOnCreate() {
    Log.e("SdkLifecycleListener", "appLifeCycleOnCreate: sdk");
    //identifyng Device Locked or Not
    final IntentFilter filter = new IntentFilter();

    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    final Channel bReceiver = new Channel();
    // Channel is registered on the application context for screen on, screen off and user present
    // broadcasts.
    ChatManager.applicationContext.registerReceiver(bReceiver, filter);

    //Disabling Backpressed to initialize as false.
    SharedPreferenceManager.instance.storeBoolean("back_press", false);

    Log.d("SdkLifecycleListener", "OnCreate");



  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onAppDestroyed() {
    Log.e("SdkLifecycleListener", "onAppDestroyed: sdk");


    Log.d("SdkLifecycleListener", "app destroyed");
  }

  /**
   * Foreground is cleared before validateVideoCall so the background branch is taken, and
   * app_session is stamped here so that getSessionElapsed measures from this moment.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onMoveToBackground() {
    Log.e("SdkLifecycleListener", "onMoveToBackground: sdk");

    CallLogger.speedTestLog("#XMPP", "app moved to background ", false);
    setIsForeground(false);
    validateVideoCall();
    Log.d("SdkLifecycleListener", "App moved to background");
    SharedPreferenceManager.instance.storeString("app_session", String.valueOf(System.currentTimeMillis()));
    // The XMPP connection is kept while an activity was started for result.
    if (!ChatManager.INSTANCE.isActivityStartedForResult()) {
      Log.d("SdkLifecycleListener", "App moved to background #isActivityStartedForResult is false");
      Log.d("SdkLifecycleListener", "Disconnecting Xmpp connection");
      ChatManager.disconnect();

    } else {


      Log.d("SdkLifecycleListener", "App moved to background #isActivityStartedForResult is true");
      Log.d("SdkLifecycleListener", "Skipping Xmpp disconnection");

    }

  }

  /**
   * Foreground is set before validateVideoCall so video restarts; showPinActivity applies the
   * timeout, and back_press is then reset.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onMoveToForeground() {
    Log.e("SdkLifecycleListener", "onMoveToForeground: sdk");

    CallLogger.speedTestLog("#XMPP", "app moved to foreground ", false);
    setIsForeground(true);
    validateVideoCall();
// Connect xmpp When app is in foreground
    ChatManager.connect();

    if (isPinEnabled()) {
      // check here to show lock screen if node should i be displayed
      Log.d("SdkLifecycleListener", " show pin " + getBackPressedSP());
      showPinActivity("onMoveToForeground");
      //disabling back_press on resume to have default value as false.
      SharedPreferenceManager.instance.storeBoolean("back_press", false);

    } else {
      Log.d("SdkLifecycleListener", "Else dont show pin");
    }

    Log.d("SdkLifecycleListener", "App moved to Foreground " + isPinEnabled() + " " + getSessionElapsed() + shouldShowPinActivity());
  }

  /**
   * Presents the PIN screen without the timeout check when deviceLock is set in foreground, then
   * clears deviceLock so the screen is shown once per lock.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResumeCallback() {
    Log.e("SdkLifecycleListener", "onResumeCallback: sdk");

    // checking screen unlocked by Device
    //If device locked and app in foreground, show pin.
    Log.d("SdkLifecycleListener", "App OnResume " + isDeviceLock() + " " + isForeground());
    if (isDeviceLock() && isForeground()) {
      presentPinActivity("onResumeCallback");
      SdkLifecycleListener.setDeviceLock(false);
    }
  }


}
