package com.belrozo.videobox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.push.PushDispatcher;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.PushLogger;
import us.zoom.proguard.PushPayload;

/**
 * The app's FCM entry: every data message goes to the push dispatcher, which hands it to the strategy
 * groups whose tags it carries. {@link #logger} is the log all push handling writes to.
 */
public class ZMFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "ZMFirebaseMessagingService";

    /** The push log: lines go to the app log under the caller's tag. */
    public static final Logger logger = new Logger();

    public static final class Logger implements PushLogger {
        @Override
        public void debug(@NonNull String tag, @Nullable CharSequence msg) {
            Logger2.debug(tag, String.valueOf(msg));
        }

        @Override
        public void info(@NonNull String tag, @Nullable CharSequence msg) {
            Logger2.info(tag, String.valueOf(msg));
        }

        @Override
        public void warn(@NonNull String tag, @Nullable CharSequence msg) {
            Logger2.warn(tag, String.valueOf(msg));
        }

        @Override
        public void error(@NonNull String tag, @Nullable Throwable e, @Nullable CharSequence msg) {
            if (e == null) {
                Logger2.error(tag, String.valueOf(msg));
            } else {
                Logger2.error(tag, e, String.valueOf(msg));
            }
        }

        /** An exception caught while handling a push. */
        public void exception(@NonNull String tag, @Nullable Throwable e, @Nullable CharSequence msg) {
            error(tag, e, msg);
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        logger.info(TAG, "onMessageReceived from " + message.getFrom());
        PushDispatcher.Companion.getInstance().dispatchMessage(this, PushPayload.from(message), message);
    }
}
