package us.zoom.zapp.jni.common

import us.zoom.zapp.protos.ZappProtos

/** Receives the apps (zapp) core's answers to one request; a sink overrides the answer it waits for. */
interface IZappServiceUiSink {
    /** An app's icon was downloaded to [iconDownloadPath] (null when the download failed). */
    fun _OnIconDownloaded(appId: String, iconDownloadPath: String?) {}

    /** An app's head (name and icon) arrived. */
    fun _OnGetZappHead(head: ZappProtos.ZappHead) {}
}
