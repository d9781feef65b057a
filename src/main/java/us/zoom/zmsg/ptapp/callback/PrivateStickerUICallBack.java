/*
 * Hands custom emoji manager results to the emoji pages' listeners through one lazily made
 * instance. Each relay method first turns the manager's error code into the pages' status with
 * EmojiCodeConverter.convertResultCode. The search relay also turns the custom emoji list into a
 * sticker list. Both conversions run once per event, before the loop, so all listeners get the
 * same values. listeners() then copies the ListenerList into a typed array, and each entry gets
 * the matching call. There is no native peer.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos.ZCustomEmojiInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.ZCustomEmojiInfoList;

import us.zoom.proguard.EmojiCodeConverter;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;

/**
 * The emoji pages' listeners (custom emoji setting and preview pages): the custom emoji manager's events
 * (see {@link CustomEmojiSinkCallBack}) reach them here in the sticker form the pages read.
 */
public class PrivateStickerUICallBack {

    /**
     * Set once by the synchronized getInstance and never cleared.
     */
    @Nullable
    private static PrivateStickerUICallBack instance;

    /**
     * Holds EventListener2 entries; addListener only ever puts IZoomPrivateStickerUIListener
     * objects in, which keeps the casts in listeners() valid.
     */
    @NonNull
    private final ListenerList mListenerList = new ListenerList();

    private PrivateStickerUICallBack() {
    }

    @NonNull
    public static synchronized PrivateStickerUICallBack getInstance() {
        if (instance == null) {
            instance = new PrivateStickerUICallBack();
        }
        return instance;
    }

    /**
     * Every status argument is the converted result code, not the manager's raw error code.
     */
    public interface IZoomPrivateStickerUIListener extends EventListener2 {
        void OnNewCustomEmojiUploaded(@NonNull String uploadId, int status);

        void OnMyCustomEmojiDeleted(@NonNull String deletedId, int status, @NonNull String fileId);

        void OnSearchCustomEmojis(@NonNull String searchId, int status, @Nullable String after,
                @Nullable IMProtos.StickerInfoList stickers);

        void OnCustomEmojiDownloaded(@NonNull String requestId, int status, @NonNull String filePath,
                @NonNull String fileId);

        void OnCustomEmojiDeletedByService(@NonNull String fileId);

        void OnCustomEmojisFetched(@NonNull String requestId, int status, @Nullable String imageFileDir);
    }

    /**
     * A no-op base: extend it and override only the events a page follows.
     */
    public static class SimpleZoomPrivateStickerUIListener implements IZoomPrivateStickerUIListener {
        @Override
        public void OnNewCustomEmojiUploaded(@NonNull String uploadId, int status) {
        }

        @Override
        public void OnMyCustomEmojiDeleted(@NonNull String deletedId, int status, @NonNull String fileId) {
        }

        @Override
        public void OnSearchCustomEmojis(@NonNull String searchId, int status, @Nullable String after,
                @Nullable IMProtos.StickerInfoList stickers) {
        }

        @Override
        public void OnCustomEmojiDownloaded(@NonNull String requestId, int status, @NonNull String filePath,
                @NonNull String fileId) {
        }

        @Override
        public void OnCustomEmojiDeletedByService(@NonNull String fileId) {
        }

        @Override
        public void OnCustomEmojisFetched(@NonNull String requestId, int status, @Nullable String imageFileDir) {
        }
    }

    public void addListener(@Nullable IZoomPrivateStickerUIListener listener) {
        if (listener == null) {
            return;
        }
        // Removing first means a listener added twice is held once.
        mListenerList.remove(listener);
        mListenerList.add(listener);
    }

    public void removeListener(@Nullable IZoomPrivateStickerUIListener listener) {
        mListenerList.remove(listener);
    }

    @NonNull
    private IZoomPrivateStickerUIListener[] listeners() {
        // The relay loops run over the new array built here, so a listener that removes itself
        // during an event does not change the array being iterated.
        EventListener2[] all = mListenerList.getAll();
        IZoomPrivateStickerUIListener[] result = new IZoomPrivateStickerUIListener[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = (IZoomPrivateStickerUIListener) all[i];
        }
        return result;
    }

    public void onCustomEmojiUploadedUsedByCustomEmojiCallbackOnly(@NonNull String requestId, int errorCode,
            @Nullable ZCustomEmojiInfo info) {
        // The code is converted once here; info is not used, so listeners learn only the upload
        // request id and the status.
        int status = EmojiCodeConverter.convertResultCode(errorCode);
        for (IZoomPrivateStickerUIListener l : listeners()) {
            l.OnNewCustomEmojiUploaded(requestId, status);
        }
    }

    public void onCustomEmojiDeletedByUserUsedByCustomEmojiCallbackOnly(@NonNull String requestId, int errorCode,
            @Nullable ZCustomEmojiInfo info) {
        int status = EmojiCodeConverter.convertResultCode(errorCode);
        // Example: with info null, listeners still get the event, with fileId as an empty string
        // so the non-null contract holds.
        String fileId = info == null ? "" : info.getFileId();
        for (IZoomPrivateStickerUIListener l : listeners()) {
            l.OnMyCustomEmojiDeleted(requestId, status, fileId);
        }
    }

    public void onCustomEmojiDeletedByServiceUsedByCustomEmojiCallbackOnly(@Nullable ZCustomEmojiInfo info) {
        // Unlike a delete by the user, a null info here notifies nobody, since there is no file id
        // to report.
        if (info == null) {
            return;
        }
        for (IZoomPrivateStickerUIListener l : listeners()) {
            l.OnCustomEmojiDeletedByService(info.getFileId());
        }
    }

    public void onCustomEmojiDownloadedUsedByCustomEmojiCallbackOnly(@NonNull String requestId, int errorCode,
            @NonNull String imageFilePath, @NonNull String fileId) {
        // The path and the file id pass through unchanged; only the code is converted.
        int status = EmojiCodeConverter.convertResultCode(errorCode);
        for (IZoomPrivateStickerUIListener l : listeners()) {
            l.OnCustomEmojiDownloaded(requestId, status, imageFilePath, fileId);
        }
    }

    public void onCustomEmojisFetchedUsedByCustomEmojiCallbackOnly(@NonNull String requestId, int errorCode,
            @Nullable String imageFileDir) {
        // imageFileDir may be null and is forwarded as is.
        int status = EmojiCodeConverter.convertResultCode(errorCode);
        for (IZoomPrivateStickerUIListener l : listeners()) {
            l.OnCustomEmojisFetched(requestId, status, imageFileDir);
        }
    }

    public void onCustomEmojiSearchedFromWebUsedByCustomEmojiCallbackOnly(@NonNull String requestId, int errorCode,
            @Nullable String termId, @Nullable ZCustomEmojiInfoList list) {
        int status = EmojiCodeConverter.convertResultCode(errorCode);
        // Converted once for all listeners; termId goes to the listeners' after argument.
        IMProtos.StickerInfoList stickers = EmojiCodeConverter.toStickerInfoList(list);
        for (IZoomPrivateStickerUIListener l : listeners()) {
            l.OnSearchCustomEmojis(requestId, status, termId, stickers);
        }
    }
}
