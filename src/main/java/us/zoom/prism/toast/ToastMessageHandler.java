/*
 * Passes each Handler message to the toast's static handler, whose boolean result tells Handler
 * whether the message was consumed.
 */
package us.zoom.prism.toast;

import android.os.Handler;
import android.os.Message;

public final class ToastMessageHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        return ZMPrismBaseToast.handleToastMessage(message);
    }
}
