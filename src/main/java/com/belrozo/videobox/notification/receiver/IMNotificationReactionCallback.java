/*
 * Adapts a Kotlin one-argument function to two static IMNotificationActionReceiver methods for an
 * offline-message request, binding the receiver, OfflineMsgIQ, session id, context, notification
 * id and action data when the object is built. invoke casts its argument to the type that the
 * chosen method expects and returns that method's result unchanged.
 */
package com.belrozo.videobox.notification.receiver;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NetworkListener;
import us.zoom.proguard.NetworkResult2;
import us.zoom.proguard.NotificationActionData;
import us.zoom.proguard.OfflineMsgIQ;

public final class IMNotificationReactionCallback
  implements Function1 {
  // Selects which receiver callback this instance forwards to.
  public final int variant;
  
  public final IMNotificationActionReceiver receiver;
  
  public final OfflineMsgIQ offlineMsgIQ;
  
  public final String sessionId;
  
  public final Context context;
  
  public final int notificationId;
  
  public final NotificationActionData actionData;
  
  public IMNotificationReactionCallback(IMNotificationActionReceiver receiver, OfflineMsgIQ offlineMsgIQ, String sessionId, Context context, int notificationId, NotificationActionData actionData, int variant)
  {
    this.variant = variant;
    this.receiver = receiver;
    this.offlineMsgIQ = offlineMsgIQ;
    this.sessionId = sessionId;
    this.context = context;
    this.notificationId = notificationId;
    this.actionData = actionData;
  }
  
  @Override
  public final Object invoke(Object value)
  {
    // Variant 0 expects a NetworkListener and binds the send step, and every other variant expects
    // a NetworkResult2.Success and binds the result. Passing the other type fails the cast with
    // ClassCastException.
    switch (this.variant)
    {
    case 0: 
      return IMNotificationActionReceiver.bindOfflineSend(this.receiver, this.offlineMsgIQ, this.sessionId, this.context, this.notificationId, this.actionData, (NetworkListener)value);
    default: 
      return IMNotificationActionReceiver.bindOfflineResult(this.receiver, this.offlineMsgIQ, this.sessionId, this.context, this.notificationId, this.actionData, (NetworkResult2.Success)value);
    }
  }
}
