/*
 * Holds a process-wide native peer that reports channel property results as serialized ZMsgProtos
 * messages. Each public On_ method calls a private Impl that parses the bytes and, only on
 * success, passes the parsed message to every registered listener. A Throwable escaping an Impl
 * goes to the thread's default uncaught exception handler instead of propagating to the caller.
 * getInstance creates the shared object lazily and retries native initialization whenever the
 * handle is still 0.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.EventListener2;

public class ZoomMessengerGroupPropertyUI {
    private static final String TAG = "ZoomMessengerGroupPropertyUI";


    /**
     * native handle
     */
    private long mNativeHandle;

    /**
     * Shared by both event paths; each dispatch iterates a getAll() snapshot and casts entries to
     * IZoomMessengerGroupUIPropertyListener.
     */
    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    public interface IZoomMessengerGroupUIPropertyListener extends EventListener2 {

        void onGetChannelCanAddSetting(@NonNull ZMsgProtos.AddExternalUsersInfoV2 propValue);
        void onGetChannelOwnerSpecialSetting(@NonNull ZMsgProtos.ChannelOwnerSpecialSetting propValues, @Nullable String callbackId, @Nullable String env, int callStatus);
    }

    /**
     * Empty defaults so a listener can override only one of the two callbacks.
     */
    public static abstract class SimpleZoomMessengerGroupUIListener implements IZoomMessengerGroupUIPropertyListener {
        @Override
        public void onGetChannelCanAddSetting(@NonNull ZMsgProtos.AddExternalUsersInfoV2 propValue) {

        }

        @Override
        public void onGetChannelOwnerSpecialSetting(@NonNull ZMsgProtos.ChannelOwnerSpecialSetting propValues, @Nullable String callbackId, @Nullable String env, int callStatus) {

        }
    }

    @Nullable
    private static ZoomMessengerGroupPropertyUI instance = null;
    public ZoomMessengerGroupPropertyUI() {
        init();
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    /**
     * get the {@link ZoomMessengerGroupPropertyUI}
     */
    @NonNull
    public static synchronized ZoomMessengerGroupPropertyUI getInstance() {
        // Runs under the class lock, so concurrent callers share one instance; if an earlier
        // nativeInit failed, init is called again here.
        if (instance == null) {
            instance = new ZoomMessengerGroupPropertyUI();
        }

        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }


    /**
     * Frees the native peer when the object is garbage collected; the handle is not reset
     * afterwards.
     */
    @Override
    public void finalize() throws Throwable {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }

        super.finalize();
    }

    public long getNativeHandle()
    {
        return mNativeHandle;
    }

    /**
     * A failing nativeInit is logged and leaves the handle at its previous value, which
     * initialized() and getInstance then detect.
     */
    public void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomMessengerGroupUI failed");
        }
    }

    public boolean initialized() {
        return mNativeHandle != 0;
    }

    /**
     * Catches any Throwable from parsing or listener code and hands it to the default uncaught
     * exception handler.
     */
    public void On_GetChannelCanAddSetting(@Nullable byte[] propValue) {
        try {
            On_GetChannelCanAddSettingImpl(propValue);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }

    private void On_GetChannelCanAddSettingImpl(@Nullable byte[] propValue) {
        ZMsgProtos.AddExternalUsersInfoV2 addExternalUsersInfo = null;
        // Any exception from parsing is logged and leaves the value null, which ends the call
        // before any listener runs.
        try {
            addExternalUsersInfo = ZMsgProtos.AddExternalUsersInfoV2.parseFrom(propValue);
        } catch (Exception e) {
            Logger2.infoWithCause(TAG, e,"On_GetChannelCanAddSettingImpl failed");
        }

        if (addExternalUsersInfo == null) {
            return;
        }

        for (EventListener2 lst : mListenerList.getAll()) {
            ((IZoomMessengerGroupUIPropertyListener) lst).onGetChannelCanAddSetting(addExternalUsersInfo);
        }

        Logger2.info(TAG, "On_GetChannelCanAddSettingImpl end");
    }

    /**
     * add item listener
     * @param listener
     */
    public void addListener(@Nullable IZoomMessengerGroupUIPropertyListener listener) {
        if (listener == null) {
            return;
        }

        // An identical object already registered is removed before it is added again, so each
        // listener is held at most once.
        EventListener2[] listeners = mListenerList.getAll();
        for (EventListener2 l : listeners) {
            if (l == listener) {
                removeListener((IZoomMessengerGroupUIPropertyListener) l);
            }
        }

        mListenerList.add(listener);
    }

    /**
     * remove item listener
     * @param listener
     */
    public void removeListener(@Nullable IZoomMessengerGroupUIPropertyListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Same error routing as On_GetChannelCanAddSetting, with the extra arguments passed through
     * unchanged.
     */
    public void On_GetChannelOwnerSpecialSetting(@Nullable byte[] propValue, @Nullable String callbackId, @Nullable String env, int callStatus) {
        try {
            On_GetChannelOwnerSpecialSettingImpl(propValue, callbackId, env, callStatus);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    private void On_GetChannelOwnerSpecialSettingImpl(@Nullable byte[] propValue, @Nullable String callbackId, @Nullable String env, int callStatus) {
        Logger2.info(TAG, "On_GetChannelOwnerSpecialSettingImpl begin");

        ZMsgProtos.ChannelOwnerSpecialSetting channelOwnerSpecialSetting = null;
        try {
            // A parse failure is logged and leaves the value null, so no listener is called and
            // the end log line is not written.
            channelOwnerSpecialSetting = ZMsgProtos.ChannelOwnerSpecialSetting.parseFrom(propValue);
        } catch (Exception e) {
            Logger2.infoWithCause(TAG, e, "On_GetChannelOwnerSpecialSettingImpl failed");
        }

        if (channelOwnerSpecialSetting == null) {
            return;
        }

        // callbackId, env and callStatus are forwarded exactly as received, alongside the parsed
        // setting.
        for (EventListener2 lst : mListenerList.getAll()) {
            ((IZoomMessengerGroupUIPropertyListener) lst).onGetChannelOwnerSpecialSetting(
                    channelOwnerSpecialSetting, callbackId, env, callStatus);
        }

        Logger2.info(TAG, "On_GetChannelOwnerSpecialSettingImpl end");
    }
}
