/*
 * Runnable that forwards a JSON payload to FlutterEventBridge.updateCallSink under one of three
 * event names, chosen by an integer event type fixed at construction; the payload is turned into
 * its string form on each run.
 */
package flutter.bridge;

import org.json.JSONObject;

public final class CallEventDispatcher implements Runnable {

    public final int eventType;
    public final JSONObject payload;

    public CallEventDispatcher(JSONObject payload, int event) {
        this.eventType = event;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // 0 sends onMissedCall, 1 sends onCallStatusUpdated and 2 sends onCallAction; 3 and every
        // other value, negatives included, fall back to onCallStatusUpdated.
        switch (this.eventType) {
            case 0:
                FlutterEventBridge.updateCallSink("contus.ixvodor/onMissedCall", this.payload.toString());
                break;
            case 1:
                FlutterEventBridge.updateCallSink("contus.ixvodor/onCallStatusUpdated", this.payload.toString());
                break;
            case 2:
                FlutterEventBridge.updateCallSink("contus.ixvodor/onCallAction", this.payload.toString());
                break;
            case 3:
                FlutterEventBridge.updateCallSink("contus.ixvodor/onCallStatusUpdated", this.payload.toString());
                break;
            default:
                FlutterEventBridge.updateCallSink("contus.ixvodor/onCallStatusUpdated", this.payload.toString());
                break;
        }
    }
}
