/*
 * Keeps a native event callback registered and turns service-hub events, which arrive as
 * serialized bytes, into ServiceHubActionEvent messages for ZmConfMgr. mNativeHandle holds the
 * value that nativeInit returns, and zero stands for not initialized. getInstance tries
 * initialization again on each call while the handle is still zero. After unInitialize clears the
 * handle, the next getInstance sets the callback up again.
 */
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZmConfMgr;

public class ZMServiceHubEventCallback
{
  private static final String TAG = "ZMServiceHubEventCallback";
  @Nullable
  private static ZMServiceHubEventCallback instance;
  private long mNativeHandle = 0L;
  
  private ZMServiceHubEventCallback() {}
  
  @NonNull
  public static synchronized ZMServiceHubEventCallback getInstance()
  {
    if (instance == null) {
      instance = new ZMServiceHubEventCallback();
    }
    // Runs on each call, so an init that failed, or one undone by unInitialize, is tried again the
    // next time the instance is requested.
    if (!instance.initialized()) {
      instance.initialize();
    }
    return instance;
  }
  
  private boolean initialized()
  {
    return this.mNativeHandle != 0L;
  }
  
  private native long nativeInit();
  
  private native void nativeUnInit();
  
  public void initialize()
  {
    try
    {
      // If nativeInit throws, the Throwable is logged and the handle keeps its old value, so after
      // a failed first setup initialized() stays false.
      this.mNativeHandle = nativeInit();
      return;
    }
    catch (Throwable e)
    {
      Logger2.error("ZMServiceHubEventCallback", e, "init ZMServiceHubEventCallback failed");
    }
  }
  
  public void onServiceHubEvent(@NonNull byte[] data)
  {
    // data must not be null: data.length is read outside the try block, so a null array throws
    // NullPointerException back to the caller.
    Logger2.info("ZMServiceHubEventCallback", "onServiceHubEvent, actionEvent length:" + data.length);
    try
    {
      PTAppProtos.ServiceHubActionEvent actionEvent = PTAppProtos.ServiceHubActionEvent.parseFrom(data);
      ZmConfMgr.getInstance().handleServiceHubEvent(actionEvent);
      return;
    }
    catch (InvalidProtocolBufferException e)
    {
      // A malformed payload is logged and dropped, and ZmConfMgr is not called.
      Logger2.error("ZMServiceHubEventCallback", e, "[onServiceHubEvent]");
    }
  }
  
  public void unInitialize()
  {
    try
    {
      // The handle is cleared only after nativeUnInit returns. If nativeUnInit throws, the handle
      // stays set and initialized() still reports true.
      nativeUnInit();
      this.mNativeHandle = 0L;
      return;
    }
    catch (Throwable e)
    {
      Logger2.error("ZMServiceHubEventCallback", e, "unInit ZMServiceHubEventCallback failed");
    }
  }
}
