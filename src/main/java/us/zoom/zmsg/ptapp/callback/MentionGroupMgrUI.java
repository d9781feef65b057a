package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ZoomUiComponent;
import us.zoom.zmsg.model.MentionGroupAction;

/**
 * Passes mention group changes (a group made, renamed or deleted, members added or removed) from the
 * messenger to the screens listening (MessengerInstance getMentionGroupMgrUI() gives the one of a
 * messenger). The constructor registers this object with the messenger instance, then creates the native
 * handle.
 */
public class MentionGroupMgrUI implements ZoomUiComponent {

    private static final String TAG = "MentionGroupMgrUI";

    @NonNull
    private final ListenerList mListenerList = new ListenerList();
    private long mNativeHandle;

    public MentionGroupMgrUI(@NonNull MessengerInstance messengerInst) {
        messengerInst.registerUiComponent(this);
        init();
    }

    /**
     * The core reports a change to a mention group; messageId is the message the change belongs to.
     * Every Throwable, including one thrown by a listener, is handed to the default uncaught exception
     * handler.
     */
    public void OnMentionGroupAction(int actionType, @Nullable String groupId, @Nullable List<String> membersToRemove,
            @Nullable String messageId) {
        try {
            MentionGroupAction action = new MentionGroupAction(actionType, groupId, membersToRemove);
            for (EventListener2 listener : mListenerList.getAll()) {
                ((MentionGroupUICallback) listener).onMentionGroupAction(action, messageId);
            }
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    /** A listener is held at most once. */
    public void addListener(@Nullable MentionGroupUICallback listener) {
        if (listener == null) {
            return;
        }
        mListenerList.remove(listener);
        mListenerList.add(listener);
    }

    public void removeListener(@Nullable MentionGroupUICallback listener) {
        mListenerList.remove(listener);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "init MentionGroupMgrUI failed");
        }
    }

    public boolean initialized() {
        return mNativeHandle != 0;
    }

    @Override
    public void release() {
        long handle = mNativeHandle;
        if (handle != 0) {
            nativeUninit(handle);
            mNativeHandle = 0;
        }
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    /** A screen's listener; it overrides what it needs. */
    public abstract static class MentionGroupUICallback implements EventListener2 {
        public void onMentionGroupAction(@NonNull MentionGroupAction action, @Nullable String messageId) {
        }
    }
}
