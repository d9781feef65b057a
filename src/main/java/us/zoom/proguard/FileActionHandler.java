package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.IMContentFileViewerFragment;
import us.zoom.zimmsg.view.mm.IMOnlineFileViewerFragment;
import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

/** What a click on a team chat file leads to, and the file's preview page. */
public final class FileActionHandler {

    private static final FileActionHandler INSTANCE = new FileActionHandler();

    private FileActionHandler() {
    }

    public static FileActionHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the file with this web file id, of a type the app does not show itself, can be opened from its
     * page: it is not downloaded yet (the page downloads it) or an app on the device opens the downloaded copy.
     */
    public boolean openFileById(@Nullable Activity activity, @Nullable String webFileId) {
        MessengerInstance inst = ZoomMessengerHolder.getInstance();
        MMZoomFile file = AppContextBuilder.findFile(inst.getFileContentMgr(), webFileId, inst);
        if (file == null) {
            return false;
        }
        String localPath = file.getLocalPath();
        if (!file.isFileDownloaded() || StringUtils.isEmpty(localPath)) {
            return true;
        }
        return ZmMimeTypeUtils.canOpenWithApp(activity, new File(localPath));
    }

    /**
     * A file not on the device yet while the account restricts file transfer cannot be fetched: no permission.
     * Any other file goes to its preview page.
     */
    @NonNull
    public OnClickFileResult resolveClickResult(@Nullable Activity activity, @NonNull MMZoomFile file,
            @NonNull MessengerInstance inst) {
        if (!file.isFileDownloaded() && inst.isFileActionRestricted()) {
            return OnClickFileResult.WARNING_NO_PERMISSION;
        }
        return OnClickFileResult.TO_PREVIEW;
    }

    /**
     * Opens the preview page of the file at fileIndex of message messageId in session sessionId: the online file
     * viewer where the messenger has its document viewer app on, else the file's page.
     */
    public void previewFile(@Nullable ZMActivity activity, @Nullable String sessionId, @Nullable String messageXmppId,
            @Nullable String messageId, @Nullable String threadId, @Nullable String webFileId, boolean isGroup,
            long fileIndex, boolean isForwardedMsg) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZMsgProtos.DocumentViewAppConfig viewer = messenger == null ? null : messenger.getDocumentViewAppConfig();
        if (activity != null && viewer != null && viewer.getEnable() && !StringUtils.isEmpty(viewer.getAppId())) {
            IMOnlineFileViewerFragment.showAsActivity(activity, IMOnlineFileViewerFragment.class.getName(),
                    viewer.getAppId(), null, isGroup, webFileId, sessionId, messageXmppId, messageId, threadId, fileIndex,
                    false, isForwardedMsg);
            return;
        }
        SimpleActivity.show(activity, IMContentFileViewerFragment.class.getName(),
                MMContentFileViewerFragment.buildArguments(sessionId, messageId, threadId, webFileId, fileIndex, true), 0);
    }
}
