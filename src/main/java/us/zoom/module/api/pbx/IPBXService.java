package us.zoom.module.api.pbx;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

/** The phone (PBX) module's service for other modules: SMS and file previews, call state, push-to-talk. */
public interface IPBXService extends IZmService {

    /** The PBX file of a web file id (a PBX file object), or null. */
    @Nullable
    Object getFileByWebFileIndex(@Nullable String sessionId, @Nullable String clientFileId, @Nullable String webFileId);

    void PBXContentShowAsPreview(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable String clientFileId,
            @Nullable String webFileId);

    /** Opens an SMS session; message: (message id, whether to scroll to it as a thread). */
    void PBXSMSActivityShowAsPreview(@NonNull Activity activity, @Nullable String sessionId,
            @Nullable Pair<String, Boolean> message);

    boolean hasSipCallsInCache();

    boolean needConfirmCQOptBeforeLogout();

    /** Asks the user about leaving the call queues before sign-out; onConfirmed runs once the user agrees. */
    void checkAutoOptOutCQBeforeLogout(@Nullable Activity activity, @NonNull Runnable onConfirmed);

    void startPttChannel(@Nullable String reqId, @Nullable String channelId);
}
