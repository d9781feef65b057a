/*
 * One Function1 class serves as many one-argument callbacks: each instance stores a target and a
 * kind, and invoke passes the target and its argument to the static handler that the kind selects.
 * Kinds 0 to 4 call navigation helpers, 5 to 11 classes in the zapp packages, 12
 * ZClipsMainNavPage, and 13 to 28 classes in the zimmsg packages. Any other kind reaches
 * IMShareSpaceFragment.onViewCreatedObserver. Each branch casts the target and the argument to its
 * own types, so a mismatched pair throws ClassCastException.
 */
package us.zoom.unite.navigation;

import android.graphics.drawable.BitmapDrawable;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavGraphBuilder;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.ActionSheetAction;
import us.zoom.proguard.DraftData;
import us.zoom.proguard.FloatingActionHandler;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.RemindersUiState;
import us.zoom.proguard.SentMessageItem;
import us.zoom.proguard.ZappComponentData;
import us.zoom.proguard.ZappPageState;
import us.zoom.proguard.ZappPageStateUpdate;
import us.zoom.zapp.customview.actionsheet.view.ZappOpenedAppListActionSheet;
import us.zoom.zapp.fragment.ZappUIComponent;
import us.zoom.zapp.jni.common.OnItemSelectCallback;
import us.zoom.zapp.jni.common.ZappCallBackUIImpl;
import us.zoom.zapp.misc.BasicModeUIMgr;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.viewmodel.ZappUIViewModel;
import us.zoom.zclips.ui.ZClipsMainNavPage;
import us.zoom.zimmsg.chats.MMBookmarkFragment;
import us.zoom.zimmsg.chats.session.ContactSelectionHelper;
import us.zoom.zimmsg.chats.session.MMGroupItemView;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.draft.MMDraftsTabViewPagerFragment;
import us.zoom.zimmsg.mentions.MentionsContext;
import us.zoom.zimmsg.mentions.MentionsHelper;
import us.zoom.zimmsg.reminder.MMRemindersFragment;
import us.zoom.zimmsg.teamchat.bookmarks.IMBookmarkFragment;
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment;
import us.zoom.zimmsg.teamchat.chatlist.MMChatListRecyclerView;
import us.zoom.zimmsg.teamchat.chatlist.starred.CLStarredFragment;
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter;
import us.zoom.zimmsg.teamchat.more.MoreTabListViewModel;
import us.zoom.zimmsg.teamchat.more.MoreTabListViewModel.TabBadgeRefreshConfig;
import us.zoom.zimmsg.teamchat.reminders.IMRemindersFragment;
import us.zoom.zimmsg.teamchat.sent.RecentSentMessagesAdapter;
import us.zoom.zimmsg.teamchat.sharedspaces.IMShareSpaceFragment;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.view.mm.MMZoomGroup;

