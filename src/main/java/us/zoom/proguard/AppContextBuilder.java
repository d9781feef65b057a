package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;

/** Lookups of a messenger's chat content by id. */
public final class AppContextBuilder {

    private AppContextBuilder() {
    }

    /** The chat file with this web file id, read into a file item (the native object is released); null when unknown. */
    @Nullable
    public static MMZoomFile findFile(@Nullable MMFileContentMgr fileContentMgr, @Nullable String webFileId,
            @Nullable MessengerInstance inst) {
        if (fileContentMgr == null || StringUtils.isEmpty(webFileId)) {
            return null;
        }
        ZoomFile file = fileContentMgr.getFileWithWebFileID(webFileId);
        return file == null ? null : MMZoomFile.initWithZoomFileAndDestroyZoomFile(file, fileContentMgr, inst);
    }
}
