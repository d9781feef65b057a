/*
 * A process-wide singleton that passes presence events to registered listeners: online buddy
 * lists, changes to the user's own presence, and out-of-office calendar status. Each public method
 * calls a private Impl method that loops over the listeners. Any Exception is swallowed without
 * logging, so a failing listener stops the rest of that loop silently. initialize and
 * unInitialize, guarded by the base class's initialized state, bind and unbind the native side and
 * keep mNativeHandle in step.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.List;

import us.zoom.proguard.BaseZoomUiCallback;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.EventListener2;

@Keep
public class ZoomPresenceUICallback extends BaseZoomUiCallback {
    private static final String TAG = "ZoomPresenceUICallback";

    @NonNull
    private static final ZoomPresenceUICallback sInstance = new ZoomPresenceUICallback();

    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    /**
     * Zero before initialize and after unInitialize.
     */
    private long mNativeHandle;

    private ZoomPresenceUICallback() {
    }

    @NonNull
    public static ZoomPresenceUICallback getInstance() {
        return sInstance;
    }

    public void indicate_MobileOnlineBuddiesFromDB(List<String> buddyJids) {
        try {
            // Only Exception is caught here; an Error still propagates to the caller.
            indicate_MobileOnlineBuddiesFromDBImpl(buddyJids);
        } catch (Exception e) {
            // do nothing
        }
    }

    private void indicate_MobileOnlineBuddiesFromDBImpl(List<String> buddyJids) {
        Logger2.info(TAG, "indicate_MobileOnlineBuddiesFromDBImpl begin");
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomPresenceUIListener) listener).indicate_MobileOnlineBuddiesFromDB(buddyJids);
        }
        Logger2.info(TAG, "indicate_MobileOnlineBuddiesFromDBImpl end");
    }


    public void indicate_OnlineBuddies(List<String> buddyJids) {
        try {
            indicate_OnlineBuddiesImpl(buddyJids);
        } catch (Exception e) {
            // do nothing
        }
    }


    private void indicate_OnlineBuddiesImpl(List<String> buddyJids) {
        Logger2.info(TAG, "indicate_OnlineBuddiesImpl begin");
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomPresenceUIListener) listener).indicate_OnlineBuddies(buddyJids);
        }
        Logger2.info(TAG, "indicate_OnlineBuddiesImpl end");
    }


    /**
     * The two ints are forwarded unchanged; this class gives them no meaning.
     */
    public void on_MyPresenceChanged(int i, int i2) {
        try {
            on_MyPresenceChangedImpl(i, i2);
        } catch (Exception e) {
            // do nothing
        }
    }

    private void on_MyPresenceChangedImpl(int i, int i2) {
        Logger2.info(TAG, "on_MyPresenceChangedImpl begin");
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomPresenceUIListener) listener).on_MyPresenceChanged(i, i2);
        }
        Logger2.info(TAG, "on_MyPresenceChangedImpl end");
    }

    public void on_OOOTimeChanged(byte[] data) {
        try {
            // Parsing runs inside the try, so a malformed payload drops the event silently and no
            // listener is called.
            on_OOOTimeChangedImpl(PTAppProtos.OOOCalendarStatus.parseFrom(data));
        } catch (Exception e) {
            // do nothing
        }
    }

    private void on_OOOTimeChangedImpl(PTAppProtos.OOOCalendarStatus oooCalendarStatus) {
        Logger2.info(TAG, "on_OOOTimeChangedImpl begin");
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomPresenceUIListener) listener).on_OOOTimeChanged(oooCalendarStatus);
        }
        Logger2.info(TAG, "on_OOOTimeChangedImpl end");
    }


    public void addListener(@Nullable IZoomPresenceUIListener listener) {
        if (listener == null) {
            return;
        }
        // Removing an identical stored entry first means a listener registered twice is kept only
        // once.
        for (EventListener2 zoomPresenceUIListener : mListenerList.getAll()) {
            if (zoomPresenceUIListener == listener) {
                removeListener((IZoomPresenceUIListener) zoomPresenceUIListener);
            }
        }
        mListenerList.add(listener);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void initialize() {
        // The guard makes a repeated initialize do nothing, and the native handle is stored before
        // super.initialize runs.
        if (!isInitialized()) {
            mNativeHandle = sInstance.nativeInit();
            super.initialize();
        }
    }

    @Override
    public void unInitialize() {
        if (isInitialized()) {
            // nativeRelease takes no handle argument; mNativeHandle is set to zero after it
            // returns, before the base state is cleared.
            sInstance.nativeRelease();
            mNativeHandle = 0;
            super.unInitialize();
        }
    }

    private native long nativeInit();

    private native void nativeRelease();

    /**
     * Removing a listener that was never added goes straight to ListenerList.remove with no check
     * here.
     */
    public void removeListener(@NonNull IZoomPresenceUIListener listener) {
        mListenerList.remove(listener);
    }

    public interface IZoomPresenceUIListener extends EventListener2 {

        void indicate_MobileOnlineBuddiesFromDB(List<String> buddyJids);

        void indicate_OnlineBuddies(List<String> buddyJids);

        void on_MyPresenceChanged(int i, int i2);

        void on_OOOTimeChanged(PTAppProtos.OOOCalendarStatus oooCalendarStatus);

    }
}
