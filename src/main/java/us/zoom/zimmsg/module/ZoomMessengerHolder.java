package us.zoom.zimmsg.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.ptapp.ZoomMessengerUIListenerBridge;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The team chat's messenger: the native messenger the signed-in user chats with. */
public class ZoomMessengerHolder extends MessengerInstance {
    private static final ZoomMessengerHolder INSTANCE = new ZoomMessengerHolder();

    /** The team chat's contact list, made on first use. */
    @Nullable
    private ZMBuddySyncInstance buddySyncInstance;

    private ZoomMessengerHolder() {
        // The team chat's screens hear the messenger's callbacks through this holder's listener manager.
        ZmMessengerUISink.INSTANCE.observe(new ZoomMessengerUIListenerBridge(this));
    }

    @NonNull
    public static ZoomMessengerHolder getInstance() {
        return INSTANCE;
    }

    /** The messenger once the message SDK runs (the user signed in to chat); null before. */
    @Nullable
    @Override
    public ZoomMessenger getZoomMessenger() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? ZoomMessenger.getInstance() : null;
    }

    @NonNull
    public synchronized ZMBuddySyncInstance getBuddySyncInstance() {
        if (buddySyncInstance == null) {
            buddySyncInstance = new ZMBuddySyncInstance(this);
        }
        return buddySyncInstance;
    }
}
