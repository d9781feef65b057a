/*
 * Defers a message event notification to MessageActionHandler. Action 0 runs the pre-action
 * notification and any other value runs the post-action one, both with the stored context and
 * event.
 */
package us.zoom.component.features.chat.UI.fragment;

import us.zoom.proguard.MessageActionContext;
import us.zoom.proguard.MessageEvent3;

public final class MsgActionRunnable implements Runnable {
    public final int action;
    public final MessageActionContext host;
    public final MessageEvent3 payload;

    public MsgActionRunnable(MessageActionContext messageActionContext, MessageEvent3 messageEvent3, int i) {
        this.action = i;
        this.host = messageActionContext;
        this.payload = messageEvent3;
    }

    @Override
    public final void run() {
        // The action code is fixed at construction; only 0 selects the pre-action path.
        switch (this.action) {
            case 0:
                MessageActionHandler.notifyPreAction(this.host, this.payload);
                return;
            default:
                MessageActionHandler.notifyPostAction(this.host, this.payload);
                return;
        }
    }
}
