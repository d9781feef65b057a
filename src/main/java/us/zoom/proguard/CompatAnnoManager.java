package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.feature.annotate.core.uicallback.AnnoBizApiImpl;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;

/**
 * Holds the annotation instance of the business that registered last; the render layers and
 * the annotation UI read it on every use.
 */
public class CompatAnnoManager {
    private static final String TAG = "CompatAnnoManager";

    private static final CompatAnnoManager INSTANCE = new CompatAnnoManager();

    @Nullable
    private CompatAnnoInst compatAnnoInst;

    private CompatAnnoManager() {
    }

    @NonNull
    public static CompatAnnoManager getInstance() {
        return INSTANCE;
    }

    public void register(int confInstType, @NonNull AnnoBizType bizType) {
        Logger2.info(TAG, "register confInstType=%s bizType=%s", confInstType, bizType);
        if (compatAnnoInst != null) {
            compatAnnoInst.detach();
            releaseBizApi();
        }
        compatAnnoInst = new CompatAnnoInst(new AnnoInstConfig(confInstType, bizType));
        compatAnnoInst.attach();
        AnnoManager.getInstance().setBizApi(new AnnoBizApiImpl(compatAnnoInst));
    }

    /**
     * Only the business that registered the current instance removes it.
     */
    public void unregister(@NonNull AnnoBizType bizType) {
        Logger2.info(TAG, "unregister bizType=%s", bizType);
        if (compatAnnoInst != null && compatAnnoInst.getConfig().getBizType() == bizType) {
            compatAnnoInst.detach();
            compatAnnoInst = null;
            releaseBizApi();
        }
    }

    private void releaseBizApi() {
        IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
        if (bizApi != null) {
            bizApi.release();
        }
        AnnoManager.getInstance().setBizApi(null);
    }

    @Nullable
    public CompatAnnoInst getCompatAnnoInst() {
        return compatAnnoInst;
    }

    public boolean isMatching(@Nullable AnnoInstConfig config) {
        return compatAnnoInst != null && compatAnnoInst.getConfig().equals(config);
    }

    /**
     * The instance the config names, or null when it is not the current one.
     */
    @Nullable
    public CompatAnnoInst resolve(@Nullable AnnoInstConfig config) {
        return isMatching(config) ? compatAnnoInst : null;
    }
}
