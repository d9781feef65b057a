package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.zpbx.efax.PBXFaxDraftItem;

/** A fax not sent yet: its recipients, the number it goes out from, cover, note and files. */
public class FaxDraftItem extends FaxHistoryItem {
    @NonNull
    private final List<String> recipients;
    @NonNull
    private final String coverId;
    @NonNull
    private final String note;
    @NonNull
    private final List<String> filePaths;
    @NonNull
    private final String callerNumber;

    public FaxDraftItem(@NonNull String id, long createTime, @NonNull List<String> recipients, @NonNull String coverId,
        @NonNull String note, @NonNull List<String> filePaths, @NonNull String callerNumber) {
        super(id, createTime);
        this.recipients = recipients;
        this.coverId = coverId;
        this.note = note;
        this.filePaths = filePaths;
        this.callerNumber = callerNumber;
    }

    @NonNull
    public List<String> getRecipients() {
        return recipients;
    }

    @NonNull
    public String getCoverId() {
        return coverId;
    }

    @NonNull
    public String getNote() {
        return note;
    }

    @NonNull
    public List<String> getFilePaths() {
        return filePaths;
    }

    /** The user's number the fax goes out from. */
    @NonNull
    public String getFromNumber() {
        return callerNumber;
    }

    @NonNull
    public PhoneProtos.PBXMessageContact getFromInfo() {
        return peerInfo(null, callerNumber);
    }

    /** The first recipient; a draft to several shows the first one's number. */
    @NonNull
    @Override
    public String getPeerNumber() {
        return recipients.isEmpty() ? "" : recipients.get(0);
    }

    @NonNull
    @Override
    protected String getPeerName() {
        return "";
    }

    /** The core's sending state of the draft (3 while its files upload). */
    public int getSendStatus() {
        PBXFaxDraftItem item = CoverRepository.getDraftRecord(getId());
        return item != null ? item.getSendStatus() : 0;
    }
}
