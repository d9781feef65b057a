/*
 * Binds one string to a one-argument callback shared by many unrelated features: pre-meeting list
 * semantics, navigation wrappers, Zapp page state, contact and chat matching, mentions and
 * voicemail matching. On invoke, the stored $r8$classId picks one of nineteen static targets. The
 * single argument is cast to the type that target expects, and the stored string is always passed
 * first.
 */
package us.zoom.premeeting.ui;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ChatListItem;
import us.zoom.proguard.FloatingActionHandler;
import us.zoom.proguard.NavigationSearchHandler;
import us.zoom.proguard.ZappPageState;
import us.zoom.unite.navigation.DefaultDetailNavigationConfigHandler;
import us.zoom.unite.navigation.DetailNavigationConfigHandler;
import us.zoom.unite.navigation.NavigationHandler;
import us.zoom.unite.navigation.NavigationItemsListener;
import us.zoom.unite.navigation.SubNavigationHandler;
import us.zoom.zapp.viewmodel.ZappUIViewModel;
import us.zoom.zimmsg.contacts.MMSelectContactsListItemView;
import us.zoom.zimmsg.mentions.MentionsContext;
import us.zoom.zimmsg.mentions.MentionsHelper;
import us.zoom.zimmsg.teamchat.chatlist.MMChatListRecyclerView;
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailMessageBean;
import us.zoom.zphone.zpsi.ui.mitel.VoicemailListAdapter;

public final class NavigationSemanticsFunction implements Function1 {
    public final /* synthetic */ int $r8$classId;
    /**
     * Fixed at construction and passed unchanged on every invocation of this instance.
     */
    public final /* synthetic */ String f$0;

    public /* synthetic */ NavigationSemanticsFunction(String str, int i) {
        this.$r8$classId = i;
        this.f$0 = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        String str = this.f$0;
        // Ids 0 through 17 each have their own target, and any other id, negative or above 17,
        // reaches VoicemailListAdapter.matchesVoicemail. Each branch casts the argument
        // differently, so an instance built with id 4 must be invoked with a JSONObject; passing
        // anything else there throws ClassCastException.
        switch (i) {
            // Ids 0 to 3 all take a SemanticsPropertyReceiver and apply the same string through
            // four different ZmPreMeetingListElementUI methods.
            case 0:
                return ZmPreMeetingListElementUI.applyTitleSemantics(str, (SemanticsPropertyReceiver) obj);
            case 1:
                return ZmPreMeetingListElementUI.applySubtitleSemantics(str, (SemanticsPropertyReceiver) obj);
            case 2:
                return ZmPreMeetingListElementUI.invoke$lambda$13(str, (SemanticsPropertyReceiver) obj);
            case 3:
                return ZmPreMeetingListElementUI.applyStatusSemantics(str, (SemanticsPropertyReceiver) obj);
            // Ids 4 and 9 both take a JSONObject but go to different classes:
            // SubNavigationHandler.putActionId and NavigationHandler.putStringParam.
            case 4:
                return SubNavigationHandler.putActionId(str, (JSONObject) obj);
            case 5:
                return DefaultDetailNavigationConfigHandler.setTitleOnTopBar(str, (ZMPrismDefaultTopBar) obj);
            case 6:
                return NavigationHandler.wrapDetailString$lambda$21(str, (DetailNavigationConfigHandler) obj);
            // Ids 7 and 8 both receive a NavigationItemsListener, and ids 10 and 11 both receive a
            // NavigationSearchHandler.
            case 7:
                return NavigationHandler.wrapSubNavigationItem$lambda$15(str, (NavigationItemsListener) obj);
            case 8:
                return NavigationHandler.wrapSubNavigationString$lambda$14(str, (NavigationItemsListener) obj);
            case 9:
                return NavigationHandler.putStringParam(str, (JSONObject) obj);
            case 10:
                return NavigationHandler.wrapSearchQuery$lambda$20(str, (NavigationSearchHandler) obj);
            case 11:
                return NavigationHandler.wrapSearchText$lambda$19(str, (NavigationSearchHandler) obj);
            case 12:
                return NavigationHandler.wrapFabString$lambda$22(str, (FloatingActionHandler) obj);
            // Ids 13 and 14 both receive a ZappPageState, going to mapPageState and checkPageState
            // respectively.
            case 13:
                return ZappUIViewModel.mapPageState(str, (ZappPageState) obj);
            case 14:
                return ZappUIViewModel.checkPageState(str, (ZappPageState) obj);
            // Id 15 is the only branch whose argument is itself a String, so the two strings meet
            // in matchesText.
            case 15:
                return MMSelectContactsListItemView.matchesText(str, (String) obj);
            case 16:
                return MentionsHelper.applyMention(str, (MentionsContext) obj);
            case 17:
                return MMChatListRecyclerView.matchesChatItem(str, (ChatListItem) obj);
            default:
                return VoicemailListAdapter.matchesVoicemail(str, (MitelVoicemailMessageBean) obj);
        }
    }
}
