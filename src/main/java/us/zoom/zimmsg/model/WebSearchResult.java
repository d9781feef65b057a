package us.zoom.zimmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The contacts a server (web) search returned for one keyword, kept so a screen reuses them while the keyword
 * stays the same: the keyword and each contact's info by jid, in the order they came.
 */
public class WebSearchResult {

    @Nullable
    private String key;
    @NonNull
    private final Map<String, ZmBuddyMetaInfo> items = new LinkedHashMap<>();

    @Nullable
    public String getKey() {
        return key;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public void putItem(@NonNull String jid, @NonNull ZmBuddyMetaInfo buddy) {
        items.put(jid, buddy);
    }

    @Nullable
    public ZmBuddyMetaInfo findByJid(@Nullable String jid) {
        return jid == null ? null : items.get(jid);
    }

    /** The jids of the contacts found, in the order they were put. */
    @NonNull
    public ArrayList<String> getJids() {
        return new ArrayList<>(items.keySet());
    }
}
