package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class IPBXVideomailEventSinkUI extends ISIPBaseListenerUI {

    private static final String TAG = "IPBXVideomailEventSinkUI";
    /**
     * getInstance creates this lazily and it is never cleared, so the same sink lives for the rest
     * of the process.
     */
    @Nullable
    private static IPBXVideomailEventSinkUI instance = null;

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    /**
     * Callbacks fanned out to every registered listener. Every object in the listener list must
     * implement this interface, because dispatch casts each one to it.
     */
    public interface VideomailListener extends EventListener2 {
        /**
         * downloading file progress
         * @param file_id downloading file id
         * @param progress progress value
         */
        void onFileDownloadingProgress(long file_id, int progress);

        /**
         * downloaded
         * @param file_id download file handler id
         * @param result result code
         * @param error_code error code
         */
        void onFileDownloaded(long file_id, int result, int error_code);

        /**
         * downloaded
         * @param file_id download file handler id
         * @param result result code
         * @param error_code error code
         */
        void onPreviewFileDownloaded(long file_id, int result, int error_code);


        /**
         * uploaded
         * @param uploadableProto uploaded file key
         * @param result result code
         * @param error_code error code
         */
        void onFileUploaded(
                @Nullable PhoneProtos.IPBXUploadableProto uploadableProto, int result, int error_code);

        /**
         * greeting id updated
         * @param greeting_id greeting file id
         * @param result result code
         * @param error_code error code
         */
        void onMyGreetingIdUpdated(long greeting_id, int result, int error_code);

        /**
         * greeting deleted
         * @param greeting_id greeting file id
         * @param result result code
         * @param error_code error code
         */
        void onMyGreetingDeleted(String greeting_id, int result, int error_code);

        /**
         * videomail attached
         * @param videomail_id videomail file id
         * @param result result code
         * @param error_code error code
         */
        void onVideomailAttached(long videomail_id , int result, int error_code);
    };

    /**
     * Empty implementation of every callback. A listener can extend it and override only the
     * events it needs.
     */
    public static class NoOpVideomailListener implements VideomailListener {
        @Override
        public void onFileDownloadingProgress(long file_id, int progress) {

        }
        @Override
        public void onFileDownloaded(long file_id, int result, int error_code) {

        }
        @Override
        public void onPreviewFileDownloaded(long file_id, int result, int error_code) {

        }
        @Override
        public void onFileUploaded(
                @Nullable PhoneProtos.IPBXUploadableProto uploadableProto, int result, int error_code) {

        }

        @Override
        public void onMyGreetingIdUpdated(long greeting_id, int result, int error_code) {

        }

        @Override
        public void onMyGreetingDeleted(String greeting_id, int result, int error_code) {

        }

        @Override
        public void onVideomailAttached(long videomail_id , int result, int error_code) {

        }
    }

    private void OnFileDownloadingProgressImpl(long file_id, int progress) {
        Logger2.info(TAG, "OnFileDownloadingProgressImpl begin, id:%d,progress:%d", file_id, progress);
        // A null array from getAll means nothing is dispatched. Listeners run in array order. If
        // one throws, or is not a VideomailListener, the rest miss this event and the Throwable
        // reaches the public wrapper.
        EventListener2[] listerners = getMListenerList().getAll();
        if (listerners != null) {
            for (EventListener2 listener : listerners) {
                ((VideomailListener) listener).onFileDownloadingProgress(file_id, progress);
            }
        }
        Logger2.info(TAG, "OnFileDownloadingProgressImpl end");
    }
    /**
     * downloading file progress
     * @param file_id downloading file id
     * @param progress progress value
     */
    public void OnFileDownloadingProgress(long file_id, int progress) {
        // No Throwable escapes back to the caller. It is handed to the default uncaught handler on
        // the current thread, and the same wrapper guards every On* callback.
        try {
            OnFileDownloadingProgressImpl(file_id, progress);
        } catch (Throwable throwable) {
            // catch all exceptions/errors for all callbacks
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }


    private void OnFileDownloadedImpl(long file_id, int result, int error_code) {
        Logger2.info(TAG, "OnFileDownloadedImpl begin, id:%d,result:%d, error_code:%d", file_id, result, error_code);
        EventListener2[] listerners = getMListenerList().getAll();
        if (listerners != null) {
            for (EventListener2 listener : listerners) {
                ((VideomailListener) listener).onFileDownloaded(file_id, result, error_code);
            }
        }
        Logger2.info(TAG, "OnFileDownloadedImpl end");
    }
    /**
     * downloaded
     * @param file_id download file handler id
     * @param result result code
     * @param error_code error code
     */
    public void OnFileDownloaded(long file_id, int result, int error_code) {
        try {
            OnFileDownloadedImpl(file_id, result, error_code);
        } catch (Throwable throwable) {
            // catch all exceptions/errors for all callbacks
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    private void OnPreviewFileDownloadedImpl(long file_id, int result, int error_code) {
        Logger2.info(TAG, "OnPreviewFileDownloadedImpl begin, id:%d,result:%d, error_code:%d", file_id, result, error_code);
        EventListener2[] listerners = getMListenerList().getAll();
        if (listerners != null) {
            for (EventListener2 listener : listerners) {
                ((VideomailListener) listener).onPreviewFileDownloaded(file_id, result, error_code);
            }
        }
        Logger2.info(TAG, "OnPreviewFileDownloadedImpl end");
    }
    /**
     * downloaded
     * @param file_id download file handler id
     * @param result result code
     * @param error_code error code
     */
    public void OnPreviewFileDownloaded(long file_id, int result, int error_code) {
        try {
            OnPreviewFileDownloadedImpl(file_id, result, error_code);
        } catch (Throwable throwable) {
            // catch all exceptions/errors for all callbacks
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }


    private void OnFileUploadedImpl(@Nullable byte[] uploadableBytes, int result, int error_code) {
        Logger2.info(TAG, "onFileUploadedImpl begin,result:%d, error_code:%d", result, error_code);
        EventListener2[] listerners = getMListenerList().getAll();
        if (listerners != null) {
            // Null or empty bytes end the method early: no listener is notified and the end line
            // is not logged.
            if (uploadableBytes == null || uploadableBytes.length <= 0) {
                return;
            }
            // A parse failure leaves this null and listeners are still notified, so onFileUploaded
            // implementations must accept a null proto.
            PhoneProtos.IPBXUploadableProto uploadableProto = null;
            try {
                uploadableProto = PhoneProtos.IPBXUploadableProto.parseFrom(uploadableBytes);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "onFileUploadedImpl exception");
            }

            for (EventListener2 listener : listerners) {
                ((VideomailListener) listener).onFileUploaded(uploadableProto, result, error_code);
            }
        }
        Logger2.info(TAG, "onFileUploadedImpl end");
    }
    /**
     * uploaded
     * @param uploadableBytes uploadable IPBXUploadableProto data
     * @param result result code
     * @param error_code error code
     */
    public void OnFileUploaded(final byte[] uploadableBytes, int result, int error_code) {
        try {
            OnFileUploadedImpl(uploadableBytes, result, error_code);
        } catch (Throwable throwable) {
            // catch all exceptions/errors for all callbacks
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    private void OnMyGreetingIdUpdatedImpl(long greeting_id, int result, int error_code) {
        Logger2.info(TAG, "OnMyGreetingIdUpdatedImpl begin, id:%d,result:%d, error_code:%d", greeting_id, result, error_code);
        EventListener2[] listerners = getMListenerList().getAll();
        if (listerners != null) {
            for (EventListener2 listener : listerners) {
                ((VideomailListener) listener).onMyGreetingIdUpdated(greeting_id, result, error_code);
            }
        }
        Logger2.info(TAG, "OnMyGreetingIdUpdatedImpl end");
    }
    /**
     * greeting id updated
     * @param greeting_id greeting file id
     * @param result result code
     * @param error_code error code
     */
    public void OnMyGreetingIdUpdated(long greeting_id, int result, int error_code) {
        try {
            OnMyGreetingIdUpdatedImpl(greeting_id, result, error_code);
        } catch (Throwable throwable) {
            // catch all exceptions/errors for all callbacks
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    /**
     * Dispatched to onMyGreetingDeleted. The greeting id is a String here, while
     * onMyGreetingIdUpdated gets a long.
     */
    private void OnDeleteMyGreetingImpl(String greeting_id, int result, int error_code) {
        Logger2.info(TAG, "OnDeleteMyGreetingImpl begin, id:%s,result:%d, error_code:%d", greeting_id, result, error_code);
        EventListener2[] listerners = getMListenerList().getAll();
        if (listerners != null) {
            for (EventListener2 listener : listerners) {
                ((VideomailListener) listener).onMyGreetingDeleted(greeting_id, result, error_code);
            }
        }
        Logger2.info(TAG, "OnDeleteMyGreetingImpl end");
    }
    /**
     * greeting deleted
     * @param greeting_id greeting file id
     * @param result result code
     * @param error_code error code
     */
    public void OnDeleteMyGreeting(String greeting_id, int result, int error_code) {
        try {
            OnDeleteMyGreetingImpl(greeting_id, result, error_code);
        } catch (Throwable throwable) {
            // catch all exceptions/errors for all callbacks
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    private void OnVideomailAttachedImpl(long videomail_id , int result, int error_code) {
        Logger2.info(TAG, "OnVideomailAttachedImpl begin, id:%d,result:%d, error_code:%d", videomail_id, result, error_code);
        EventListener2[] listerners = getMListenerList().getAll();
        if (listerners != null) {
            for (EventListener2 listener : listerners) {
                ((VideomailListener) listener).onVideomailAttached(videomail_id , result, error_code);
            }
        }
        Logger2.info(TAG, "OnVideomailAttachedImpl end");
    }
    /**
     * videomail attached
     * @param videomail_id videomail file id
     * @param result result code
     * @param error_code error code
     */
    public void OnVideomailAttached(long videomail_id , int result, int error_code) {
        try {
            OnVideomailAttachedImpl(videomail_id , result, error_code);
        } catch (Throwable throwable) {
            // catch all exceptions/errors for all callbacks
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    @NonNull
    public static synchronized IPBXVideomailEventSinkUI getInstance() {
        // synchronized makes concurrent first calls share one instance instead of each creating
        // its own.
        if (instance == null) {
            instance = new IPBXVideomailEventSinkUI();
        }
        return instance;
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // There is nothing to release before initialization. After release the stored handle is
        // reset to 0, so the stale value is not kept.
        if (!initialized()) {
            return;
        }

        nativeUninitImpl(getMNativeHandler());
        setMNativeHandler(0);
    }
}
