/*
 * Bridges a native UI handler to Java. Construction registers the handler with the messenger
 * instance and creates a native handle, and release frees that handle. Incoming events are
 * filtered for deep-link notifications whose JSON payload targets chat. Those are republished on
 * the event bus as DeeplinkEvent carrying the client id and action.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.proguard.DeeplinkEvent;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZoomUiComponent;

public class AppBridgeUIHandler implements ZoomUiComponent {
    private static final String TAG = "AppBridgeUIHandler";

    /**
     * Zero means no native object exists, either because init failed or because release has run.
     */
    private long mNativeHandle = 0;

    public AppBridgeUIHandler(@NonNull MessengerInstance messengerInstance) {
        messengerInstance.registerUiComponent(this);
        init();
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * A failed nativeInit is logged, not thrown, and leaves the handle at 0, so initialized
     * reports false.
     */
    public void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init "+TAG+" failed");
        }
    }


    public boolean initialized() {
        return mNativeHandle != 0;
    }

    /**
     * Any throwable raised while handling the event is passed to the default uncaught-exception
     * handler instead of propagating to the caller.
     */
    public void onEventReceived(int type, @Nullable String key, @Nullable String payload) {
        try {
            onEventReceivedImpl(type, key, payload);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    private void onEventReceivedImpl(int type, @Nullable String key, @Nullable String payload) {
        // Only type 6 with the key DLEv_Deeplink is handled. Every other event is ignored.
        if (type == 6 && StringUtils.isSameString(key, "DLEv_Deeplink", false)) {
            try {
                JSONObject jsonObject = new JSONObject(payload);
                // getString throws JSONException when a key is missing, so a payload lacking
                // clientId, action or target is logged and dropped.
                String uuid = jsonObject.getString("clientId");
                String action = jsonObject.getString("action");
                String target = jsonObject.getString("target");
                // A well-formed payload whose target is not chat is parsed but produces no event.
                if (StringUtils.isSameString(target, "chat", false)) {
                    ZmEventBus.getInstance().post(new DeeplinkEvent(uuid, action));
                }
            } catch (JSONException e) {
                Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
            }
        }
    }

    @Override
    public void release() {
        // Zeroing the handle after nativeUninit makes a second release a no-op.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }
}
