package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.GroupChatQuery;

/**
 * A group chat or channel as the native core holds it, named by its group id. Every property is read
 * through the group JNI facade, so it always shows the core's current state.
 */
public class ZoomGroup {
    @NonNull
    private final String groupId;

    public ZoomGroup(@NonNull String groupId) {
        this.groupId = groupId;
    }

    @NonNull
    private static GroupChatQuery query() {
        return ZmMessageSDKMgr.INSTANCE.getChatDataSource().getGroupChatQuery();
    }

    @NonNull
    public String getGroupID() {
        return groupId;
    }

    @Nullable
    public String getGroupName() {
        return query().getGroupName(groupId);
    }

    /** A channel (a room), as opposed to a plain group chat. */
    public boolean isRoom() {
        return query().isRoom(groupId);
    }

    /** A channel anyone in the account can find and join. */
    public boolean isPublicRoom() {
        return query().isPublicRoom(groupId);
    }
}
