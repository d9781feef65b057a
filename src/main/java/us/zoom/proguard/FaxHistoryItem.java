package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Collection;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;

/**
 * A row of the fax lists: a sent or received fax, or a draft; it can be picked in select mode. The
 * peer's name is looked up once from the local contacts and, when they do not know the number, from
 * the phone directory search; both stay until the contacts change.
 */
public abstract class FaxHistoryItem {
    @NonNull
    private final String id;
    private final long createTime;
    private boolean selected;
    @Nullable
    private String displayName;
    @Nullable
    private String searchName;

    protected FaxHistoryItem(@NonNull String id, long createTime) {
        this.id = id;
        this.createTime = createTime;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The number of the other party: the sender of a received fax, the recipient of a sent one or a draft; empty for none. */
    @NonNull
    public abstract String getPeerNumber();

    /** The other party's name as the fax itself carries it; empty when it carries none. */
    @NonNull
    protected abstract String getPeerName();

    /** The chat contact the peer's number belongs to, null when it is none. */
    @Nullable
    public String getPeerJid() {
        return ZMPhoneSearchHelper.getInstance().getJidByNumber(getPeerNumber());
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyInfo() {
        return ZMPhoneSearchHelper.getInstance().getBuddyByNumberAndJid(getPeerJid(), getPeerNumber());
    }

    /** The peer's name: a local contact's, else the directory search's, else the fax's own; empty when none is known. */
    @NonNull
    public String getDisplayName() {
        String number = getPeerNumber();
        if (displayName == null) {
            displayName = StringUtils.isEmpty(number) ? ""
                : StringUtils.safeString(ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(number, true));
        }
        if (!displayName.isEmpty()) {
            return displayName;
        }
        if (searchName == null) {
            searchName = StringUtils.isEmpty(number) ? ""
                : StringUtils.safeString(ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(number, false));
        }
        if (!searchName.isEmpty()) {
            return searchName;
        }
        return getPeerName();
    }

    /** The peer's number as the phone screens show it; empty when the fax has none. */
    @NonNull
    public String getDisplayNumber() {
        String number = getPeerNumber();
        if (StringUtils.isEmpty(number)) {
            return "";
        }
        String formatted = PhoneNumberFormatter.formatNumber(number);
        return StringUtils.isEmpty(formatted) ? number : formatted;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    /** The local contacts did not know the peer: a later contacts load may name it. */
    public boolean needsDisplayNameRefresh() {
        return displayName != null && displayName.isEmpty();
    }

    public void clearDisplayName() {
        displayName = null;
    }

    public boolean hasSearchName() {
        return searchName != null;
    }

    public void clearSearchName() {
        searchName = null;
    }

    /** A party of the fax as the fax pages show it: its name, number and the number's type. */
    @NonNull
    protected static PhoneProtos.PBXMessageContact peerInfo(@Nullable String name, @Nullable String number) {
        return PhoneProtos.PBXMessageContact.newBuilder()
            .setDisplayName(StringUtils.safeString(name))
            .setPhoneNumber(StringUtils.safeString(number))
            .setNumberType(PhoneNumberFormatter.getNumberType(number))
            .build();
    }

    public boolean matchesJids(@NonNull Collection<String> jids) {
        String jid = getPeerJid();
        return jid != null && jids.contains(jid);
    }

    public boolean matchesNumbers(@NonNull Collection<String> numbers) {
        return numbers.contains(getPeerNumber());
    }
}
