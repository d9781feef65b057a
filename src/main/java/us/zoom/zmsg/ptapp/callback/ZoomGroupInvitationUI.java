/*
 * Delivers group-invitation preview data from native code to Java listeners. The constructor
 * registers the object with a MessengerInstance as a ZoomUiComponent and calls init, which stores
 * a native handle from nativeInit. release frees that handle once and zeroes it.
 * Notify_PreviewGroupInfoReceived parses protobuf bytes into IMProtos.PrevewGroupInfo and forwards
 * the result to each registered listener. A listener's exception goes to the default uncaught
 * handler.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.io.IOException;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ZoomUiComponent;

public class ZoomGroupInvitationUI implements ZoomUiComponent {
    private static final String TAG = "ZoomGroupInvitationUI";

    /**
     * Zero means no native registration. init sets it and release returns it to zero, and
     * initialized() reports whether it is nonzero.
     */
    private long mNativeHandle = 0;
    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    public ZoomGroupInvitationUI(@NonNull MessengerInstance messengerInstance) {
        messengerInstance.registerUiComponent(this);
        this.init();
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    public interface IZoomGroupInvitationUIListener extends EventListener2{
        void Notify_PreviewGroupInfoReceived(@NonNull IMProtos.PrevewGroupInfo content);
    }

    public static abstract class SimpleZoomGroupInvitationUIListener implements IZoomGroupInvitationUIListener {

        public void Notify_PreviewGroupInfoReceived(@NonNull IMProtos.PrevewGroupInfo content) {

        }
    }

    /**
     * Zeroing after nativeUninit makes a second release a no-op, and initialized() then reports
     * false until init runs again.
     */
    @Override()
    public void release() {
        if (this.mNativeHandle != 0L) {
            this.nativeUninit(this.mNativeHandle);
            this.mNativeHandle = 0L;
        }

    }

    private void Notify_PreviewGroupInfoReceivedImpl(@Nullable byte[] content) {
        Logger2.info(TAG, "Notify_PreviewGroupInfoReceivedImpl begin");
        IMProtos.PrevewGroupInfo groupInfo = null;
        if(content == null) {
            return;
        }
        else {
            try {
                groupInfo = IMProtos.PrevewGroupInfo.parseFrom(content);
            } catch (IOException e) {
                Logger2.error(TAG, e, "Notify_PreviewGroupInfoReceivedImpl, parse content failed!");
                return;
            }
        }
        if(groupInfo == null) {
            return;
        }

        EventListener2[] listeners = mListenerList.getAll();
        IZoomGroupInvitationUIListener resultListener;
        for (EventListener2 listener : listeners) {
            resultListener = (IZoomGroupInvitationUIListener) listener;
            resultListener.Notify_PreviewGroupInfoReceived(groupInfo);
        }

        Logger2.info(TAG, "Notify_PreviewGroupInfoReceivedImpl end");
    }

    /**
     * Any Throwable from parsing or from a listener is passed, with the current thread, to the
     * default uncaught exception handler rather than thrown to the caller.
     */
    public void Notify_PreviewGroupInfoReceived(@Nullable byte[] content) {
        try {
            Notify_PreviewGroupInfoReceivedImpl(content);
        }
        catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    /**
     * An object already registered (compared by reference) is removed before being added again, so
     * repeated calls do not register it twice.
     */
    public void addListener(@Nullable IZoomGroupInvitationUIListener l) {
        if (l == null) {
            return;
        }

        // do not add multiple times
        EventListener2[] listeners = mListenerList.getAll();
        for (EventListener2 listener : listeners) {
            if (listener == l) {
                IZoomGroupInvitationUIListener ll = (IZoomGroupInvitationUIListener)listener;
                removeListener(ll);
            }
        }

        this.mListenerList.add((EventListener2)l);
    }

    /**
     * A Throwable from nativeInit is logged and leaves the handle at zero. Because init is public,
     * a caller that sees initialized() return false can call it again.
     */
    public void init(){
        try {
            this.mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomGroupInvitationUI failed");
        }

    }

    public boolean initialized() {
        return this.mNativeHandle != 0L;
    }

    public void removeListener(@Nullable IZoomGroupInvitationUIListener l) {
        this.mListenerList.remove((EventListener2)l);
    }
}
