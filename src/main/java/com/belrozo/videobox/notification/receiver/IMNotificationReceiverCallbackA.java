/*
 * Adapts a Kotlin one-argument function to the two static IMNotificationActionReceiver methods for
 * an emoji reaction, carrying the MsgEmojiReactionIQ with the session id, context, notification id
 * and action data captured at construction. invoke chooses a method by variant, casts the argument
 * to match, and returns that method's value.
 */
package com.belrozo.videobox.notification.receiver;

import android.content.Context;

import com.belrozo.videobox.notification.model.MsgEmojiReactionIQ;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NetworkListener;
import us.zoom.proguard.NetworkResult2;
import us.zoom.proguard.NotificationActionData;

public final class IMNotificationReceiverCallbackA
  implements Function1 {
  // Selects which receiver callback this instance forwards to.
  public final int variant;
  
  public final IMNotificationActionReceiver receiver;
  
  public final MsgEmojiReactionIQ reactionIQ;
  
  public final String sessionId;
  
  public final Context context;
  
  public final int notificationId;
  
  public final NotificationActionData actionData;
  
  public IMNotificationReceiverCallbackA(IMNotificationActionReceiver receiver, MsgEmojiReactionIQ reactionIQ, String sessionId, Context context, int notificationId, NotificationActionData actionData, int variant)
  {
    this.variant = variant;
    this.receiver = receiver;
    this.reactionIQ = reactionIQ;
    this.sessionId = sessionId;
    this.context = context;
    this.notificationId = notificationId;
    this.actionData = actionData;
  }
  
  @Override
  public final Object invoke(Object value)
  {
    // The mapping runs the other way from IMNotificationReactionCallback: here variant 0 takes a
    // NetworkResult2.Success and binds the result, and any other variant takes a NetworkListener
    // and binds the send. A mismatched argument throws ClassCastException.
    switch (this.variant)
    {
    case 0: 
      return IMNotificationActionReceiver.bindReactionResult(this.receiver, this.reactionIQ, this.sessionId, this.context, this.notificationId, this.actionData, (NetworkResult2.Success)value);
    default: 
      return IMNotificationActionReceiver.bindReactionSend(this.receiver, this.reactionIQ, this.sessionId, this.context, this.notificationId, this.actionData, (NetworkListener)value);
    }
  }
}
