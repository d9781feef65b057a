package us.zoom.zphone.zpbx.server;

/**
 * The download of a native file object, addressed by the core's handle; IPBXFile hands it out. The handle is not
 * released here.
 */
public class IPBXFileDownloadInfo {

    private final long nativeHandle;

    public IPBXFileDownloadInfo(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
