/*
 * Wraps a native file object identified by a long handle and reads each attribute through a
 * matching native call. Every getter first checks the handle and, when it is 0, returns a fixed
 * default without calling native code: false for flags, 0 for numbers, and null or the empty
 * string for text, depending on the getter. The handle is assigned only in the constructor, so an
 * instance built with 0 returns only those defaults.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

public class IPBXFile {

	private long nativeHandle;
	
	public IPBXFile(long nativeHandle) {
		this.nativeHandle = nativeHandle;
	}
	
	/**
	 * Returns null when this file's handle is 0 and also when the native call returns 0. Otherwise
	 * each call builds a new IPBXFileDownloadInfo around the returned handle.
	 */
	@Nullable
	public IPBXFileDownloadInfo getDownloadInfo() {
		if (nativeHandle == 0) {
			return null;
		}
        long downloadInfoHandle = getDownloadInfoImpl(nativeHandle);
		if(downloadInfoHandle == 0) {
			return null;
		}
		return new IPBXFileDownloadInfo(downloadInfoHandle);
	}
	
	/**
	 * Unlike getFileName, a 0 handle gives the empty string here. getMessageID,
	 * getPicturePreviewPath and getWebFileID do the same.
	 */
	@Nullable
	public String getFileExt() {
		if (nativeHandle == 0) {
			return "";
		}
		return getFileExtImpl(nativeHandle);
	}
	
	@Nullable
	public String getFileName() {
		if (nativeHandle == 0) {
			return null;
		}
		return getFileNameImpl(nativeHandle);
	}
	
	/**
	 * Size and transferred size are int values read from native code, with 0 for a 0 handle.
	 */
	public int getFileSize() {
		if (nativeHandle == 0) {
			return 0;
		}
	    return getFileSizeImpl(nativeHandle);		
	}
	
	/**
	 * 0 is also what a 0 handle returns, so a 0 state or type does not by itself show that the
	 * handle was valid.
	 */
	public int getFileTransferState() {
		if (nativeHandle == 0) {
			return 0;
		}
        return getFileTransferStateImpl(nativeHandle);		
	}
	
	public int getFileType() {
		if (nativeHandle == 0) {
			return 0;
		}
        return getFileTypeImpl(nativeHandle);		
	}
	
	@Nullable
	public String getID() {
		if (nativeHandle == 0) {
			return null;
		}
        return getIDImpl(nativeHandle);		
	}
	
	@Nullable
	public String getLocalPath() {
		if (nativeHandle == 0) {
			return null;
		}
        return getLocalPathImpl(nativeHandle);		
	}
	
	@Nullable
	public String getMessageID() {
		if (nativeHandle == 0) {
			return "";
		}
        return getMessageIDImpl(nativeHandle);		
	}
	
	@Nullable
	public String getPicturePreviewPath() {
		if (nativeHandle == 0) {
			return "";
		}
        return getPicturePreviewPathImpl(nativeHandle);		
	}
	
	@Nullable
	public String getSessionID() {
		if (nativeHandle == 0) {
			return null;
		}
        return getSessionIDImpl(nativeHandle);		
	}
	
	public long getTimeStamp() {
		if (nativeHandle == 0) {
			return 0;
		}
		return getTimeStampImpl(nativeHandle);
	}
	
	public int getTransferredSize() {
		if (nativeHandle == 0) {
			return 0;
		}
        return getTransferredSizeImpl(nativeHandle);		
	}
	
	@Nullable
	public String getWebFileID() {
		if (nativeHandle == 0) {
			return "";
		}
        return getWebFileIDImpl(nativeHandle);		
	}
	
	/**
	 * Both download flags return false for a 0 handle, so such a file reads as neither downloaded
	 * nor downloading.
	 */
	public boolean isFileDownloaded() {
		if (nativeHandle == 0) {
			return false;
		}
        return isFileDownloadedImpl(nativeHandle);		
	}

	public boolean isFileDownloading() {
		if (nativeHandle == 0) {
			return false;
		}
        return isFileDownloadingImpl(nativeHandle);		
	}

	/**
	 * The preview flags follow the same rule as the file flags but track the picture preview
	 * separately.
	 */
	public boolean isPicturePreviewDownloaded() {
		if (nativeHandle == 0) {
			return false;
		}
        return isPicturePreviewDownloadedImpl(nativeHandle);		
	}

	public boolean isPicturePreviewDownloading() {
		if (nativeHandle == 0) {
			return false;
		}
        return isPicturePreviewDownloadingImpl(nativeHandle);		
	}
	
	// native methods
    private native long getDownloadInfoImpl(long nativeHandle);
    @Nullable
    private native String getFileExtImpl(long nativeHandle);
    @Nullable
    private native String getFileNameImpl(long nativeHandle);
    private native int getFileSizeImpl(long nativeHandle);
	private native int getFileTransferStateImpl(long nativeHandle);
	private native int getFileTypeImpl(long nativeHandle);
	@Nullable
	private native String getIDImpl(long nativeHandle);
	@Nullable
	private native String getLocalPathImpl(long nativeHandle);
	@Nullable
	private native String getMessageIDImpl(long nativeHandle);
	@Nullable
	private native String getPicturePreviewPathImpl(long nativeHandle);
	@Nullable
	private native String getSessionIDImpl(long nativeHandle);
	private native long getTimeStampImpl(long nativeHandle);
	private native int getTransferredSizeImpl(long nativeHandle);
	@Nullable
	private native String getWebFileIDImpl(long nativeHandle);
	private native boolean isFileDownloadedImpl(long nativeHandle);
	private native boolean isFileDownloadingImpl(long nativeHandle);
	private native boolean isPicturePreviewDownloadedImpl(long nativeHandle);
	private native boolean isPicturePreviewDownloadingImpl(long nativeHandle);
}
