/*
 * Kotlin one-argument callback that feeds PBXChatMailGroupMemberFragment its group state, member
 * list or loading flag, picked by kind.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.zphone.zpbx.chatmail.ChatMailGroup;

public final class GroupMemberFunction implements Function1 {

    public final int kind;

    public final PBXChatMailGroupMemberFragment fragment;

    public GroupMemberFunction(PBXChatMailGroupMemberFragment pBXChatMailGroupMemberFragment, int i) {
        this.kind = i;
        this.fragment = pBXChatMailGroupMemberFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        PBXChatMailGroupMemberFragment pBXChatMailGroupMemberFragment = this.fragment;
        // Each branch calls a void fragment method and then returns Unit.INSTANCE as the
        // function's result. Kind 0 takes a ChatMailGroup, kind 1 a List, and any other kind a
        // Boolean.
        switch (i) {
            case 0:
                pBXChatMailGroupMemberFragment.bindState((ChatMailGroup) obj);
                return Unit.INSTANCE;
            case 1:
                pBXChatMailGroupMemberFragment.updateMembers((List) obj);
                return Unit.INSTANCE;
            default:
                pBXChatMailGroupMemberFragment.updateLoading((Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
