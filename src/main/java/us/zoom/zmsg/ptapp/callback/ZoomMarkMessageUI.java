/*
 * Forwards unread-mention fetch results from native code to Java listeners. A native handle from
 * nativeInit links the object to native code. The constructor calls init, and the synchronized
 * getInstance keeps one shared instance, re-running init while the handle is zero.
 * onFetchUnreadMentionsResult parses bytes into IMProtos.UnreadMentionResult and passes the result
 * to each listener. A thrown exception goes to the default uncaught handler, and finalize releases
 * the handle.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.io.IOException;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;

public class ZoomMarkMessageUI {

    private static final String TAG = "ZoomMarkMessageUI";

    /**
     * Zero means nativeInit has not succeeded. initialized() and finalize test this value.
     */
    private long mNativeHandle = 0;
    
    private static ZoomMarkMessageUI instance = null;
    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    /**
     * Because the constructor already calls init, the check in getInstance re-runs init only when
     * that first attempt left the handle at zero.
     */
    public ZoomMarkMessageUI() {
        init();
    }

    @NonNull
    public synchronized static ZoomMarkMessageUI getInstance(){
        if(instance == null) {
            instance = new ZoomMarkMessageUI();
        }
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }


    // register mark msg native methods
    private native long nativeInit();
    private native void nativeUninit(long nativeHandle);
    
    /**
     * A parse failure is logged and leaves result null, and the check below turns that into an
     * early return. Null content takes the same path without a log, so listeners only ever get a
     * parsed result.
     */
    private void onFetchUnreadMentionsResultImpl(@Nullable byte[] content) {
        IMProtos.UnreadMentionResult result = null;
        if (content == null) {
            result = null;
        } else {
            try {
                result = IMProtos.UnreadMentionResult.parseFrom(content);
            } catch (IOException e) {
                Logger2.error(TAG, e, "onFetchUnreadMentionsResultImpl, parse content failed!");
            }
        }
        if (result == null) {
            return;
        }

        EventListener2[] listeners = mListenerList.getAll();
        for (EventListener2 listener : listeners) {
            IZoomMarkMessageUIListener ll = (IZoomMarkMessageUIListener) listener;
            ll.onFetchUnreadMentionsResult(result);
        }
    }


    public interface IZoomMarkMessageUIListener extends EventListener2 {
        void onFetchUnreadMentionsResult(@NonNull IMProtos.UnreadMentionResult result);
    }

    public static abstract class SimpleZoomMarkMessageUIListener implements IZoomMarkMessageUIListener {

        @Override
        public void onFetchUnreadMentionsResult(@NonNull IMProtos.UnreadMentionResult result) {

        }
    }

    /**
     * An object already registered is removed before being added again, so repeated calls do not
     * register it twice. The match is by reference.
     */
    public void addListener(@Nullable IZoomMarkMessageUIListener l) {
        if (l == null) {
            return;
        }

        // do not add multiple times
        EventListener2[] listeners = mListenerList.getAll();
        for (EventListener2 listener : listeners) {
            if (listener == l) {
                IZoomMarkMessageUIListener ll = (IZoomMarkMessageUIListener) listener;
                removeListener(ll);
            }
        }

        mListenerList.add((EventListener2)l);
    }

    public void removeListener(@Nullable IZoomMarkMessageUIListener l) {
        mListenerList.remove((EventListener2)l);
    }

    @Override
    public void finalize() throws Throwable {
        if(mNativeHandle != 0L) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }

    /**
     * The handle is logged in decimal and in hex. If nativeInit throws, the error is logged and
     * the handle stays zero, so getInstance retries later.
     */
    public void init(){
        try {
            mNativeHandle = nativeInit();
            Logger2.info(TAG, "native handle " + mNativeHandle + ", " + Long.toHexString(mNativeHandle));
        }catch (Throwable e){
            Logger2.error(TAG, e, "init ZoomMessengerGroupUI failed");
        }
    }
    
    public boolean initialized(){
        return mNativeHandle != 0;
    }
    
    public long getNativeHandle() { return mNativeHandle; }

    /**
     * Any Throwable from parsing or from a listener goes, with the current thread, to the default
     * uncaught exception handler. Listeners after a failing one are skipped for that result.
     */
    public void onFetchUnreadMentionsResult(@Nullable byte[] content) {
        try {
            onFetchUnreadMentionsResultImpl(content);
        }
        catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
