/*
 * Adapts a Kotlin one-argument function to the static failure handlers of
 * IMNotificationActionReceiver, so a network call can report a NetworkException together with the
 * receiver, session id, context and action data fixed at construction. invoke casts its argument
 * to NetworkException and passes it on, and variant picks the send or the reaction handler.
 */
package com.belrozo.videobox.notification.receiver;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import us.zoom.android.network.exception.NetworkException;
import us.zoom.proguard.NotificationActionData;

public final class IMNotificationNetworkErrorCallback
  implements Function1 {
  // Selects which failure callback this instance forwards to.
  public final int variant;
  
  public final IMNotificationActionReceiver receiver;
  
  public final String sessionId;
  
  public final Context context;
  
  public final NotificationActionData actionData;
  
  public IMNotificationNetworkErrorCallback(IMNotificationActionReceiver receiver, String sessionId, Context context, NotificationActionData actionData, int variant)
  {
    this.variant = variant;
    this.receiver = receiver;
    this.sessionId = sessionId;
    this.context = context;
    this.actionData = actionData;
  }
  
  @Override
  public final Object invoke(Object value)
  {
    // Any variant other than 0 goes to the reaction handler, so 1 and 7 behave alike. An argument
    // that is not a NetworkException fails the cast with ClassCastException.
    switch (this.variant)
    {
    case 0: 
      return IMNotificationActionReceiver.onSendFailure(this.receiver, this.sessionId, this.context, this.actionData, (NetworkException)value);
    default: 
      return IMNotificationActionReceiver.onReactionFailure(this.receiver, this.sessionId, this.context, this.actionData, (NetworkException)value);
    }
  }
}
