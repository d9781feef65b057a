package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * The document made from a call summary, as the core reports it (CallSummaryDocInfoProto; status 0 when
 * none was asked for): being made, ready at its link, or deleted (the user can restore it or make a new
 * one).
 */
public class DocInfoBean {
    public static final int STATUS_GENERATING = 1;
    public static final int STATUS_READY = 2;
    public static final int STATUS_DELETED = 3;

    @NonNull
    private final PhoneProtos.CallSummaryDocInfoProto info;

    public DocInfoBean(@NonNull PhoneProtos.CallSummaryDocInfoProto info) {
        this.info = info;
    }

    /** The document is being made. */
    public boolean isLoading() {
        return info.getStatus() == STATUS_GENERATING;
    }

    /** The document exists and can be opened at its link. */
    public boolean isDocReady() {
        return info.getStatus() == STATUS_READY && !StringUtils.isEmpty(info.getLink());
    }

    /** The document was deleted; it can be restored. */
    public boolean needsRecover() {
        return info.getStatus() == STATUS_DELETED;
    }

    @Nullable
    public String getLink() {
        return info.hasLink() ? info.getLink() : null;
    }
}
