/*
 * Forwards mail push messages: execute passes the payload's data map unchanged to MailPushHandler,
 * and getServerPushTag returns mail-internal-data.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.proguard.MailPushHandler;
import us.zoom.proguard.PushPayload;

public class ZMPushMailStrategy extends ZMPushBaseStrategy {

    private static final long serialVersionUID = 1L;

    @Override
    public void execute(
            @NonNull Context context,
            @NonNull PushPayload pushPayload,
            @NonNull RemoteMessage remoteMessage) {
        MailPushHandler.handle(context, pushPayload.getData());
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        return "mail-internal-data";
    }
}
