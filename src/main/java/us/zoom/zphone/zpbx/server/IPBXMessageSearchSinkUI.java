/*
 * Receives search-related results from native code and passes them on to registered listeners.
 * Each public Indicate* entry point runs its Impl counterpart inside a catch-all that routes any
 * Throwable to the thread's default uncaught-exception handler, so no exception escapes back to
 * the native caller. Where the native side sends bytes, the Impl methods decode them as protobuf
 * messages. Each Impl method then reads the listener list and invokes the matching callback on
 * each entry. One lazily created instance holds the native handle, which nativeInit and
 * nativeUninit create and release.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.MessageSearchListener;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.EventListener2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class IPBXMessageSearchSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXMessageSearchSinkUI";

    // ------------------------ Singleton Instance Begin ----------------------

    @Nullable
    private static IPBXMessageSearchSinkUI instance;

    /**
     * Synchronized so that two threads making the first call cannot create two instances; every
     * later call returns the same object.
     */
    public static synchronized IPBXMessageSearchSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXMessageSearchSinkUI();
        }
        return instance;
    }
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private IPBXMessageSearchSinkUI() {

    }

    // ------------------------ Singleton Instance End ----------------------

    /* ---------- SDK Import Start ----------*/
    @Override
    public void nativeUninit() {
        // The native release runs only when the base class reports an initialized state.
        // Afterwards the handle is reset to 0 so the released value is not kept.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);
    /* ---------- SDK Import End ----------*/

    /* ---------- SDK Callback Begin ----------*/
    public void IndicateLocalSearchMsgResponse(String reqId, byte[] dataCollection) {
        // Called from native code with a serialized MessageSearchResultList. Any Throwable,
        // including a protobuf parse error, is caught here and handed to the default
        // uncaught-exception handler, or dropped if none is set.
        try {
            IndicateLocalSearchMsgResponseImpl(reqId, dataCollection);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }

    }

    /**
     * Same catch-all wrapper as above; reqId, the flags and the list are passed through unchanged.
     */
    public void IndicateSearchSessionOrSenderResponse(String reqId, boolean isFinished, int count, List<String> items) {
        try {
            IndicateSearchSessionOrSenderResponseImpl(reqId, isFinished, count, items);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }

    }

    public void IndicateViewContextResponse(String reqId, boolean isForward, String itemId, String sessionId, byte[] data) {
        try {
            IndicateViewContextResponseImpl(reqId, isForward, itemId, sessionId, data);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }

    }

    public void IndicateBatchSyncSessionsResponse(String reqId, boolean isFinished, List<String> sessionIds) {
        try {
            IndicateBatchSyncSessionsResponseImpl(reqId, isFinished, sessionIds);
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }

    }

    /* ---------- SDK Callback End ----------*/

    /* ---------- Implementation Begin ----------*/
    private void IndicateLocalSearchMsgResponseImpl(String reqId, byte[] dataCollection) throws InvalidProtocolBufferException {
        Logger2.e(TAG, "IndicateLocalSearchMsgResponseImpl begin %s", reqId);
        // parseFrom throws InvalidProtocolBufferException on malformed bytes. That exception
        // leaves this method and reaches the wrapper's catch, so no listener is notified.
        IMProtos.MessageSearchResultList resList = IMProtos.MessageSearchResultList.parseFrom(dataCollection);
        if (resList == null) {
            return;
        }
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            // Every entry is cast to MessageSearchListener without a check, so each registered
            // listener must implement it. Otherwise the cast throws, and the listeners after it
            // are not called.
            for (EventListener2 listener : listeners) {
                ((MessageSearchListener)listener).onLocalSearchMsgResponse(reqId, resList);
            }
        }
        Logger2.e(TAG, "IndicateLocalSearchMsgResponseImpl end");
    }

    private void IndicateSearchSessionOrSenderResponseImpl(String reqId, boolean isFinished, int count, List<String> items) {
        Logger2.e(TAG, "IndicateSearchSessionOrSenderResponseImpl begin %s", reqId);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((MessageSearchListener)listener).onSearchSessionOrSenderResponse(reqId, isFinished, count, items);
            }
        }
        Logger2.e(TAG, "IndicateSearchSessionOrSenderResponseImpl end");
    }
    private void IndicateViewContextResponseImpl(String reqId, boolean isForward, String itemId, String sessionId, @Nullable byte[] data) {
        Logger2.e(TAG, "IndicateViewContextResponseImpl begin %s", reqId);
        // A null payload ends the call before any listener is notified. A malformed payload is
        // different: it still reaches listeners, as a null list.
        if (data == null) {
            return;
        }
        PhoneProtos.PBXMessageList resList = null;
        try {
            resList = PhoneProtos.PBXMessageList.parseFrom(data);
        }catch (InvalidProtocolBufferException  e)
        {
            // listeners receive a null list when parsing fails
        }

        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                // Unlike the other dispatchers, this one filters listeners by type. Plain
                // MessageSearchListener entries are skipped here rather than failing a cast.
                if (listener instanceof ViewContextListener) {
                    ((ViewContextListener)(listener)).onViewContextResponse(reqId, isForward, itemId, sessionId, resList);
                }
            }
        }
        Logger2.e(TAG, "IndicateViewContextResponseImpl end");
    }

    private void IndicateBatchSyncSessionsResponseImpl(String reqId, boolean isFinished, List<String> sessionIds) {
        Logger2.e(TAG, "IndicateBatchSyncSessionsResponseImpl begin %s", reqId);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            // Same unchecked cast as in the other dispatchers: every entry must be a
            // MessageSearchListener.
            for (EventListener2 listener : listeners) {
                ((MessageSearchListener)listener).onBatchSyncSessionsResponse(reqId, isFinished, sessionIds);
            }
        }
        Logger2.e(TAG, "IndicateBatchSyncSessionsResponseImpl end");
    }
    /* ---------- Implementation End ----------*/

    /**
     * View Message Listener
     */

    public interface ViewContextListener extends MessageSearchListener {
        /**
         * msgList is null when the payload bytes could not be parsed.
         */
        void onViewContextResponse(String reqId, boolean isForward, String itemId, String sessionId, PhoneProtos.PBXMessageList msgList);
    }

    /**
     * Provides empty bodies for all four callbacks, so a subscriber can override only the ones it
     * needs. As a ViewContextListener, it also passes the instanceof check for view-context
     * results.
     */
    public static class DefaultViewContextListener implements ViewContextListener {
        @Override
        public void onViewContextResponse(String reqId, boolean isForward, String itemId, String sessionId, PhoneProtos.PBXMessageList msgList) {

        }

        @Override
        public void onLocalSearchMsgResponse(String reqId, IMProtos.MessageSearchResultList resList) {

        }

        @Override
        public void onSearchSessionOrSenderResponse(String reqId, boolean isFinished, int count, List<String> items) {

        }

        @Override
        public void onBatchSyncSessionsResponse(String reqId, boolean isFinished, List<String> sessionIds) {

        }
    }

}
