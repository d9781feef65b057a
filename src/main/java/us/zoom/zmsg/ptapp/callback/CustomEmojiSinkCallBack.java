/*
 * Relays custom emoji events to registered Java listeners: downloads, uploads, deletions by a user
 * or by the service, fetches and web searches. A lazily created singleton owns both a native
 * handle, freed in finalize, and a listener list. Each public event method wraps an Impl method.
 * The Impl parses any proto bytes, notifies every listener in list order, then forwards the same
 * event to PrivateStickerUICallBack. A throwable anywhere in that chain goes to the default
 * uncaught-exception handler rather than back to the caller.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.CustomEmojiHelper;
import com.belrozo.videobox.ptapp.ZMsgProtos.ZCustomEmojiInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.ZCustomEmojiInfoList;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;

public class CustomEmojiSinkCallBack {
    private static final String TAG = "CustomEmojiSinkCallBack";
    /**
     * Held statically once created, and never cleared by this class.
     */
    @Nullable
    private static CustomEmojiSinkCallBack instance = null;

    @NonNull
    private final ListenerList mListenerList = new ListenerList();
    /**
     * Stays 0 until nativeInit succeeds.
     */
    private long mNativeHandle = 0;

    private CustomEmojiSinkCallBack() {
        init();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Every call also
     * retries nativeInit when an earlier attempt left the handle at 0.
     */
    @NonNull
    public static synchronized CustomEmojiSinkCallBack getInstance() {
        if (instance == null) {
            instance = new CustomEmojiSinkCallBack();
        }
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    /**
     * Failures are logged, not thrown, leaving the handle at 0 so getInstance can retry.
     */
    private void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init CustomEmojiSinkUICallBack failed");
        }
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    @Override
    public void finalize() throws Throwable {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Every method has an empty default body, so a listener overrides only the events it cares
     * about.
     */
    public interface ICustomEmojiSinkCallBack extends EventListener2 {
        default void onCustomEmojiDownloaded(@NonNull String requestId, int errorCode,
                @NonNull String imageFilePath, @NonNull String fileId) {

        }

        default void onCustomEmojiUploaded(@NonNull String requestId,
                int errorCode, @Nullable ZCustomEmojiInfo info) {

        }

        default void onCustomEmojiDeletedByUser(@NonNull String requestId,
                int errorCode, @Nullable ZCustomEmojiInfo info) {

        }

        default void onCustomEmojiDeletedByService(@Nullable ZCustomEmojiInfo info) {

        }

        default void onCustomEmojisFetched(@NonNull String requestId,
                int errorCode, @Nullable String imageFileDir) {

        }

        default void onCustomEmojiSearchedFromWeb(@NonNull String requestId,
                                           int errorCode,
                                           @Nullable String termId,
                                           @Nullable ZCustomEmojiInfoList emojiInfoList) {
        }

    }

    private void onCustomEmojiDownloadedImpl(@NonNull String requestId, int errorCode,
            @NonNull String imageFilePath, @NonNull String fileId) {
        Logger2.info(TAG, "OnCustomEmojiDownloadedImpl begin");
        // addListener accepts only ICustomEmojiSinkCallBack, so the cast holds for everything
        // added through this class.
        EventListener2[] callbacks = this.mListenerList.getAll();
        if (callbacks != null) {
            for (EventListener2 callback : callbacks) {
                ((ICustomEmojiSinkCallBack) callback).onCustomEmojiDownloaded(requestId,
                        errorCode, imageFilePath, fileId);
            }
        }
        // The sticker callback is notified after all listeners, so it always sees the event last.
        PrivateStickerUICallBack.getInstance()
                .onCustomEmojiDownloadedUsedByCustomEmojiCallbackOnly(requestId,
                        errorCode, imageFilePath, fileId);
        Logger2.info(TAG, "OnCustomEmojiDownloadedImpl end");
    }

    public void onCustomEmojiUploadedImpl(@NonNull String requestId, int errorCode,
            byte[] data) {
        Logger2.info(TAG, "onCustomEmojiUploadedImpl begin");

        // Stays null when parsing fails. Listeners and the sticker callback are still notified and
        // must accept a null info.
        ZCustomEmojiInfo emojiInfo = null;
        try {
            emojiInfo = ZCustomEmojiInfo.parseFrom(data);
        } catch (Exception e) {
            Logger2.error(TAG, "onCustomEmojiUploadedImpl proto parse failed!");
        }

        EventListener2[] callbacks = this.mListenerList.getAll();
        if (callbacks != null) {
            for (EventListener2 callback : callbacks) {
                ((ICustomEmojiSinkCallBack) callback).onCustomEmojiUploaded(requestId,
                        errorCode,
                        emojiInfo);
            }
        }
        PrivateStickerUICallBack.getInstance()
                .onCustomEmojiUploadedUsedByCustomEmojiCallbackOnly(requestId, errorCode,
                        emojiInfo);
        Logger2.info(TAG, "onCustomEmojiUploadedImpl end");
    }

    private void onCustomEmojiDeletedByUserImpl(@NonNull String requestId, int errorCode,
            byte[] data) {
        Logger2.info(TAG, "onCustomEmojiDeletedByUserImpl begin");

        ZCustomEmojiInfo emojiInfo = null;
        try {
            emojiInfo = ZCustomEmojiInfo.parseFrom(data);
        } catch (Exception e) {
            Logger2.error(TAG, "onCustomEmojiDeletedByUserImpl proto parse failed!");
        }

        // The deleted file is handled before any listener hears of the deletion. A failed parse
        // skips this step.
        if (emojiInfo != null) {
            CustomEmojiHelper.handleDeletedFile(emojiInfo.getFileId());
        }

        EventListener2[] callbacks = this.mListenerList.getAll();
        if (callbacks != null) {
            for (EventListener2 callback : callbacks) {
                ((ICustomEmojiSinkCallBack) callback).onCustomEmojiDeletedByUser(requestId,
                        errorCode,
                        emojiInfo);
            }
        }
        PrivateStickerUICallBack.getInstance()
                .onCustomEmojiDeletedByUserUsedByCustomEmojiCallbackOnly(requestId, errorCode,
                        emojiInfo);
        Logger2.info(TAG, "onCustomEmojiDeletedByUserImpl end");
    }

    public void onCustomEmojiDeletedByServiceImpl(@Nullable byte[] data) {
        Logger2.info(TAG, "onCustomEmojiDeletedByServiceImpl begin");

        ZCustomEmojiInfo emojiInfo = null;
        try {
            emojiInfo = ZCustomEmojiInfo.parseFrom(data);
        } catch (Exception e) {
            Logger2.error(TAG, "onCustomEmojiDeletedByServiceImpl proto parse failed!");
        }

        // Cleanup runs only when parsing succeeded and the info carries a file id.
        if (emojiInfo != null && emojiInfo.getFileId() != null) {
            CustomEmojiHelper.handleDeletedFile(emojiInfo.getFileId());
        }

        EventListener2[] callbacks = this.mListenerList.getAll();
        if (callbacks != null) {
            for (EventListener2 callback : callbacks) {
                ((ICustomEmojiSinkCallBack) callback).onCustomEmojiDeletedByService(emojiInfo);
            }
        }
        PrivateStickerUICallBack.getInstance()
                .onCustomEmojiDeletedByServiceUsedByCustomEmojiCallbackOnly(emojiInfo);

        Logger2.info(TAG, "onCustomEmojiDeletedByServiceImpl end");
    }

    /**
     * Passes imageFileDir through unchanged, null included, with no parsing step.
     */
    public void onCustomEmojisFetchedImpl(@NonNull String requestId, int errorCode,
            @Nullable String imageFileDir) {
        Logger2.info(TAG, "OnCustomEmojisUpdated begin");
        EventListener2[] callbacks = this.mListenerList.getAll();
        if (callbacks != null) {
            for (EventListener2 callback : callbacks) {
                ((ICustomEmojiSinkCallBack) callback).onCustomEmojisFetched(requestId, errorCode,
                        imageFileDir);
            }
        }
        PrivateStickerUICallBack.getInstance()
                .onCustomEmojisFetchedUsedByCustomEmojiCallbackOnly(requestId, errorCode,
                        imageFileDir);
        Logger2.info(TAG, "onCustomEmojisFetched end");
    }


    private void onCustomEmojiSearchedFromWebImpl(@NonNull String requestId, int errorCode,
            @Nullable String termId, byte[] data) {
        Logger2.info(TAG, "OnCustomEmojiSearchedFromWeb begin");
        // A failed parse leaves searchResults null. Listeners then receive null along with the
        // request id, error code and term id.
        ZCustomEmojiInfoList searchResults = null;
        try {
            searchResults = ZCustomEmojiInfoList.parseFrom(data);
        } catch (Exception e) {
            Logger2.error(TAG, "OnCustomEmojiSearchedFromWeb proto parse failed!");
        }
        EventListener2[] callbacks = this.mListenerList.getAll();
        if (callbacks != null) {
            for (EventListener2 callback : callbacks) {
                ((ICustomEmojiSinkCallBack) callback).onCustomEmojiSearchedFromWeb(requestId,
                        errorCode, termId, searchResults);
            }
        }
        PrivateStickerUICallBack.getInstance()
                .onCustomEmojiSearchedFromWebUsedByCustomEmojiCallbackOnly(requestId, errorCode,
                        termId, searchResults);
        Logger2.info(TAG, "OnCustomEmojiSearchedFromWeb end");
    }

    /**
     * A null listener is ignored. An instance already in the list, compared by identity, is
     * removed before being added again.
     */
    public void addListener(@Nullable ICustomEmojiSinkCallBack listener) {
        if (listener == null) {
            return;
        }

        EventListener2[] iListeners = this.mListenerList.getAll();
        for (int i = 0; i < iListeners.length; i++) {
            EventListener2 l = iListeners[i];
            if (l == listener) {
                removeListener((ICustomEmojiSinkCallBack) l);
            }
        }
        this.mListenerList.add(listener);
    }

    public void removeListener(@Nullable ICustomEmojiSinkCallBack l) {
        this.mListenerList.remove(l);
    }

    /**
     * Each public event method runs its Impl inside a catch-all that hands any throwable to the
     * default uncaught-exception handler, so handling errors do not propagate to whoever raised
     * the event.
     */
    public void onCustomEmojiDownloaded(@NonNull String requestId, int errorCode,
            @NonNull String imageFilePath, @NonNull String fileId) {
        try {
            onCustomEmojiDownloadedImpl(requestId, errorCode, imageFilePath, fileId);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public void onCustomEmojiUploaded(@NonNull String requestId, int errorCode,
            byte[] data) {
        try {
            onCustomEmojiUploadedImpl(requestId, errorCode, data);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public void onCustomEmojiDeletedByUser(@NonNull String requestId, int errorCode,
            byte[] data) {
        try {
            onCustomEmojiDeletedByUserImpl(requestId, errorCode, data);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public void onCustomEmojiDeletedByService(@Nullable byte[] data) {
        try {
            onCustomEmojiDeletedByServiceImpl(data);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public void onCustomEmojisFetched(@NonNull String requestId, int errorCode,
            @Nullable String imageFileDir) {
        try {
            onCustomEmojisFetchedImpl(requestId, errorCode, imageFileDir);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    public void onCustomEmojiSearchedFromWeb(@NonNull String requestId, int errorCode,
            @Nullable String termId, byte[] data) {
        try {
            onCustomEmojiSearchedFromWebImpl(requestId, errorCode, termId, data);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
