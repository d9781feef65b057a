package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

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

    private native String localSearchContactImpl(long handle, @NonNull byte[] filter);

    private native String searchChannelMemberImpl(long handle, @NonNull byte[] filter);
}
