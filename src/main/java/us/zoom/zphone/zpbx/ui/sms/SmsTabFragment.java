/*
 * The SMS tab of a navigation shell, built on PhonePBXSmsFragment. It adds a floating button and a
 * more-menu entry that both open the new-message screen, a search bar that opens search, and an
 * unread badge on its navigation tab. A message event listener is registered in onViewCreated and
 * removed in onDestroyView. Each unread-count change from that listener, and each
 * refreshUnreadCount call, updates the badge through updateTxtSmsBubble.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.ptapp.PhoneProtos;

import kotlin.Unit;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.AppContext3;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FloatingActionProvider;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.MenuItemIcon;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.NavigationFragmentHandler;
import us.zoom.proguard.NavigationTabData;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTopBarViewInNavView;
import us.zoom.zphone.zpbx.ui.sms.view.PhonePbxSMSTopBarBannerView;

public class SmsTabFragment extends PhonePBXSmsFragment implements FloatingActionProvider, MoreMenuProvider, NavigationFragmentHandler, ActivityProvider, SearchBarOwner {
    /**
     * The id of the new-SMS menu entry; onCreateMenuItems and onMenuItemClick use the same value
     * 1.
     */
    private static final int MENU_ID_NEW_SMS = 1;

    /**
     * Kept in a field so that onDestroyView can remove the same instance that onViewCreated added.
     */
    @NonNull
    private final IPBXMessageEventSinkUI.Listener messageEventListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onSessionUnreadCountChanged(@Nullable PhoneProtos.PBXSessionUnreadCountList unreadCounts) {
            // Lets the base listener handle the change first, then refreshes this tab's badge.
            super.onSessionUnreadCountChanged(unreadCounts);
            SmsTabFragment.this.updateTxtSmsBubble();
        }
    };

    // Shows the unread SMS count on the tab, or a dot when no count is available.
    private static Unit applyUnreadBadge(DocsUniteParams params) {
        int homeTabSmsCount = CmmSIPMessageManager.getInstance().getUnreadSMSCountForHomeTab();
        NavigationTabData tabData = params.getItem().getTabData();
        // Worked cases: a count of 5 shows the number 5; -1 shows a dot stored with count 1; 0
        // with an unread session shows a dot; 0 without one shows the number 0.
        if (homeTabSmsCount < 0 || (homeTabSmsCount == 0 && CmmSIPMessageManager.getInstance().hasUnreadSession())) {
            tabData.setBadgeStyle(NotifierBadgeStyle.DOT);
            tabData.setBadgeCount(1);
        } else {
            tabData.setBadgeStyle(NotifierBadgeStyle.NUMBER);
            tabData.setBadgeCount(homeTabSmsCount);
        }
        // Returns Unit because the method is passed as a Kotlin function to
        // workWithNavigationItem.
        return Unit.INSTANCE;
    }

    @NonNull
    private PrismMenuItem createMenuItem(int id, @StringRes int titleRes, @DrawableRes int iconRes) {
        PrismMenuItem prismMenuItem = new PrismMenuItem(getString(titleRes));
        prismMenuItem.setId(id);
        prismMenuItem.setIcon(new MenuItemIcon(iconRes));
        return prismMenuItem;
    }

    /**
     * On phones the inherited top bar is hidden (8 is View.GONE). In tablet mode it is left
     * unchanged.
     */
    @Override
    public void updateTitleBar() {
        if (!ZmDeviceUtils.inTabletMode()) {
            View view = this.topBarLayout;
            if (view != null) {
                view.setVisibility(8);
            }
        }
    }

    @Override
    public void refreshUnreadCount() {
        super.refreshUnreadCount();
        updateTxtSmsBubble();
    }

    /**
     * Does nothing unless the host is a ZMActivity and SMS is enabled. Otherwise it calls
     * PBXSMSActivity.showAsToNumbers with null as the second argument.
     */
    public void openNewSms() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity) || !FeatureToggle.isSmsEnabled()) {
            return;
        }
        PBXSMSActivity.showAsToNumbers((ZMActivity) activity, null);
    }

    public void updateTxtSmsBubble() {
        // Skips the update when the fragment is not added, SMS is disabled, or the device is in
        // tablet mode, which matches where the floating button is hidden.
        if (!isAdded() || !FeatureToggle.isSmsEnabled() || ZmDeviceUtils.inTabletMode()) {
            return;
        }
        // Passes this fragment and applyUnreadBadge to AppContext3.workWithNavigationItem, along
        // with a string naming this method.
        AppContext3.workWithNavigationItem(this, "SmsTabFragment.updateTxtSmsBubble", SmsTabFragment::applyUnreadBadge);
    }

    @Override
    @NonNull
    public String fabContentDescription() {
        return StringUtils.safeString(AppContextHolder.getString(AppResources.string.zm_pbx_tab_menu_new_sms_901290));
    }

    @Override
    @NonNull
    public List<List<PrismMenuItem>> onCreateMenuItems(@NonNull Fragment fragment, @NonNull ActionMenu menu) {
        // Always returns exactly one group. That group is empty when SMS is disabled.
        List<List<PrismMenuItem>> menuGroups = new ArrayList<>();
        List<PrismMenuItem> menuItems = new ArrayList<>();
        if (FeatureToggle.isSmsEnabled()) {
            menuItems.add(createMenuItem(1, AppResources.string.zm_pbx_tab_menu_new_sms_901290, AppResources.drawable.zm_ic_pbx_tab_menu_new_sms));
        }
        menuGroups.add(menuItems);
        return menuGroups;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CmmSIPMessageManager.getInstance().removeMessageEventListener(this.messageEventListener);
    }

    @Override
    public void onFloatingActionClicked() {
        openNewSms();
    }

    @Override
    public void onLoggedIn() {
    }

    @Override
    public void onLoggedOut() {
    }

    @Override
    public void onMenuItemClick(@NonNull Fragment fragment, @NonNull PrismMenuItem menuItem) {
        if (menuItem.getId() == 1) {
            openNewSms();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without a front activity the method returns before adjusting the top bar and before
        // adding the message listener, so that listener sends no badge updates for this view.
        if (ZMActivity.getFrontActivity() == null) {
            return;
        }
        View panel = this.topBarLayout;
        if (panel != null) {
            // Replaces only the top padding with the medium padding size and keeps the other three
            // sides.
            panel.setPadding(panel.getPaddingLeft(), getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_medium_size), panel.getPaddingRight(), panel.getPaddingBottom());
        }
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        Activity imActivity = mainService == null ? null : mainService.getIMActivity();
        PhonePBXTopBarViewInNavView topBar = this.topBarInNavView;
        if (topBar != null && imActivity != null) {
            // The banner is created with the IM activity from IMainService rather than this
            // fragment's activity. It is skipped when the service, that activity or the top bar is
            // missing.
            PhonePbxSMSTopBarBannerView bannerView = new PhonePbxSMSTopBarBannerView(imActivity, PhonePbxSMSTopBarBannerView.Type.SMS_TAB_BANNER);
            topBar.setShowView(bannerView);
            // 0 is View.VISIBLE.
            topBar.setVisibility(0);
        }
        CmmSIPMessageManager.getInstance().addMessageEventListener(this.messageEventListener);
    }

    @Override
    public void onSearch(String query) {
        // Ignores the query and opens the inherited search.
        openSearch();
    }

    @Override
    public boolean shouldShowFakeSearchBar() {
        return true;
    }

    @Override
    public boolean shouldShowFloatingActionButton() {
        // Hides the floating button in tablet mode, just as updateTxtSmsBubble skips the badge
        // there.
        return !ZmDeviceUtils.inTabletMode();
    }

    @Override
    public boolean shouldShowMoreMenu() {
        return true;
    }
}
