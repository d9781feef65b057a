package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMsgAppNative;
import us.zoom.component.sdk.messagesdk.sink.chat.ZmImUISink;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/**
 * Stand-in for the native core's team chat search manager (the message app's getSearchMgr, ZmMsgAppNative, and
 * SearchMgr), there while a user is signed in. A search of the device's index (localSearchContact, chats when the
 * filter asks for channels) and of the server's channels (searchChannel) finds the group chats the server pushed
 * (ShadowMessengerGroups) whose name holds the keyword, ignoring case, at most the count asked; the core knows no
 * contacts. Each answer comes, on the main thread, through ZmImUISink with the request id:
 * Indicate_LocalSearchContactResponse with the chats' ids, Indicate_SearchChannelResponse (result 0) with their ids
 * and names.
 */
public final class ShadowMessengerSearch {
    private static int requests;

    private ShadowMessengerSearch() {
    }

    @Implements(ZmMsgAppNative.class)
    public static class ShadowMsgApp {
        @Implementation
        protected long getSearchMgrImpl() {
            return NativeCore.isSignedIn() ? 1 : 0;
        }
    }

    @Implements(SearchMgr.class)
    public static class ShadowSearchMgr {
        @Implementation
        protected String localSearchContactImpl(long handle, byte[] filter) {
            IMProtos.LocalSearchContactFilter search;
            try {
                search = IMProtos.LocalSearchContactFilter.parseFrom(filter);
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
            String reqId = "local-search-" + (++requests);
            IMProtos.ContactSearchResponse.Builder found = IMProtos.ContactSearchResponse.newBuilder();
            if (search.getNeedSearchChannel()) {
                found.addAllJid(ShadowMessengerGroups.named(search.getKeyWord(), search.getMaxCount()).keySet());
            }
            byte[] response = found.build().toByteArray();
            new Handler(Looper.getMainLooper()).post(() ->
                    ZmImUISink.INSTANCE.Indicate_LocalSearchContactResponse(reqId, response));
            return reqId;
        }

        @Implementation
        protected String searchChannelImpl(long handle, String keyword, int maxCount) {
            String reqId = "search-channel-" + (++requests);
            IMProtos.ChannelSearchResponse.Builder found = IMProtos.ChannelSearchResponse.newBuilder();
            for (Map.Entry<String, String> group : ShadowMessengerGroups.named(keyword, maxCount).entrySet()) {
                found.addChannelInfo(IMProtos.ChannelSearchResult.newBuilder().setChannelId(group.getKey())
                        .setName(group.getValue()));
            }
            byte[] response = found.build().toByteArray();
            new Handler(Looper.getMainLooper()).post(() ->
                    ZmImUISink.INSTANCE.Indicate_SearchChannelResponse(reqId, 0, response));
            return reqId;
        }
    }
}