public final class NavigationDispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke and is fixed for the life of the instance.
     */
    public final int kind;
    /**
     * Typed only as Object; each branch casts it to what its handler expects, such as a
     * SubNavigationHandler for kind 0 or a Set for kind 19.
     */
    public final Object target;

    public NavigationDispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 binds a select listener from the stored handler to the chip layout passed in.
            case 0:
                return SubNavigationHandler.invokeBindSelectListener((SubNavigationHandler) target, (ZMPrismChipTabLayout) object);
            // Kinds 1 and 2 write an id from the stored right-bar item or menu item into the
            // JSONObject argument.
            case 1:
                return DefaultDetailNavigationConfigHandler.writeNavRightItemIdData((NavigationModels.NavBarRightItem) target, (JSONObject) object);
            case 2:
                return DefaultDetailNavigationConfigHandler.writeMoreMenuItemIdData((PrismMenuItem) target, (JSONObject) object);
            // Kinds 3 and 4 hand the stored primary navigation item or BitmapDrawable to the
            // NavigationUiCallback or FloatingActionHandler argument.
            case 3:
                return NavigationHandler.wrapNavigationItem((NavigationModels.PrimaryNavigationItem) target, (NavigationUiCallback) object);
            case 4:
                return NavigationHandler.wrapFabIcon((BitmapDrawable) target, (FloatingActionHandler) object);
            // Kinds 5 to 9 take an action-sheet action, component data, an Integer selection or a
            // Boolean; the boxed types are cast directly, so a null argument reaches the handler
            // as null.
            case 5:
                return ZappOpenedAppListActionSheet.onActionSelected((ZappOpenedAppListActionSheet) target, (ActionSheetAction) object);
            case 6:
                return ZappUIComponent.applyZappContext((ZappProtos.ZappContext) target, (ZappComponentData) object);
            case 7:
                return ZappCallBackUIImpl.notifyItemSelected((OnItemSelectCallback) target, (Integer) object);
            case 8:
                return ZappCallBackUIImpl.notifyResult((androidx.compose.foundation.lazy.staggeredgrid.b_2) target, (Boolean) object);
            case 9:
                return BasicModeUIMgr.onBasicModeChanged((BasicModeUIMgr) target, (Boolean) object);
            // Kinds 10 and 11 both receive the current ZappPageState as the argument, paired with
            // a stored ZappPageState or a stored ZappPageStateUpdate.
            case 10:
                return ZappUIViewModel.mergePageState((ZappPageState) target, (ZappPageState) object);
            case 11:
                return ZappUIViewModel.applyPageStateUpdate((ZappPageStateUpdate) target, (ZappPageState) object);
            // Kind 12 passes the NavGraphBuilder argument to the stored page so it can add its
            // destinations.
            case 12:
                return ZClipsMainNavPage.buildNavGraph((ZClipsMainNavPage) target, (NavGraphBuilder) object);
            // Kinds 13 to 28 take messages, buddies, groups, reminder states and lists; kinds 14,
            // 25 and 28 pair a String argument with a stored group, draft or sent item.
            case 13:
                return MMBookmarkFragment.delegatePinMessage((MMBookmarkFragment) target, (IMProtos.PinMessageInfo) object);
            case 14:
                return MMGroupItemView.updateGroupIcon((MMZoomGroup) target, (String) object);
            case 15:
                return MMSelectRecentSessionAndBuddyFragment.dispatchIsItemPreselected((MMSelectRecentSessionAndBuddyFragment) target, (MMBuddyItem) object);
            case 16:
                return ContactSelectionHelper.isSameBuddy((MMSelectContactsListItem) target, (MMBuddyItem) object);
            case 17:
                return MMExternalRequestsFragment.onRequestsLoaded((MMExternalRequestsFragment) target, (List) object);
            case 18:
                return MMDraftsTabViewPagerFragment.onDraftsLoaded((MMDraftsTabViewPagerFragment) target, (List) object);
            case 19:
                return MentionsHelper.applyMentionSet((Set) target, (MentionsContext) object);
            // Kind 20 stores another NavigationDispatchFunction as its target, so one instance is
            // passed with the MentionsContext to MentionsHelper.
            case 20:
                return MentionsHelper.applyDispatchFunction((NavigationDispatchFunction) target, (MentionsContext) object);
            case 21:
                return MMRemindersFragment.onStateChanged((MMRemindersFragment) target, (RemindersUiState) object);
            case 22:
                return IMBookmarkFragment.applyPinMessageOf((IMBookmarkFragment) target, (IMProtos.PinMessageInfo) object);
            // Kinds 17, 18 and 26 take a raw List, whose element types are unchecked until the
            // handler reads them; kind 23 takes a Boolean.
            case 23:
                return IMCommChatListFragment.onListViewVisibilityChanged((MMChatListRecyclerView) target, (Boolean) object);
            case 24:
                return CLStarredFragment.openStarredItem((FragmentActivity) target, (ya.j) object);
            case 25:
                return IMDraftsRecyclerViewAdapter.DraftViewHolder.updateMucIconFor((DraftData) target, (String) object);
            case 26:
                return TabBadgeRefreshConfig.onTabsChanged((MoreTabListViewModel) target, (List) object);
            case 27:
                return IMRemindersFragment.onStateChanged((IMRemindersFragment) target, (RemindersUiState) object);
            case 28:
                return RecentSentMessagesAdapter.SentMessageViewHolder.updateMucIconAsync((SentMessageItem) target, (String) object);
            // Every kind outside 0 to 28, negative values included, lands here and throws
            // ClassCastException unless the target is an IMShareSpaceFragment and the argument a
            // Boolean.
            default:
                return IMShareSpaceFragment.onViewCreatedObserver((IMShareSpaceFragment) target, (Boolean) object);
        }
    }
}
