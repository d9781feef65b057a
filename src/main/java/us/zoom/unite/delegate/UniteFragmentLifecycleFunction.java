/*
 * Serves as a single no-argument function that, when invoked, calls one of thirty static methods
 * across web view, Zapp, team chat, messaging and phone screens and returns that method's result.
 * The $r8$classId given at construction picks the method, and f$0 is the one argument it is called
 * with. Nothing is stored between calls, so one instance gives a fresh call on every invoke.
 */
package us.zoom.unite.delegate;

import kotlin.jvm.functions.Function0;

import us.zoom.videomeetings.databinding.ZmItemViewSentMessageNewBinding;
import us.zoom.zapp.customview.actionsheet.view.ZappOpenedAppListActionSheet;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.fragment.ZappLauncherComponent;
import us.zoom.zapp.viewmodel.ZappAppInstViewModelHelper;
import us.zoom.zapp.viewmodel.ZappExternalViewModel;
import us.zoom.zimmsg.chats.MMBookmarkFragment;
import us.zoom.zimmsg.draft.MMDraftsFragment;
import us.zoom.zimmsg.folder.MMFolderMembersFragment;
import us.zoom.zimmsg.folder.MMFoldersFragment;
import us.zoom.zimmsg.mentions.MentionsHelper;
import us.zoom.zimmsg.reminder.MMRemindersFragment;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zimmsg.teamchat.bookmarks.IMBookmarkFragment;
import us.zoom.zimmsg.teamchat.chatlist.meetingchats.CLMeetingChatCallReceiver;
import us.zoom.zimmsg.teamchat.sent.RecentSentMessagesAdapter;
import us.zoom.zimmsg.teamchat.sharedspaces.IMShareSpaceChannelsFragment;
import us.zoom.zimmsg.teamchat.tab.IMTabBarController;
import us.zoom.zmsg.list.AbsMultiTabFragment;
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment;
import us.zoom.zmsg.view.viewpager.FragmentPagerStateAdapter;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailContactSelectFragment;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailGroupMemberFragment;
import us.zoom.zphone.zpbx.ui.chatmail.thread.CmmChatMailSessionThreadFragment;
import us.zoom.zphone.zpbx.ui.efax.view.FaxDetailsFragment;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptFragment;
import us.zoom.zphone.zpbx.voicemail.external.chat.PBXVoicemailChatCoverView;

public final class UniteFragmentLifecycleFunction implements Function0 {
    /**
     * Picks the target method. Values 0 to 28 are matched explicitly, and every other value falls
     * to the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The single argument for the chosen method. It is cast to that method's parameter type only
     * inside invoke, so an id paired with the wrong object throws ClassCastException on the first
     * invoke.
     */
    public final /* synthetic */ Object f$0;

    /**
     * The argument order is object then id, the reverse of the field declarations.
     */
    public /* synthetic */ UniteFragmentLifecycleFunction(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        // Each case returns the static method's result as an Object. Callers must cast it back to
        // what the chosen method produces.
        switch (i) {
            case 0:
                return ZmUnifyWebViewNewWindow.getWebViewId$lambda$0((ZmUnifyWebViewNewWindow) obj);
            case 1:
                return ZmUniteWebViewDialog.getViewModelFactory$lambda$11((ZmUniteWebViewDialog) obj);
            case 2:
                return ZappOpenedAppListActionSheet.onCreate$lambda$5((ZappOpenedAppListActionSheet) obj);
            case 3:
                return ZappLauncherComponent.resolveStartPageType$lambda$0((ZappLauncherComponent) obj);
            case 4:
                return ZappExternalViewModel.getExternalApp$lambda$4((ZappExternalViewModel) obj);
            case 5:
                // The object for id 5 is a ZappAppInst, not the helper class whose static method
                // is called.
                return ZappAppInstViewModelHelper.getAppInstInfo$lambda$0((ZappAppInst) obj);
            case 6:
                return MMBookmarkFragment.onViewCreated$lambda$1((MMBookmarkFragment) obj);
            case 7:
                return MMDraftsFragment.onCreateView$lambda$1((MMDraftsFragment) obj);
            case 8:
                return MMFolderMembersFragment.onCreate$lambda$0((MMFolderMembersFragment) obj);
            case 9:
                return MMFoldersFragment.onViewCreated$lambda$0((MMFoldersFragment) obj);
            case 10:
                // Ids 10 and 11 use the folderv2 classes, which share simple names with the
                // classes in ids 8 and 9. The fully qualified casts keep the two apart.
                return us.zoom.zimmsg.folderv2.MMFolderMembersFragment.setupBackPageAction$lambda$0((us.zoom.zimmsg.folderv2.MMFolderMembersFragment) obj);
            case 11:
                return us.zoom.zimmsg.folderv2.MMFoldersFragment.maybeDismissFragment$lambda$0((us.zoom.zimmsg.folderv2.MMFoldersFragment) obj);
            case 12:
                return MentionsHelper.getList$lambda$0((MentionsHelper) obj);
            case 13:
                return MMRemindersFragment.onCreateView$lambda$1((MMRemindersFragment) obj);
            case 14:
                return IMSearchTabFragment.onDestroyView$lambda$14((IMSearchTabFragment) obj);
            case 15:
                return IMBookmarkFragment.onViewCreated$lambda$0((IMBookmarkFragment) obj);
            case 16:
                return CLMeetingChatCallReceiver.onReceive$lambda$0((CLMeetingChatCallReceiver) obj);
            case 17:
                // Id 17 takes the item view binding rather than the view holder or adapter.
                return RecentSentMessagesAdapter.SentMessageViewHolder.initAvatarController$lambda$2((ZmItemViewSentMessageNewBinding) obj);
            case 18:
                return IMShareSpaceChannelsFragment.onViewCreated$lambda$0((IMShareSpaceChannelsFragment) obj);
            case 19:
                return IMTabBarController.onResume$lambda$1((IMTabBarController) obj);
            case 20:
                return AbsMultiTabFragment.onViewCreated$lambda$0((AbsMultiTabFragment) obj);
            case 21:
                return MMTranslationActionBottomSheetFragment.viewModel_delegate$lambda$0((MMTranslationActionBottomSheetFragment) obj);
            case 22:
                // Id 22 calls a static getCount that takes the adapter as its argument.
                return FragmentPagerStateAdapter.getCount((FragmentPagerStateAdapter) obj);
            case 23:
                return PhoneSettingCallForwardFragment.onViewCreated$lambda$7((PhoneSettingCallForwardFragment) obj);
            case 24:
                return PBXChatMailContactSelectFragment.onActivityCreated$lambda$1((PBXChatMailContactSelectFragment) obj);
            case 25:
                return PBXChatMailGroupMemberFragment.viewModel_delegate$lambda$0((PBXChatMailGroupMemberFragment) obj);
            case 26:
                return CmmChatMailSessionThreadFragment.onViewCreated$lambda$0((CmmChatMailSessionThreadFragment) obj);
            case 27:
                return FaxDetailsFragment.runDeleteActionAsync$lambda$8((FaxDetailsFragment) obj);
            case 28:
                return PBXLiveTranscriptFragment.onViewCreated$lambda$0((PBXLiveTranscriptFragment) obj);
            // Any id of 29 or more, or a negative id, reaches the voicemail cover view method.
            default:
                return PBXVoicemailChatCoverView.attachCoverView$lambda$0((PBXVoicemailChatCoverView) obj);
        }
    }
}
