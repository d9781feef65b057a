/*
 * Holds no reference of its own and sends its single argument to one of thirteen static functions
 * across chat, mention, PBX, chat-mail, fax, SMS and PSI call screens, chosen by the kind given at
 * construction. Each case casts the argument to that function's parameter type and returns the
 * result unchanged, so each caller must pair a kind with the matching argument type. Kind 4, kinds
 * 7 to 11 and the default all take DocsUniteParams.
 */
package us.zoom.zimmsg.teamchat.tab;

import com.belrozo.videobox.ptapp.PhoneProtos;

import kotlin.jvm.functions.Function1;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment;
import us.zoom.zmsg.fragment.comm.MentionItem;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.util.QuickAccessKt;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.chatmail.thread.CmmChatMailSessionThreadFragment;
import us.zoom.zphone.zpbx.ui.chatmail.thread.CmmChatMailSessionThreadViewModel;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpbx.ui.sms.SmsTabFragment;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;

public final class TabFragmentDispatcher implements Function1 {
    public final int kind;

    public TabFragmentDispatcher(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return IMTabBarController.unwrapChipTab$lambda$2((ZMPrismChipTabLayout.ChipTabItem) obj);
            case 1:
                return MMCommMsgListFragment.handleMessageItem$lambda$42((ChatMessageItem) obj);
            case 2:
                return MentionItem.acceptAny((ZoomMessage) obj);
            case 3:
                // The Boolean is unboxed before the call, so a null argument throws
                // NullPointerException here, whereas kind 5 passes the boxed Boolean on unchanged.
                return QuickAccessKt.toUnit(((Boolean) obj).booleanValue());
            case 4:
                return PhonePBXTabFragment.runSessionTask$lambda$20((DocsUniteParams) obj);
            case 5:
                return CmmChatMailSessionThreadFragment.booleanChanged$lambda$22((Boolean) obj);
            case 6:
                return CmmChatMailSessionThreadViewModel.mapGroupMember((PhoneProtos.CmmChatMailGroupMemberProto) obj);
            case 7:
                return PBXFaxHistoryFragment.bindNavigationItemMenu$lambda$38((DocsUniteParams) obj);
            case 8:
                return SmsTabFragment.updateBadge$lambda$15((DocsUniteParams) obj);
            case 9:
                return PSIPhoneCallBaseFragment.hideTabBadge$lambda$15((DocsUniteParams) obj);
            case 10:
                return PSIPhoneCallBaseFragment.applyTabBadge$lambda$21((DocsUniteParams) obj);
            case 11:
                return AvayaPhoneCallFragment.dispatchInvokeOnService$lambda$5((DocsUniteParams) obj);
            // Any kind of 12 or above, or a negative kind, is routed to the Mitel handler.
            default:
                return MitelPhoneCallFragment.wrapResult$lambda$5((DocsUniteParams) obj);
        }
    }
}
