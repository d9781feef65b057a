/*
 * Wraps a native custom-emoji manager by handle, turning Java arguments into JNI calls and
 * decoding the byte arrays that native code returns as protobuf messages. Every public method
 * checks for a 0 handle first and returns null or false before touching native code. Methods that
 * receive bytes (the emoji list, emoji info and download responses) parse them with parseFrom; a
 * null result or a parse failure collapses to null. Download responses also have their result code
 * remapped through EmojiCodeConverter before being returned. UI sink callbacks are added and
 * removed by passing the callback's own native handle.
 */
package us.zoom.zmsg.ptapp.mgr;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.proguard.EmojiCodeConverter;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack;

public class CustomEmojiMgr {
    /**
     * In the shown code only the constructor assigns this field. A value of 0 disables every
     * method of the class.
     */
    private long mNativeHandle;

    public CustomEmojiMgr(long mNativeHandle) {
        this.mNativeHandle = mNativeHandle;
    }

    private native boolean addUISinkCallbackImpl(long nativeHandle, long callbackHandle);

    private native String deleteCustomEmojiByUserImpl(long nativeHandle, String userId);

    private native boolean removeUISinkCallbackImpl(long nativeHandle, long callbackHandle);

    private native byte[] getCustomEmojisImpl(long nativeHandle);

    private native String fetchCustomEmojisImpl(long nativeHandle, String keywords, int pageSize);

    private native byte[] getCustomEmojiInfoByFileIdImpl(long nativeHandle, String fileId);

    private native byte[] downloadCustomEmojiByFileIdImpl(long nativeHandle, String fileId, String shortCut, boolean bFirstDownload, boolean bOriginUrl);

    private native boolean createCustomEmojiFileInfoByFileIDImpl(long nativeHandle, String fileId);

    private native boolean isValidCustomEmojiNameImpl(long nativeHandle, String name);

    private native String uploadCustomEmojiImpl(long nativeHandle, String emojiName, String filePath);

    private native String searchCustomEmojiFromWebImpl(long nativeHandle, byte[] filter);

    private native byte[] downloadCustomEmojiForMsgByFileIndexImpl(long nativeHandle, byte[] clientEmoji, String fileIndex, boolean bFirstDownload);

    public boolean addUISinkCallback(@Nullable CustomEmojiSinkCallBack cb) {
        if (this.mNativeHandle == 0L) {
            return false;
        }
        // A null callback returns false without reaching native code. Otherwise the callback is
        // identified to native code by getNativeHandle(), and removeUISink passes that same value
        // to detach it.
        return cb != null ? this.addUISinkCallbackImpl(this.mNativeHandle, cb.getNativeHandle()) : false;
    }

    @Nullable
    public String deleteCustomEmojiByUser(@NonNull String userId) {
        // Returns null both for a 0 handle and for an empty user id. Otherwise the native string
        // result is passed through unchanged.
        return this.mNativeHandle == 0L ? null : (!TextUtils.isEmpty(userId) ? this.deleteCustomEmojiByUserImpl(this.mNativeHandle, userId) : null);
    }

    public boolean removeUISink(@Nullable CustomEmojiSinkCallBack cb) {
        if (this.mNativeHandle == 0L) {
            return false;
        }
        return cb != null ? this.removeUISinkCallbackImpl(this.mNativeHandle, cb.getNativeHandle()) : false;
    }

    @Nullable
    public ZMsgProtos.ZCustomEmojiInfoList getCustomEmojis() {
        if (this.mNativeHandle == 0L) {
            return null;
        }
        byte[] customEmojisBytes = this.getCustomEmojisImpl(this.mNativeHandle);
        if (customEmojisBytes == null) {
            return null;
        }
        try {
            // Malformed bytes make parseFrom throw. The catch turns that into null, the same value
            // as a missing result, so callers see a single failure value.
            return ZMsgProtos.ZCustomEmojiInfoList.parseFrom(customEmojisBytes);
        } catch (Exception ex) {
            return null;
        }
    }

    @Nullable
    public IMProtos.StickerInfoList getCustomEmojisCompat() {
        // Reuses getCustomEmojis and converts its result into the IMProtos sticker-list form, so
        // both views come from the same native data.
        ZMsgProtos.ZCustomEmojiInfoList customEmojiInfoList = getCustomEmojis();
        return EmojiCodeConverter.toStickerInfoList(customEmojiInfoList);
    }

    @Nullable
    public String fetchCustomEmojis(@NonNull String keywords) {
        if (this.mNativeHandle == 0L) {
            return null;
        }
        // The keywords go through StringUtils.safeString before crossing JNI. The page size is
        // fixed at 200 per request and cannot be changed by callers here.
        return this.fetchCustomEmojisImpl(this.mNativeHandle, StringUtils.safeString(keywords), 200);
    }

