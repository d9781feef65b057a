/*
 * Lets one of two static CallMediaManager routines run on a stored manager as a Runnable, picked
 * by a fixed action code.
 */
package callmedia;

import com.norroria.flycall.call.utils.CallMediaManager;

public final class MediaManagerRunnable implements Runnable {

    public final int action;

    public final CallMediaManager manager;

    public MediaManagerRunnable(CallMediaManager audioRtcManager, int i) {
        this.action = i;
        this.manager = audioRtcManager;
    }

    @Override
    public final void run() {
        // Only 0 selects a; any other value selects b.
        switch (this.action) {
            case 0:
                CallMediaManager.a(this.manager);
                return;
            default:
                CallMediaManager.b(this.manager);
                return;
        }
    }
}
