/*
 * Java front end for a native videomail and video-greeting service reached through a long handle.
 * Each public method checks its inputs (zero file IDs, paths rejected by StringUtils.isEmpty, null
 * protos) and the handle. If any check fails it returns 0, false or null without a native call,
 * and otherwise it passes the handle, IDs and serialized protobuf bytes to a private native
 * method. Results that come back as bytes are parsed into PhoneProtos messages, and a parse error
 * is logged and returned as null. The singleton IPBXVideomailEventSinkUI, attached by setEventSink
 * and detached by unsetEventSink, is the object whose callbacks fan download, upload, greeting and
 * attach events out to its listeners.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXVideomailAPI {

    private static final String TAG = "ISIPCallAPI";
    /**
     * Zero means there is no native API object, and every public method checks it before any
     * native call.
     */
    private long nativeHandle = 0;

    public IPBXVideomailAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Does nothing for a zero handle; otherwise it registers the shared sink, initializing it
     * first if needed.
     */
    public void setEventSink() {
        if (nativeHandle == 0) {
            return;
        }

        // All IPBXVideomailAPI instances share this one sink, because getInstance creates it once
        // and caches it in a static field.
        ISIPBaseListenerUI listener = IPBXVideomailEventSinkUI.getInstance();
        // the sink is only attached when the native listener exists or could be created
        if (listener.initialized() || listener.init() != 0) {
            // Hands the sink's native handle to this API's native object.
            setEventSinkImpl(nativeHandle, listener.getMNativeHandler());
        }
    }

    public void unsetEventSink() {
        if (nativeHandle == 0) {
            return;
        }

        IPBXVideomailEventSinkUI listener = IPBXVideomailEventSinkUI.getInstance();
        // If the sink was never initialized there is nothing to detach, so both native calls are
        // skipped.
        if (!listener.initialized()) {
            return;
        }
        // Clears the registration made by setEventSink first, and then nativeUninit releases the
        // sink's native object and stores 0 as its handle.
        clearEventSinkImpl(nativeHandle);
        listener.nativeUninit();
    }


    private native void setEventSinkImpl(long nativeHandle, long nativeSinkHandle);

    private native void clearEventSinkImpl(long nativeHandle);


    private native long createVideomailImpl(long nativeHandle, @NonNull final String filePath, @NonNull final byte[] bytes);
    /**
     * create IPBXVideomail
     */
    public long createVideomail(@Nullable final String filePath, @Nullable final PhoneProtos.CmmCallVideomailProto videomail) {
        // The checks run in the order proto, path, handle, and any failure returns 0, so callers
        // get 0 for every rejected input.
        if (videomail == null) {
            return 0;
        }

        if(StringUtils.isEmpty(filePath)) {
            return 0;
        }

        if (nativeHandle == 0) {
            return 0;
        }

        // The proto is serialized with toByteArray, and the returned long is passed through
        // unchanged.
        return createVideomailImpl(nativeHandle, filePath, videomail.toByteArray());
    }

    private native long uploadVideomailImpl(long nativeHandle, long fileId, @Nullable final byte[] params);
    /**
     * upload IPBXVideomail
     */
    public long uploadVideomail(long fileId, @Nullable final PhoneProtos.IPBXVideomailParamsProto params) {
        // A zero file ID is rejected up front, as in every method here that takes a long file ID
        // except getIPBXUploadable.
        if (fileId == 0) {
            return 0;
        }

        if (nativeHandle == 0) {
            return 0;
        }

        // Null params are not rejected; they reach native code as a null array.
        byte[] paramsBytes = null;
        if (params != null) {
            paramsBytes = params.toByteArray();
        }

        return uploadVideomailImpl(nativeHandle, fileId, paramsBytes);
    }

    private native long reUploadVideomailImpl(long nativeHandle, long fileId);
    /**
     * reupload videomail
     * @param fileId the IPBXVideomail->fileId of IPBXVideomail that go to be reuploaded.
     * @return the fileId of the re-uploadable file.
     */
    public long reUploadVideomail(long fileId) {
        if (fileId == 0) {
            return 0;
        }

        if (nativeHandle == 0) {
            return 0;
        }

        return reUploadVideomailImpl(nativeHandle, fileId);
    }


    private native boolean downloadFileImpl(long nativeHandle, long fileId, @NonNull final String savePath);
    /**
     * download a file, both videomail & greeting are supported.
     * @param fileId the IPBXVideomail->fileId of IPBXVideomail that go to be downloaded.
     */
    public boolean downloadFile(long fileId, @Nullable final String savePath) {
        // Returns false without a native call when the file ID is 0, the path fails
        // StringUtils.isEmpty, or the handle is 0; otherwise the result comes from native code.
        if (fileId == 0) {
            return false;
        }

        if(StringUtils.isEmpty(savePath)) {
            return false;
        }

        if (nativeHandle == 0) {
            return false;
        }

        return downloadFileImpl(nativeHandle, fileId, savePath);
    }

    private native boolean downloadFilePreviewImpl(long nativeHandle, long fileId, @NonNull final String savePath);
    /**
     * download file preview, both videomail & greeting are supported.
     * @param fileId the IPBXVideomail->fileId of IPBXVideomail that go to be downloaded.
     */
    public boolean downloadFilePreview(long fileId, @Nullable final String savePath) {
        if (fileId == 0) {
            return false;
        }

        if(StringUtils.isEmpty(savePath)) {
            return false;
        }

        if (nativeHandle == 0) {
            return false;
        }

        // Same guards, in the same order, as downloadFile; only the native call differs.
        return downloadFilePreviewImpl(nativeHandle, fileId, savePath);
    }


    private native byte[] getVideomailImpl(long nativeHandle, long callLogId);
    /**
     * get videomail by callLogId
     */
    @Nullable
    public PhoneProtos.IPBXVideomailProto getVideomail(long callLogId) {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] videomailBytes = getVideomailImpl(nativeHandle, callLogId);
        // Null or empty bytes give null without logging, and only a failed parse is logged.
        if (videomailBytes != null && videomailBytes.length > 0) {
            try {
                return PhoneProtos.IPBXVideomailProto.parseFrom(videomailBytes);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getVideomail]exception");
            }
        }
        return null;
    }

    /**
     * delete videos in cache
     * @param fileId the fileId of videomail or greeting
     * @return result
     */
    private native boolean deleteVideomailInCacheImpl(long nativeHandle, long fileId);
    public boolean deleteVideomailInCache(long fileId) {
        if (fileId == 0) {
            return false;
        }

        if (nativeHandle == 0) {
            return false;
        }

        return deleteVideomailInCacheImpl(nativeHandle, fileId);
    }


    private native byte[] getIPBXMyGreetingImpl(long nativeHandle);
    /**
     * get my greeting in cache
     */
    @Nullable
    public PhoneProtos.IPBXMyGreetingProto getIPBXMyGreeting() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] bytes = getIPBXMyGreetingImpl(nativeHandle);
        // Same pattern as getVideomail: missing bytes give null silently, while a parse failure is
        // logged under TAG and also gives null.
        if (bytes != null && bytes.length > 0) {
            try {
                return PhoneProtos.IPBXMyGreetingProto.parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getIPBXMyGreeting]exception");
            }
        }
        return null;
    }

    private native byte[] getIPBXCachedGreetingImpl(long nativeHandle);
    @Nullable
    public PhoneProtos.IPBXDownloadableProto getIPBXCachedGreeting() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] bytes = getIPBXCachedGreetingImpl(nativeHandle);
        if (bytes != null && bytes.length > 0) {
            try {
                return PhoneProtos.IPBXDownloadableProto.parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getIPBXCachedGreeting]exception");
            }
        }
        return null;
    }

    private native boolean downloadCachedGreetingFileImpl(long nativeHandle);
    /**
     * Unlike downloadFile, no file ID or path is passed, and only the handle is checked.
     */
    public boolean downloadCachedGreetingFile() {
        if (nativeHandle == 0) {
            return false;
        }
        return downloadCachedGreetingFileImpl(nativeHandle);
    }

    private native boolean downloadCachedGreetingFilePreviewImpl(long nativeHandle);
    public boolean downloadCachedGreetingFilePreview() {
        if (nativeHandle == 0) {
            return false;
        }
        return downloadCachedGreetingFilePreviewImpl(nativeHandle);
    }

    private native String deleteMyGreetingImpl(long nativeHandle);
    @Nullable
    public String deleteMyGreeting() {
        if (nativeHandle == 0) {
            return null;
        }
        // The native string is returned as is, and only a zero handle produces null here.
        return deleteMyGreetingImpl(nativeHandle);
    }

    private native boolean deleteMyGreetingInCacheImpl(long nativeHandle);
    public boolean deleteMyGreetingInCache() {
        if (nativeHandle == 0) {
            return false;
        }
        return deleteMyGreetingInCacheImpl(nativeHandle);
    }

    private native long createMyGreetingImpl(long nativeHandle);
    /**
     * create a video greeting, return a file id
     * @return the file id of new greeting
     */
    public long createMyGreeting() {
        if (nativeHandle == 0) {
            return 0;
        }

        return createMyGreetingImpl(nativeHandle);
    }

    private native long uploadMyGreetingImpl(long nativeHandle, @Nullable final byte[] params);
    /**
     * upload my greeting
     */
    public long uploadMyGreeting(@Nullable final PhoneProtos.IPBXVideomailParamsProto params) {
        if (nativeHandle == 0) {
            return 0;
        }
        // As in uploadVideomail, null params are forwarded as a null array.
        byte[] paramsBytes = null;
        if (params != null) {
            paramsBytes = params.toByteArray();
        }
        return uploadMyGreetingImpl(nativeHandle, paramsBytes);
    }

    private native long reUploadMyGreetingImpl(long nativeHandle);
    /**
     * reupload my greeting
     * @return the fileId of the greeting to be re-uploaded.
     */
    public long reUploadMyGreeting() {
        if (nativeHandle == 0) {
            return 0;
        }

        return reUploadMyGreetingImpl(nativeHandle);
    }

    private native boolean updateMyGreetingIdImpl(long nativeHandle);
    /**
     * update my greeting id
     * @return result
     */
    public boolean updateMyGreetingId() {
        if (nativeHandle == 0) {
            return false;
        }

        return updateMyGreetingIdImpl(nativeHandle);
    }

    private native boolean attachVideomailToCallLogImpl(long nativeHandle, long fileId);
    /**
     * associate a videomail to a call log
     * @return result
     */
    public boolean attachVideomailToCallLog(long fileId) {
        // A zero file ID or a zero handle gives false without a native call.
        if (fileId == 0) {
            return false;
        }

        if (nativeHandle == 0) {
            return false;
        }

        return attachVideomailToCallLogImpl(nativeHandle, fileId);
    }

    private native boolean setCacheGreetingFileIdImpl(long nativeHandle, @NonNull final String fileId);
    /**
     * prepare cache greeting
     * @param fileId: the greeting file id to be cached.
     * @return result
     */
    public boolean setCacheGreetingFileId(@NonNull final String fileId) {
        // Unlike the other ID-taking methods, this String file ID is not checked for emptiness;
        // only the handle is tested.
        if (nativeHandle == 0) {
            return false;
        }

        return setCacheGreetingFileIdImpl(nativeHandle, fileId);
    }

    private native String calcFileMd5Impl(long nativeHandle, @NonNull String filePath);
    @Nullable
    public String calcFileMd5(@Nullable final String filePath) {
        // A path rejected by StringUtils.isEmpty returns null before the handle is even checked,
        // and the string result itself is computed natively.
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }

        if (nativeHandle == 0) {
            return null;
        }

        return calcFileMd5Impl(nativeHandle, filePath);
    }

    private native String currentUTCTimeForVideomailImpl(long nativeHandle);
    @Nullable
    public String currentUTCTimeForVideomail() {
        if (nativeHandle == 0) {
            return null;
        }

        // Only a zero handle gives null from this method; any other result comes straight from
        // native code.
        return currentUTCTimeForVideomailImpl(nativeHandle);
    }

    private native byte[] getIPBXUploadableImpl(long nativeHandle, long fileId);
    /**
     * get the uploadable info of a file
     */
    @Nullable
    public PhoneProtos.IPBXUploadableProto getIPBXUploadable(long fileId) {
        // A fileId of 0 is not rejected here and is passed on to native code, unlike in the other
        // file-ID methods.
        if (nativeHandle == 0) {
            return null;
        }
        byte[] bytes = getIPBXUploadableImpl(nativeHandle, fileId);
        if (bytes != null && bytes.length > 0) {
            try {
                return PhoneProtos.IPBXUploadableProto.parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getUploadable]exception");
            }
        }
        return null;
    }
}
