package us.zoom.zmsg.ptapp.mgr;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * The user's personal stickers in the native core (the account without the custom emoji service keeps
 * its custom emojis here): name checks, upload, delete and the server search. Results come to
 * PrivateStickerUICallBack's listeners under the request id each call returns.
 */
public class MMPrivateStickerMgr {
    private final long mNativeHandle;

    public MMPrivateStickerMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** Whether the name may be given to a new custom emoji. */
    public boolean isValidCustomEmojiNameInput(@Nullable String name) {
        if (mNativeHandle == 0 || TextUtils.isEmpty(name)) {
            return false;
        }
        return isValidCustomEmojiNameInputImpl(mNativeHandle, name);
    }

    /** Uploads the image and makes it a custom emoji under the name; the request id, or null. */
    @Nullable
    public String uploadAndMakeCustomEmoji(@NonNull String filePath, @NonNull String emojiName) {
        if (mNativeHandle == 0) {
            return null;
        }
        return uploadAndMakeCustomEmojiImpl(mNativeHandle, filePath, emojiName);
    }

    /** Deletes the sticker; the request id, or null. */
    @Nullable
    public String deleteCustomEmoji(@NonNull IMProtos.StickerInfo sticker) {
        if (mNativeHandle == 0) {
            return null;
        }
        return deleteCustomEmojiImpl(mNativeHandle, sticker.toByteArray());
    }

    /** Asks the server for the stickers the filter names; the request id, or null. */
    @Nullable
    public String searchCustomEmojiFromWeb(@NonNull ZMsgProtos.CustomEmojiSearchFilter filter) {
        if (mNativeHandle == 0) {
            return null;
        }
        return searchCustomEmojiFromWebImpl(mNativeHandle, filter.toByteArray());
    }

    private native boolean isValidCustomEmojiNameInputImpl(long handle, String name);

    private native String uploadAndMakeCustomEmojiImpl(long handle, String filePath, String emojiName);

    private native String deleteCustomEmojiImpl(long handle, byte[] sticker);

    private native String searchCustomEmojiFromWebImpl(long handle, byte[] filter);
}
