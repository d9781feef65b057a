package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.zpbx.efax.PBXFaxFileItem;
import us.zoom.zphone.zpbx.efax.PBXFaxHistoryItem;

/**
 * A sent or received fax as the core keeps it: the values of its history record, and what the
 * rows read from the core's live fax item (direction, read and sending state, file).
 */
public class FaxHistoryItem2 extends FaxHistoryItem {
    private final int type;
    @NonNull
    private final String fromNumber;
    @NonNull
    private final String toNumber;
    @NonNull
    private final String fromName;
    @NonNull
    private final String toName;
    private final int status;
    private final int pageCount;
    private final boolean isRead;
    @NonNull
    private final List<FaxNoteItem> notes;
    @NonNull
    private final String transmissionReportId;
    @NonNull
    private final FaxTransReportInfo reportInfo;
    private final boolean isFollowUp;

    public FaxHistoryItem2(@NonNull String id, long createTime, int type, @NonNull String fromNumber,
        @NonNull String toNumber, @NonNull String fromName, @NonNull String toName, int status, int pageCount,
        boolean isRead, @NonNull List<FaxNoteItem> notes, @NonNull String transmissionReportId, @NonNull FaxTransReportInfo reportInfo,
        boolean isFollowUp) {
        super(id, createTime);
        this.type = type;
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;
        this.fromName = fromName;
        this.toName = toName;
        this.status = status;
        this.pageCount = pageCount;
        this.isRead = isRead;
        this.notes = notes;
        this.transmissionReportId = transmissionReportId;
        this.reportInfo = reportInfo;
        this.isFollowUp = isFollowUp;
    }

    /** The core's live item of this fax, null when the fax data holds no such fax. */
    @Nullable
    private PBXFaxHistoryItem liveItem() {
        return CoverRepository.getFaxRecord(getId());
    }

    public int getType() {
        return type;
    }

    @NonNull
    public String getFromNumber() {
        return fromNumber;
    }

    @NonNull
    public String getToNumber() {
        return toNumber;
    }

    @NonNull
    public String getFromName() {
        return fromName;
    }

    @NonNull
    public String getToName() {
        return toName;
    }

    public int getStatus() {
        return status;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isRead() {
        return isRead;
    }

    /** The fax's notes, oldest first, as the core last synced them. */
    @NonNull
    public List<FaxNoteItem> getNotes() {
        return notes;
    }

    @NonNull
    public String getTransmissionReportId() {
        return transmissionReportId;
    }

    @NonNull
    public FaxTransReportInfo getReportInfo() {
        return reportInfo;
    }

    public boolean isFollowUp() {
        return isFollowUp;
    }

    @NonNull
    public PhoneProtos.PBXMessageContact getFromInfo() {
        return peerInfo(fromName, fromNumber);
    }

    @NonNull
    public PhoneProtos.PBXMessageContact getToInfo() {
        return peerInfo(toName, toNumber);
    }

    @NonNull
    @Override
    public String getPeerNumber() {
        return isSent() ? toNumber : fromNumber;
    }

    @NonNull
    @Override
    protected String getPeerName() {
        return isSent() ? toName : fromName;
    }

    /** The fax went out from the user (the core's direction 1, as for text messages). */
    public boolean isSent() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.getDirection() == 1;
    }

    /** The fax came in to the user. */
    public boolean isInbox() {
        return !isSent();
    }

    /** A sent fax still being sent. */
    public boolean isOutbox() {
        return isSent() && isPending();
    }

    public boolean isFailed() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isSendFailed();
    }

    public boolean isDraft() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isDraft();
    }

    /** 0 while the fax is unread. */
    public int getReadStatus() {
        PBXFaxHistoryItem item = liveItem();
        return item != null ? item.getReadStatus() : 0;
    }

    public int getSendStatus() {
        PBXFaxHistoryItem item = liveItem();
        return item != null ? item.getSendStatus() : 0;
    }

    /** How the fax was forwarded (3: saved to email). */
    public int getForwardType() {
        PBXFaxHistoryItem item = liveItem();
        return item != null ? item.getForwardType() : 0;
    }

    /** The user may act on the fax (delete, more) from its row. */
    public boolean isActionEnabled() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isActionEnabled();
    }

    public boolean isCancelDisabled() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isCancelDisabled();
    }

    /** Where the peer's number is from, shown under a number without a name. */
    @Nullable
    public String getPeerLocation() {
        PBXFaxHistoryItem item = liveItem();
        return item != null ? item.getPeerLocation() : null;
    }

    public boolean getFollowUpViewed() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isFollowUpViewed();
    }

    public boolean isFollowUpDone() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isFollowUpDone();
    }

    /** The fax's file: its download state and local path. */
    @Nullable
    public PBXFaxFileItem getFileItem() {
        PBXFaxHistoryItem item = liveItem();
        return item != null ? item.getFileItem() : null;
    }

    /** The fax is in the recently deleted folder. */
    public boolean isDeleted() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isDeleted();
    }

    /** The fax was shared with the user (a shared fax number). */
    public boolean isShared() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isShared();
    }

    /** The fax came to or went from a shared line. */
    public boolean isSharedLine() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.isSharedLine();
    }

    public boolean canDownload() {
        PBXFaxHistoryItem item = liveItem();
        return item != null && item.canDownload();
    }

    /** The pages that went out before the sending was cancelled. */
    public int getSentPageCount() {
        PBXFaxHistoryItem item = liveItem();
        return item != null ? item.getSentPageCount() : 0;
    }

    /** The first page's picture, once downloaded (CoverRepository.downloadPreview). */
    @Nullable
    public String getPreviewLocalPath() {
        PBXFaxHistoryItem item = liveItem();
        return item != null ? item.getPreviewLocalPath() : null;
    }

    public boolean hasNote() {
        return !notes.isEmpty();
    }

    /** A sending fax and one the user may not act on stay. */
    public boolean canDelete() {
        return !isPending() && isActionEnabled();
    }

    /** Types 3 and 4: the fax is being sent (FaxContactCache.isPendingFax). */
    private boolean isPending() {
        return type == 3 || type == 4;
    }
}
