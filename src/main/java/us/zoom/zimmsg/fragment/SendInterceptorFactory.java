/*
 * Creates a new SendInterceptor for each message passed to createSender, and every one of them
 * shares this factory's fragment and sent flag. Through isSent and markSent, that flag lets the
 * senders run their completion handler at most once between them.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.MessageSender2;
import us.zoom.proguard.SendMessage;

class SendInterceptorFactory implements MessageSender2.InterceptorFactory {
    final ZmIMChatInputFragment fragment;
    // Set once the send-completion handler has run, so it runs only once per factory.
    private volatile boolean sent;

    public static boolean isSent(SendInterceptorFactory factory) {
        return factory.sent;
    }

    public SendInterceptorFactory(ZmIMChatInputFragment zmIMChatInputFragment) {
        this.fragment = zmIMChatInputFragment;
        this.sent = false;
    }

    @Override // us.zoom.proguard.MessageSender2.InterceptorFactory
    @NonNull
    public MessageSender2 createSender(@NonNull SendMessage sendMessage) {
        return new SendInterceptor(this);
    }

    /**
     * Nothing shown resets the flag to false, so a new factory is needed before the handler can
     * run again.
     */
    public static void markSent(SendInterceptorFactory factory) {
        factory.sent = true;
    }
}
