/*
 * Declares chat-action notifications for alert changes, channel role changes, and folder create,
 * move and delete. Each passes nullable ids plus a count, role or flag to an object that is also
 * an AppBridgeActionHandler.
 */
package us.zoom.module.api.bridge.common;

import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.AppBridgeActionHandler;

public interface IGenericAppBridgeActionService extends IZmService, AppBridgeActionHandler {

    void notifyAddAvailableAlert(@Nullable String alert, boolean enable);

    void notifyRemoveAvailableAlert(@Nullable String alert,boolean enable);

    void notifyModifyMemberRoleInChannel(int role);

    void notifyCreateFolder(@Nullable String jid,@Nullable String folderId,int count);

    void notifyMoveMembersInFolder(@Nullable String jid,int count);

    void notifyDeleteMembersFromFolder(@Nullable String jid,@Nullable String folderId,int count);
}
