/*
 * Bridges native buddy-group callbacks about recent dial contacts to Java listeners. The
 * constructor registers the object with the given messenger instance and then obtains a native
 * handle through nativeInit. isInitialized reports whether that handle is non-zero, and release
 * frees it and sets it back to zero. Each Notify_ method logs, converts its arguments where
 * needed, and calls the same method on every listener in the list at that moment. addListener
 * first removes an earlier registration of the same object, so each listener is held once.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.ZoomUiComponent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.EventListener2;

/**
 * UI notifications
 */
@Keep
public class ZoomMessengerBuddyGroupUI implements ZoomUiComponent {

    private static final String TAG = "ZoomMessengerBuddyGroupUI";
    //handle to native instance
    private long mNativeHandle;

    //the listener list
    @NonNull
    private ListenerList mListenerList = new ListenerList();

    private MessengerInstance zmMessengerInst;

    public ZoomMessengerBuddyGroupUI(MessengerInstance messengerInstance) {
        zmMessengerInst = messengerInstance;
        // register this instance with the messenger instance
        messengerInstance.registerUiComponent(this);
        // Registration happens before init, so the component is registered even if nativeInit
        // throws and the handle stays 0.
        init();
    }


    /**
     * buddyGroupUI callbacks
     */
    public void Notify_RequestRecentDialContactsDone(@Nullable byte[] situation,
                                                     @Nullable String msg,
                                                     boolean isMore) {

        Logger2.log(TAG, "Notify_RequestRecentDialContactsDone");

        // Stays null when situation is null or fails to parse, so listeners receive a null result
        // in both cases and must handle it.
        PTAppProtos.UCSDialContactListProto messageItemsProto = null;
        try {
            if (situation != null) {
                messageItemsProto = PTAppProtos.UCSDialContactListProto.parseFrom(situation);
            }
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is only logged; listeners are still notified, with a null proto plus
            // the original msg and isMore.
            Logger2.logError(TAG, e, "Failed to parse UCSDialContactList");
        }

        // A missing or unparseable list is logged as -1, which separates it from an empty list,
        // whose count logs as 0.
        if (messageItemsProto != null) {
            Logger2.log(TAG, "Notify_RequestRecentDialContactsDone, %d", messageItemsProto.getContactListCount());
        } else {
            Logger2.log(TAG, "Notify_RequestRecentDialContactsDone, %d", -1);
        }


        // The listener array is read once per notification. Each entry is cast to
        // IZoomMessengerBuddyGroupUICallback, which holds because addListener only accepts
        // ZoomMessengerBuddyGroupUICallback objects.
        EventListener2[] listeners = mListenerList.getListeners();
        for (EventListener2 listener : listeners) {
            ((IZoomMessengerBuddyGroupUICallback) listener).Notify_RequestRecentDialContactsDone(messageItemsProto, msg, isMore);
        }
    }

    /**
     * Unlike the request callback, situation is a plain string here and is passed through unparsed
     * as the listeners' msg argument.
     */
    public void Notify_SyncRecentDialContactsDone(@Nullable String situation,
                                                  boolean isMore) {

        Logger2.log(TAG, "Notify_SyncRecentDialContactsDone");

        EventListener2[] listeners = mListenerList.getListeners();
        for (EventListener2 listener : listeners) {
            ((IZoomMessengerBuddyGroupUICallback) listener).Notify_SyncRecentDialContactsDone(situation, isMore);
        }
    }


    /**
     * interface  IZoomMessengerBuddyGroupUICallback
     */

    public interface IZoomMessengerBuddyGroupUICallback extends EventListener2 {
        /**
         * called when request recent dial contacts from server is complete
         *
         * @param result recent contacts
         */
        void Notify_RequestRecentDialContactsDone(@Nullable PTAppProtos.UCSDialContactListProto result, @Nullable String msg, boolean isMore);

        /**
         * called when sync recent dial contacts from server is complete
         */
        void Notify_SyncRecentDialContactsDone(@Nullable String msg, boolean isMore);
    }

    /**
     * Simple adapter class of ZoomMessengerBuddyGroupUICallback
     */
    public abstract static class ZoomMessengerBuddyGroupUICallback implements IZoomMessengerBuddyGroupUICallback {

        /**
         * called when request recent dial contacts from server is complete
         *
         * @param result recent contacts
         */

        @Override
        public void Notify_RequestRecentDialContactsDone(@Nullable PTAppProtos.UCSDialContactListProto result, @Nullable String msg, boolean isMore) {
        }

        /**
         * called when sync recent dial contacts from server is complete
         */

        @Override
        public void Notify_SyncRecentDialContactsDone(@Nullable String msg, boolean isMore) {
        }

    }


    /**
     * Adds a listener to this class
     *
     * @param iListener
     */
    public void addListener(@Nullable ZoomMessengerBuddyGroupUICallback iListener) {
        // Null listeners are ignored rather than stored.
        if (iListener == null) {
            return;
        }

        // check for duplicates
        EventListener2[] listeners = mListenerList.getListeners();
        // Comparison is by identity. If the same object is already registered it is removed first,
        // so adding it twice leaves a single entry.
        for (EventListener2 listener : listeners) {
            if (listener == iListener) {
                removeListener((ZoomMessengerBuddyGroupUICallback) listener);
            }
        }
        Logger2.log(TAG, "adding a listener for ZoomMessengerBuddyGroupUI");
        mListenerList.add(iListener);
    }

    /**
     * Removes a listener from this class
     */
    public void removeListener(ZoomMessengerBuddyGroupUICallback iListener) {
        mListenerList.remove(iListener);
    }


    public boolean isInitialized() {
        return (mNativeHandle != 0);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void init() {
        try {
            // Any Throwable from nativeInit is logged and leaves mNativeHandle at 0, which
            // isInitialized then reports as false.
            this.mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.logError(TAG, e, "init ZoomMessengerBuddyGroupUI failed");
        }
    }


    @Override
    public void release() {
        // The zero check and the reset mean that only the first release after a successful init
        // calls nativeUninit; later calls do nothing.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }



    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

}
