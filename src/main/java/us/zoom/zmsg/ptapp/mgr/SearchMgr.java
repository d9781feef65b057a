package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * The messenger's server-side searches in the native core (the message app API's getSearchMgr() gives its
 * handle); the answers come to IMCallbackUI with the request id.
 */
public class SearchMgr {

    private final long mNativeHandle;

    public SearchMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Searches a channel's members by the filter's keyword (page by page); the answer comes to
     * Indicate_SearchChannelMemberResponse. Null when it could not be asked.
     */
    @Nullable
    public String searchChannelMember(@NonNull IMProtos.ChannelMemberSearchFilter filter) {
        if (mNativeHandle == 0) {
            return null;
        }
        String reqId = searchChannelMemberImpl(mNativeHandle, filter.toByteArray());
        return reqId == null || reqId.isEmpty() ? null : reqId;
    }

    /**
     * Searches the contacts (and channels, as the filter says) the device knows; the answer comes to
     * Indicate_LocalSearchContactResponse. Null when it could not be asked.
     */
    @Nullable
    public String localSearchContact(@NonNull IMProtos.LocalSearchContactFilter filter) {
        if (mNativeHandle == 0) {
            return null;
        }
        String reqId = localSearchContactImpl(mNativeHandle, filter.toByteArray());
        return reqId == null || reqId.isEmpty() ? null : reqId;
    }

    /**
     * Searches all contacts on the server by the filter's keyword (of the contact types it names, for the
     * channel it names); the answer comes to Indicate_ExhaustiveSearchContactResponse. Null when it could
     * not be asked.
     */
    @Nullable
    public String exhaustiveSearchContact(@NonNull IMProtos.ExhaustiveContactSearchFilter filter) {
        if (mNativeHandle == 0) {
            return null;
        }
        String reqId = exhaustiveSearchContactImpl(mNativeHandle, filter.toByteArray());
        return reqId == null || reqId.isEmpty() ? null : reqId;
    }

    /**
     * The members found for keyword in the channel (secondaryJid: the sub-chat searched in, or null), in the
     * order the mention list shows them; types holds each jid's kind. Null when the core gave none.
     */
    @Nullable
    public IMProtos.AtMentionSortedListInfo sortChannelMemberSearchResult(@Nullable String keyword,
            @Nullable String channelId, @Nullable String secondaryJid, @NonNull List<String> jids, @NonNull int[] types) {
        if (mNativeHandle == 0) {
            return null;
        }
        byte[] data = sortChannelMemberSearchResultImpl(mNativeHandle, keyword == null ? "" : keyword,
                channelId == null ? "" : channelId, secondaryJid == null ? "" : secondaryJid, jids.toArray(new String[0]), types);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.AtMentionSortedListInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Searches the channels on the server whose name matches keyword (at most maxCount); the answer comes
     * to Indicate_SearchChannelResponse with the request id. Null when it could not be asked.
     */
    @Nullable
    public String searchChannel(@NonNull String keyword, int maxCount) {
        if (mNativeHandle == 0) {
            return null;
        }
        String reqId = searchChannelImpl(mNativeHandle, keyword, maxCount);
        return reqId == null || reqId.isEmpty() ? null : reqId;
    }

    /** As searchChannel, among the channels the user archived as well; the same answer. */
    @Nullable
    public String searchArchivedChannel(@NonNull String keyword, int maxCount) {
        if (mNativeHandle == 0) {
            return null;
        }
        String reqId = searchArchivedChannelImpl(mNativeHandle, keyword, maxCount);
        return reqId == null || reqId.isEmpty() ? null : reqId;
    }

    /**
     * Searches the messages holding keyword (in sessionId when given, else in every chat); the answer comes to
     * Indicate_SearchMessageResponse with the request id. Null when it could not be asked.
     */
    @Nullable
    public String searchMessage(@NonNull String keyword, @Nullable String sessionId) {
        if (mNativeHandle == 0) {
            return null;
        }
        String reqId = searchMessageImpl(mNativeHandle, keyword, sessionId == null ? "" : sessionId);
        return reqId == null || reqId.isEmpty() ? null : reqId;
    }

    /**
     * Searches the files whose name holds keyword (in sessionId when given); the answer comes to
     * Indicate_SearchFileResponse with the request id. Null when it could not be asked.
     */
    @Nullable
    public String searchFile(@NonNull String keyword, @Nullable String sessionId) {
        if (mNativeHandle == 0) {
            return null;
        }
        String reqId = searchFileImpl(mNativeHandle, keyword, sessionId == null ? "" : sessionId);
        return reqId == null || reqId.isEmpty() ? null : reqId;
    }

    /**
     * Searches the messages senderJid sent before beforeTime (0: the latest), at most count of them, newest
     * first; the answer comes to Indicate_SearchMessageBySenderResponse with the request id. Null when it could
     * not be asked.
     */
    @Nullable
    public String searchMessageBySender(@NonNull String senderJid, long beforeTime, int count) {
        if (mNativeHandle == 0) {
            return null;
        }
        String reqId = searchMessageBySenderImpl(mNativeHandle, senderJid, beforeTime, count);
        return reqId == null || reqId.isEmpty() ? null : reqId;
    }

    /** Whether the account's settings let the user search the messages they sent (the Sent page). */
    public boolean isSearchMessageBySenderEnabled() {
        return mNativeHandle != 0 && isSearchMessageBySenderEnabledImpl(mNativeHandle);
    }

    private native String searchMessageBySenderImpl(long handle, @NonNull String senderJid, long beforeTime, int count);

    private native boolean isSearchMessageBySenderEnabledImpl(long handle);

    private native String localSearchContactImpl(long handle, @NonNull byte[] filter);

    private native String searchMessageImpl(long handle, @NonNull String keyword, @NonNull String sessionId);

    private native String searchFileImpl(long handle, @NonNull String keyword, @NonNull String sessionId);

    private native String searchArchivedChannelImpl(long handle, @NonNull String keyword, int maxCount);

    private native String searchChannelImpl(long handle, @NonNull String keyword, int maxCount);

    private native String exhaustiveSearchContactImpl(long handle, @NonNull byte[] filter);

    private native byte[] sortChannelMemberSearchResultImpl(long handle, @NonNull String keyword, @NonNull String channelId,
            @NonNull String secondaryJid, @NonNull String[] jids, @NonNull int[] types);

    private native String searchChannelMemberImpl(long handle, @NonNull byte[] filter);
}
