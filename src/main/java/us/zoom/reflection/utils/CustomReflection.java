/*
 * Exposes a virtual-background support check that gives an answer only on the main thread.
 */
package us.zoom.reflection.utils;

import androidx.annotation.Keep;

import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.FeatureSupportHelper;
import us.zoom.proguard.ErrorReporter;

@Keep
public class CustomReflection {
  private static final String TAG = "CustomReflection";

  /**
   * 是否支持虚拟背景，必须在主线程调用
   */

  public static boolean isDeviceSupportVB() {
    Logger2.info(TAG, "[isDeviceSupportVB] is called");
    try {
      // Off the main thread, the call is reported through ErrorReporter and returns false; any
      // exception goes to the default uncaught exception handler and also yields false.
      if (AppUtils2.isMainThread()) {
        return FeatureSupportHelper.isVirtualBackgroundSupported();
      }
      ErrorReporter.report("isDeviceSupportVB must be called from the main thread");
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
    return false;
  }
}
