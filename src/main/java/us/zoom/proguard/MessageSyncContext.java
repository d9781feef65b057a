package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * How far the core has synced the list behind a meeting chat card (its messages or its participants):
 * syncState 1 while a sync runs, whether the server has more (hasMore, from lastValue on) and whether
 * the local copy must be synced at all (needSync).
 */
public class MessageSyncContext {
    public int syncState;
    public boolean hasMore;
    public boolean needSync;
    @NonNull
    public String lastValue = "";

    @NonNull
    public static MessageSyncContext fromProto(@NonNull ZMsgProtos.MCCSyncContext proto) {
        MessageSyncContext ctx = new MessageSyncContext();
        ctx.syncState = proto.getSyncState();
        ctx.hasMore = proto.getHasMore();
        ctx.needSync = proto.getNeedSync();
        ctx.lastValue = proto.getLastValue();
        return ctx;
    }

    /** The context the core gives as bytes; null when it gives none or they do not parse. */
    @Nullable
    public static MessageSyncContext parse(@Nullable byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return fromProto(ZMsgProtos.MCCSyncContext.parseFrom(data));
        } catch (Exception e) {
            return null;
        }
    }
}