    @Nullable
    public ZMsgProtos.ZCustomEmojiInfo getCustomEmojiInfoByFileId(String fileId) {
        if (this.mNativeHandle == 0L) {
            return null;
        }
        // Unlike most methods here, fileId is passed as given, with no empty check on the Java
        // side.
        byte[] result = this.getCustomEmojiInfoByFileIdImpl(this.mNativeHandle, fileId);
        if (result == null) {
            return null;
        }
        try {
            return ZMsgProtos.ZCustomEmojiInfo.parseFrom(result);
        } catch (Exception ex) {
            return null;
        }
    }

    @Nullable
    public ZMsgProtos.RequestIdResponse downloadCustomEmoji(@NonNull String fileId, @NonNull String shortCut, boolean bFirstDownload, boolean bOriginUrl) {
        if (this.mNativeHandle == 0L) {
            return null;
        }
        byte[] result = this.downloadCustomEmojiByFileIdImpl(this.mNativeHandle, fileId, shortCut, bFirstDownload, bOriginUrl);
        if (result == null) {
            return null;
        }
        try {
            ZMsgProtos.RequestIdResponse downloadResult = ZMsgProtos.RequestIdResponse.parseFrom(result);
            // Rebuilds the response with only its code replaced by
            // EmojiCodeConverter.convertResultCode. newBuilder(downloadResult) copies every other
            // field, so the request id and other data are unchanged.
            return downloadResult != null
                    ? ZMsgProtos.RequestIdResponse
                            .newBuilder(downloadResult)
                            .setCode(EmojiCodeConverter.convertResultCode(downloadResult.getCode()))
                            .build()
                    : downloadResult;
        } catch (Exception e) {
            return null;
        }

    }

    public boolean createCustomEmojiFileInfoByFileID(@NonNull String fileId) {
        if (this.mNativeHandle == 0L) {
            return false;
        }
        // An empty file id returns false without a native call.
        return !TextUtils.isEmpty(fileId) ? this.createCustomEmojiFileInfoByFileIDImpl(this.mNativeHandle, fileId) : false;
    }

    public boolean isValidCustomEmojiName(@NonNull String name) {
        if (this.mNativeHandle == 0L) {
            return false;
        }
        // An empty name is reported as invalid without asking native code.
        return TextUtils.isEmpty(name) ? false : this.isValidCustomEmojiNameImpl(this.mNativeHandle, name);
    }

    @Nullable
    public String uploadCustomEmoji(@NonNull String filePath, @NonNull String emojiName) {
        if (this.mNativeHandle == 0L) {
            return null;
        }
        // The native method takes the emoji name first and the file path second, the reverse of
        // this method's parameters. Swapping them here would send the path as the name.
        return this.uploadCustomEmojiImpl(this.mNativeHandle, emojiName, filePath);
    }

    @Nullable
    public String searchCustomEmojiFromWeb(@NonNull ZMsgProtos.CustomEmojiSearchFilter filter) {
        if (this.mNativeHandle == 0L) {
            return null;
        }
        // The filter crosses JNI as its serialized protobuf bytes, and the native string result is
        // returned directly.
        return this.searchCustomEmojiFromWebImpl(this.mNativeHandle, filter.toByteArray());
    }

    @Nullable
    public ZMsgProtos.RequestIdResponse downloadCustomEmojiForMsgByFileIndex(@Nullable ZMsgProtos.ClientCustomEmoji clientEmoji, @NonNull String fileIndex, boolean bFirstDownload) {
        if (this.mNativeHandle == 0L) {
            return null;
        }
        // A null clientEmoji is sent as a null byte array, not an empty one, so the native side
        // receives no emoji description at all.
        byte[] result = this.downloadCustomEmojiForMsgByFileIndexImpl(this.mNativeHandle, clientEmoji != null ? clientEmoji.toByteArray() : null, fileIndex, bFirstDownload);
        if (result == null) {
            return null;
        }
        try {
            ZMsgProtos.RequestIdResponse rs = ZMsgProtos.RequestIdResponse.parseFrom(result);
            // Applies the same result-code remapping as downloadCustomEmoji, keeping all other
            // response fields.
            return rs != null
                    ? ZMsgProtos.RequestIdResponse
                            .newBuilder(rs)
                            .setCode(EmojiCodeConverter.convertResultCode(rs.getCode()))
                            .build()
                    : rs;
        } catch (Exception e) {
            return null;
        }
    }
}
