/*
 * Implements HeadsetCallback by posting each event to a Handler, which later calls the same method
 * on every registered listener. Events with no payload use ListenerNotifier and single-int events
 * use IntListenerNotifier, each selected by an event type number; the log event uses a lambda
 * instead.
 */
package headset;

import android.os.Handler;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;


public final class HeadsetEventRelay implements HeadsetCallback {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the relay, so
     * listeners run on that thread, and construction fails on a thread without a Looper.
     */
    public final Handler handler = new Handler();
    /**
     * Backed by a ConcurrentHashMap: adding the same listener twice keeps one entry, and the set
     * can change while a posted runnable iterates without ConcurrentModificationException.
     */
    public final Set listeners = Collections.newSetFromMap(new ConcurrentHashMap());

    @Override
    public final void onButtonDown(int buttonId) {
        // The buttonId argument is not passed on; ListenerNotifier supplies the value listeners
        // receive.
        handler.post(new ListenerNotifier(this, 6));
    }

    @Override
    public final void onButtonUp(int buttonId) {
        handler.post(new ListenerNotifier(this, 8));
    }

    @Override
    public final void onConnect() {
        handler.post(new ListenerNotifier(this, 5));
    }

    @Override
    public final void onConnectFailure(int errorCode) {
        // The constructor takes the value first and the type second; type 2 selects
        // onConnectFailure.
        handler.post(new IntListenerNotifier(this, errorCode, 2));
    }

    @Override
    public final void onConnectProgress(int progress) {
        handler.post(new IntListenerNotifier(this, progress, 0));
    }

    @Override
    public final void onDisconnect() {
        handler.post(new ListenerNotifier(this, 4));
    }

    @Override
    public final void onDoubleTap(int buttonId) {
        handler.post(new ListenerNotifier(this, 2));
    }

    @Override
    public final void onEnterpriseValuesRead() {
        handler.post(new ListenerNotifier(this, 1));
    }

    @Override
    public final void onHeadsetLogChange(String headsetLog) {
        // The lambda captures headsetLog and reads the listener set only when it runs, so
        // listeners added after posting still receive the log.
        handler.post(() -> {
            for (HeadsetCallback callback : (Set<HeadsetCallback>) listeners) {
                callback.onHeadsetLogChange(headsetLog);
            }
        });
    }

    @Override
    public final void onLongPress(int buttonId) {
        handler.post(new ListenerNotifier(this, 7));
    }

    @Override
    public final void onModeUpdate() {
        handler.post(new ListenerNotifier(this, 9));
    }

    @Override
    public final void onModeUpdateFailure(int errorCode) {
        handler.post(new IntListenerNotifier(this, errorCode, 1));
    }

    @Override
    public final void onProximityChange(int proximity) {
        handler.post(new IntListenerNotifier(this, proximity, 3));
    }

    @Override
    public final void onTap(int buttonId) {
        handler.post(new ListenerNotifier(this, 0));
    }

    @Override
    public final void onValuesRead() {
        handler.post(new ListenerNotifier(this, 3));
    }
}
