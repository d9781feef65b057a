/*
 * Decides whether a manual rotate button should appear while system auto-rotate is off, and where
 * it sits. registerSensor feeds accelerometer readings through SensorOrientationListener into
 * updateOrientation, which latches rotateRequested once the sensed orientation differs from the
 * recorded screen orientation. registerRotationObserver watches the system auto-rotate setting; on
 * a change, setAutoRotate posts a rotate request and clears the latch when auto-rotate turns on.
 * These paths, together with flash-light height, toolbar height and annotation state changes,
 * signal observers through the button-visibility live data, and the observers then read
 * isRotateRequested and the margin and offset getters. refreshRotationState resyncs the state from
 * the activity.
 */
package com.belrozo.videobox.conference.viewmodel.model;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.proguard.BaseViewModel;
import us.zoom.proguard.ConfViewModelContext;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.DraftLiveData;
import us.zoom.proguard.FeatureFlags;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UICommand;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmRotateViewModel extends BaseViewModel {

  private static final String TAG = "ZmRotateViewModel";

  private static final String LANDSCAPE_VALUE = "LANDSCAPE";
  private static final String PORTRAIT_VALUE = "PORTRAIT";
  public static final float MARGIN_LARGE_DP = 12.0f;
  public static final float MARGIN_SMALL_DP = 8.0f;
  public static final float NO_OFFSET_DP = 0.0f;
  public static final float TOOLBAR_HEIGHT_DP = 32.0f;
  public static final float GR_TOOLBAR_HEIGHT_DP = 40.0f;
  /**
   * Tolerance applied around 1 and -1 in the sensor listener, e.g. 1 - 0.3 = 0.7 and -1 + 0.3 =
   * -0.7.
   */
  private static final Float sensorThreshold = 0.3f;

  @Nullable
  private RotationObserver rotationObserver;
  @Nullable
  private SensorOrientationListener sensorListener;

  /**
   * Starts true, so isRotateRequested reports false until the setting has been read as off.
   */
  private boolean autoRotateEnabled = true;
  /**
   * Set only by updateOrientation; cleared by refreshRotationState and by auto-rotate turning on.
   */
  private boolean rotateRequested = false;

  @NonNull
  private AnnotateShowState annotateState = AnnotateShowState.STATE_HIDE;

  /**
   * Holds PORTRAIT_VALUE or LANDSCAPE_VALUE once applyOrientation has seen either; while still
   * null, any sensed orientation counts as different.
   */
  private String screenOrientation;


  /**
   * Zero means no flash-light button; getFlashLightButtonOffset and getRotateButtonMargin both
   * branch on a positive value.
   */
  private int flashLightButtonHeight = 0;

  public enum AnnotateShowState {

    STATE_HIDE,

    STATE_BAR,

    STATE_POINT
  }

  public ZmRotateViewModel(@NonNull final ConfViewModelContext viewModelContext) {
    super(viewModelContext);
  }



  @NonNull
  @Override
  public String getTag() {
    return TAG;
  }

  private void notifyButtonVisibilityChanged() {
    // The value is always true and carries no data; observers reread the getters when it fires.
    DraftLiveData<Boolean> liveData = getMutableLiveData(
        ZmConfLiveDataType.ON_ROTATION_BTN_VISIBILITY_CHANGED);
    if (liveData != null) {
      liveData.setValue(true);
    }
  }

  public static Float getSensorThreshold() {
    return sensorThreshold;
  }


  /**
   * 刷新自动旋转设置和屏幕方向
   */
  public void refreshRotationState(@NonNull ZMActivity activity){

    //读取系统自动旋转设置
    int isAutoRotationOn = Settings.System.getInt(activity.getContentResolver(),
        Settings.System.ACCELEROMETER_ROTATION, 0);
    // Only 1 counts as on; any other value, including the default 0 used when the setting is
    // absent, means off.
    autoRotateEnabled = isAutoRotationOn == 1;

    //读取当前屏幕方向
    int orientation = activity.getResources().getConfiguration().orientation;
    // Configuration values other than portrait or landscape leave the recorded orientation
    // unchanged.
    applyOrientation(orientation);

    //清除旋转请求
    rotateRequested = false;

  }

  /**
   * 设置闪光灯按钮高度
   */
  public void setFlashLightButtonHeight(int height) {
    Logger2.info(TAG, "updateFlashLightButtonHeight height=%s", height);
    this.flashLightButtonHeight = height;
    notifyButtonVisibilityChanged();
  }

  /**
   * The share-out screen's toolbar height changed: the rotate button's observers place it again.
   */
  public void updateToolbarHeight(int height) {
    Logger2.info(TAG, "updateToolbarHeight height=%s", height);
    // The height is only logged and never stored; the call just notifies observers.
    notifyButtonVisibilityChanged();
  }

  public int getFlashLightButtonHeight(){
    return flashLightButtonHeight;
  }

  /**
   * 获得旋转按钮位置
   */
  public int getFlashLightButtonOffset(){
    if(flashLightButtonHeight > 0){
      // The offset is the button height plus 12 dp converted by dip2px; e.g. if 12 dp converts to
      // 36 px, a height of 100 gives 136. A height of zero or less is returned as it is.
      return flashLightButtonHeight + DisplayUtils.dip2px(MARGIN_LARGE_DP);
    }
    return flashLightButtonHeight;

  }

  public void setOrientationType(int orientationType){
        applyOrientation(orientationType);
  }

  public static class SensorOrientationListener implements SensorEventListener {

    @NonNull
    private final OrientationCallback callback;

    public SensorOrientationListener(@NonNull OrientationCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
      // Picks the axis with the larger magnitude, values[0] for x and values[1] for y; ties go to
      // the x branch. E.g. x = 0.2, y = 9.5 selects y, and 9.5 > 0.7 reports PORTRAIT_VALUE.
      // Readings between -0.7 and 0.7 on the chosen axis report nothing.
      if (Math.abs(event.values[1]) > Math.abs(event.values[0])) {
        if (event.values[1] > 1 - getSensorThreshold()) {
          callback.onOrientation(PORTRAIT_VALUE);
        } else if (event.values[1] < -1 + getSensorThreshold()) {
          callback.onOrientation(PORTRAIT_VALUE);
        }
      } else {
        if (event.values[0] > 1 - getSensorThreshold()) {
          callback.onOrientation(LANDSCAPE_VALUE);
        } else if (event.values[0] < -1 + getSensorThreshold()) {
          callback.onOrientation(LANDSCAPE_VALUE);
        }
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
  }

  public void registerSensor(Context context) {
    if (sensorListener == null) {
      // The listener is created once and reused, so unregisterSensor removes the same instance
      // that was registered.
      sensorListener = new SensorOrientationListener(this::updateOrientation);
    }
    SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    if (manager == null) {
      return;
    }

    // On a device without an accelerometer nothing is registered, and no rotate request can come
    // from the sensor.
    final Sensor mSensorAcc = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    if (mSensorAcc != null) {
      manager.registerListener(sensorListener, mSensorAcc, SensorManager.SENSOR_DELAY_NORMAL);
    }

  }

  public void updateAnnotataState(@NonNull AnnotateShowState state) {
    Logger2.info(TAG, "updateAnnotataState state=%s", state);
    this.annotateState = state;
    notifyButtonVisibilityChanged();
  }

  public boolean isPointAnnotating() {
    return this.annotateState == AnnotateShowState.STATE_POINT;
  }

  public boolean isAutoRotateEnabled() {
    return autoRotateEnabled;
  }

  /**
   * 传感器方向与当前屏幕方向不同时，标记旋转请求
   */
  private void updateOrientation(String screenOrientation) {

    // Once latched, further readings are ignored until the flag is cleared, so observers are
    // notified once per request.
    if (!rotateRequested && !StringUtils.isSameString(screenOrientation, this.screenOrientation)) {
      rotateRequested = true;
      notifyButtonVisibilityChanged();
    }
  }

  public void unregisterSensor(Context activity) {

    final SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

    if (manager == null) {
      return;
    }
    manager.unregisterListener(sensorListener);
  }

  public int getRotateButtonMargin() {
    // A flash-light button takes precedence and gives the small margin. Otherwise point annotating
    // or the flag check also gives the small margin, GR mode gives 40 dp, and every other case
    // gives 32 dp.
    if(flashLightButtonHeight > 0){
      return DisplayUtils.dip2px(MARGIN_SMALL_DP);
    }else{
      if(isPointAnnotating() || com.google.android.gms.internal.mlkit_common.a.B(FeatureFlags.current)){
        return DisplayUtils.dip2px(MARGIN_SMALL_DP);
      }

      //gr模式下使用更大的偏移
      if(GRMgr.getInstance().isInGR()){
        return DisplayUtils.dip2px(GR_TOOLBAR_HEIGHT_DP);
      }
      return DisplayUtils.dip2px(TOOLBAR_HEIGHT_DP);
    }

  }

  public static class RotationObserver extends ContentObserver {

    private final ContentResolver resolver;

    @NonNull
    private final RotationCallback callback;

    public static boolean isAutoRotateOn(RotationObserver observer) {
      return observer.readAutoRotateSetting();
    }

    public RotationObserver(Handler handler, ContentResolver resolver,
        @NonNull RotationCallback callback) {
      super(handler);
      this.resolver = resolver;
      this.callback = callback;

    }

    private boolean readAutoRotateSetting() {
      int isAutoRotationOn = Settings.System.getInt(resolver,
          Settings.System.ACCELEROMETER_ROTATION, 0);

      return isAutoRotationOn == 1;
    }

    @Override
    public void onChange(boolean selfChange, @Nullable Uri uri) {
      super.onChange(selfChange, uri);
      boolean autoRotateOn = readAutoRotateSetting();
      // The callback gets the setting as read now, not what changed, so repeated notifications
      // just re-apply the same value.
      callback.onAutoRotateChanged(autoRotateOn);
    }
  }


  public void registerRotationObserver(@Nullable Context context, @NonNull Handler handler) {
    if (context == null) {
      return;
    }
    ContentResolver resolver = context.getContentResolver();
    if (rotationObserver == null) {
      // The observer is built once; later calls reuse the handler and resolver from the first
      // call.
      rotationObserver = new RotationObserver(handler, resolver, this::setAutoRotate);
    }
    // Syncs the flag with the current setting at registration, so a change made before the
    // observer existed is not missed.
    autoRotateEnabled = RotationObserver.isAutoRotateOn(rotationObserver);
    // notifyForDescendants is false, so only this exact setting's URI triggers onChange.
    context.getContentResolver().registerContentObserver(
        Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
        false, rotationObserver);
  }


  public void unregisterRotationObserver(@Nullable Context context) {

    // The observer object is kept after unregistering, so a later registerRotationObserver reuses
    // it.
    if (context != null && (rotationObserver != null)) {
      context.getContentResolver().unregisterContentObserver(rotationObserver);
    }
  }

  /**
   * 自动旋转设置变化
   */
  private void setAutoRotate(boolean autoRotateOn) {

    // Posted before the flag is updated: on requests SCREEN_ORIENTATION_SENSOR, off requests
    // SCREEN_ORIENTATION_LOCKED.
    postRotateRequest(autoRotateOn);

    autoRotateEnabled = autoRotateOn;
    if (autoRotateOn) {
      // Turning auto-rotate off keeps any pending request, so isRotateRequested can become true
      // immediately.
      rotateRequested = false;
    }

    notifyButtonVisibilityChanged();
  }

  private void postRotateRequest(boolean autoRotateOn) {

    DraftLiveData<Integer> mutableLiveData = getMutableLiveData(
        ZmConfUICmdType.ON_REQUEST_ROTATE_SCREEN);
    if (mutableLiveData != null) {
      mutableLiveData.setValue(
          autoRotateOn ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                       : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
  }


  public int getScreenOrientationCode() {

    // Returns the orientation the screen is not in: portrait gives SENSOR_LANDSCAPE, while
    // landscape or a still-null value gives SENSOR_PORTRAIT.
    if (StringUtils.isSameString(screenOrientation, PORTRAIT_VALUE)) {
      return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    } else {
      return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }
  }

  private void applyOrientation(int orientation) {

    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      screenOrientation = PORTRAIT_VALUE;
    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      screenOrientation = LANDSCAPE_VALUE;
    }

  }


  public boolean isRotateRequested() {
    // E.g. auto-rotate off with a latched sensor mismatch gives true; with auto-rotate on the
    // result is always false.
    return !autoRotateEnabled && rotateRequested;
  }


  @Override
  public <T> boolean handleUICommand(@NonNull UICommand<T> uiCmd, @Nullable T para) {

    // The base class handles the command first; only unhandled ON_REQUEST_ROTATE_SCREEN commands
    // reach the branch below.
    if(super.handleUICommand(uiCmd, para)){
      return  true;
    }

    Logger2.debug(getTag(), "handleUICommand type=%s", uiCmd.toString());

    ZmConfUICmdType confCmdType = uiCmd.getInfo().getCmdType();
    if (confCmdType == ZmConfUICmdType.ON_REQUEST_ROTATE_SCREEN) {

      DraftLiveData<Integer> mutableLiveData = getMutableLiveData(
          ZmConfUICmdType.ON_REQUEST_ROTATE_SCREEN);
      if (mutableLiveData != null) {
        // The value is pushed into the same live data as postRotateRequest, so para must be an
        // Integer or null, or the cast throws.
        mutableLiveData.setValue((Integer) para);
      }

      return true;
    } else {
      return false;
    }
  }

  @FunctionalInterface
  public interface OrientationCallback {

    /**
     * Called with PORTRAIT_VALUE or LANDSCAPE_VALUE by SensorOrientationListener.
     */
    void onOrientation(String event);
  }

  @FunctionalInterface
  public interface RotationCallback {

    void onAutoRotateChanged(boolean event);
  }

}
