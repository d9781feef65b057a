/*
 * Builds a ZmNavigationSupervisor on a plain FragmentActivity with the navigation container layout
 * and registers test pages through addItem. The activity-scoped NavigationViewModel is then used
 * to drive and observe navigation: current id, tabs, page fragments, sign-in and back. Pages are
 * empty PageFragment instances, so the checks are about the supervisor's rules, not page content.
 * Every change is followed by idling the main looper, since tab and fragment updates are posted.
 * setUp and tearDown both destroy the process-wide internal view model so no tab order carries
 * over between tests.
 */
package us.zoom.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import us.zoom.proguard.NavigationTabData;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.NavigationContainerBinding;

/** The main screen's navigation rules: tab switching opens the tab's page; back goes through the page's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ZmNavigationSupervisorTest {

    /**
     * A page with no layout resource that returns an empty FrameLayout, so it gets a view and can
     * reach the resumed state like a real page.
     */
    public static class PageFragment extends Fragment {
        public PageFragment() {
            super(0);
        }

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            return new FrameLayout(inflater.getContext());
        }
    }

    /**
     * The bare activity that hosts the navigation container layout in place of the main screen.
     */
    private FragmentActivity activity;
    /**
     * Built on the activity; it owns the container, the tabs controller and the More sheet used
     * below.
     */
    private ZmNavigationSupervisor supervisor;
    /**
     * Fetched after the first two pages are added, from the same activity-scoped provider the
     * supervisor shares.
     */
    private NavigationViewModel viewModel;
    private NavigationContainerBinding binding;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The internal view model outlives screens until sign-out: each test starts with a fresh one.
        ZmNavigationInternalViewModel.Companion.getLifecycleObserver().onStateChanged(activity, Lifecycle.Event.ON_DESTROY);
        binding = NavigationContainerBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        // The lambda returns Unit.INSTANCE because the supervisor's callback is a Kotlin function
        // type.
        supervisor = new ZmNavigationSupervisor(activity, context -> Unit.INSTANCE);
        // Meetings is added first and becomes the current page, as the first test asserts.
        addPage("meetings", R.string.zm_msg_no_meetings_981625);
        addPage("chat", R.string.zm_btn_chat_109011);
        idle();
        // Idling first lets the added pages settle before the view model is read.
        viewModel = new ViewModelProvider(activity).get(NavigationViewModel.class);
    }

    @org.junit.After
    public void tearDown() {
        // ... and leaves none behind: a reordered bar would otherwise stay for the next test's main screen.
        ZmNavigationInternalViewModel.Companion.getLifecycleObserver().onStateChanged(activity, Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Registers an always-enabled leaf page with a tab using the shared icon and a page that
     * builds a PageFragment; the name resource only needs to exist, several pages reuse the same
     * one.
     */
    private void addPage(String uniqueId, int name) {
        supervisor.addItem(uniqueId, name, NavigationItemId.Companion.newLeafItemId(), () -> false, (item, data) -> {
            data.setIsEnabled(() -> true);
            data.setItemTab(new NavigationTab.NavigationTabBuilder(item).setIcon(R.drawable.zm_ic_more).build());
            data.setItemPage(new NavigationPage.NavigationPageBuilder(item).build(PageFragment::new));
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs all work posted to the main looper, where tab and fragment changes land.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectingATabOpensItsPage() {
        assertEquals("meetings", viewModel.getCurrentUniqueId());
        Fragment meetings = viewModel.getFragment("meetings");
        assertNotNull(meetings);
        // The page fragment carries its own unique id in its arguments under "unique.id".
        assertEquals("meetings", meetings.requireArguments().getString("unique.id"));

        // Empty extras mean the page opens with no arguments beyond its id.
        viewModel.navigateTo("chat", ZmNavigationViewModel.Companion.getEmptyExtras());
        idle();

        assertEquals("chat", viewModel.getCurrentUniqueId());
        NavigationTabData chatTab = viewModel.getCurrentTabItem();
        // Switching moves the checked state: Chat's tab is checked and Meetings' is not.
        assertTrue(((NavigationTab) chatTab).isChecked());
        assertFalse(((NavigationTab) viewModel.getItem("meetings").getItemTab()).isChecked());
        Fragment chat = viewModel.getFragment("chat");
        assertNotNull(chat);
        assertTrue(chat.isResumed());
        // The resuming fragment reported by the view model is the very instance just opened.
        assertSame(chat, viewModel.getResumingFragment());
    }

    @Test
    public void tabsBeyondTheHomeCountGoToTheMoreSheetUntilReordered() {
        addPage("phone", R.string.zm_btn_chat_109011);
        addPage("contacts", R.string.zm_btn_chat_109011);
        addPage("docs", R.string.zm_btn_chat_109011);
        // The More item is what makes a fifth entry in the bar and the sheet behind it.
        supervisor.addMoreItem(R.string.zm_btn_chat_109011, 0);
        idle();
        ZmNavigationTabsController tabs = supervisor.getContainer().getTabsController();
        NavigationMoreSheet sheet = supervisor.getContainer().getMoreSheet();
        // Four tabs fit the bar; the fifth waits in the more sheet behind the "More" tab.
        assertEquals(5, binding.navigationTabs.getNavigationItems().size());
        assertEquals(1, sheet.getTabs().size());
        NavigationTab docs = sheet.getTabs().iterator().next();
        assertEquals("docs", docs.getOwner().getUniqueId());

        // "More" opens the sheet; choosing its tab opens that page and closes the sheet.
        binding.navigationTabs.selectIndex(4);
        idle();
        assertTrue(sheet.isShowing());
        // The sheet's listener is called directly, the same path a tap on its row takes.
        sheet.getOnMoreTabSelectListener().onTabSelected(docs);
        idle();
        assertEquals("docs", viewModel.getCurrentUniqueId());
        assertNotNull(viewModel.getFragment("docs"));
        assertFalse(sheet.isShowing());

        // Confirming a new order in the reorder sheet puts "docs" first and keeps three in the bar.
        java.util.List<us.zoom.proguard.NavigationMenuItem> order = new java.util.ArrayList<>();
        // Priorities fall by one per page in list order, so docs gets 255, meetings 254, down to
        // contacts at 251, giving docs the highest.
        int priority = 255;
        for (String id : new String[] {"docs", "meetings", "chat", "phone", "contacts"}) {
            order.add(us.zoom.proguard.NavigationItemMapper.map(viewModel.getItem(id)));
            order.get(order.size() - 1).setPriority(priority--);
        }
        // The 3 is how many pages the bar keeps: docs, meetings and chat go in the bar, phone and
        // contacts go to the sheet.
        ZmNavigationInternalViewModel.Companion.getInstance().reorderTo(3, order);
        idle();

        assertEquals("docs", tabs.getTabs().get(0).getOwner().getUniqueId());
        // Four entries are three page tabs plus More, and the sheet now holds the other two pages.
        assertEquals(4, binding.navigationTabs.getNavigationItems().size());
        assertEquals(2, sheet.getTabs().size());
        // Docs must not end up in both the bar and the sheet at once.
        assertFalse(tabs.containsTab(docs) && sheet.containsTab(docs));
    }

    @Test
    public void aPageThatNeedsSignInGetsItsTabOnceSignedIn() {
        supervisor.addItem("phone", R.string.zm_btn_chat_109011, NavigationItemId.Companion.newLeafItemId(), () -> false,
                (item, data) -> {
                    data.setIsEnabled(() -> true);
                    data.setItemTab(new NavigationTab.NavigationTabBuilder(item).setIcon(R.drawable.zm_ic_more).build());
                    // This page's fragment may only be created after sign-in, so its tab stays out
                    // of the bar until user data arrives.
                    data.setItemPage(new NavigationPage.NavigationPageBuilder(item).setMustCreateFragmentAfterLogin()
                            .build(PageFragment::new));
                    return Unit.INSTANCE;
                });
        idle();
        ZmNavigationTabsController tabs = supervisor.getContainer().getTabsController();
        NavigationTabData phoneTab = viewModel.getItem("phone").getItemTab();
        assertFalse(tabs.containsTab(phoneTab));

        // Setting user data acts as signing in; after the idle the phone tab is in the bar and can
        // be navigated to.
        viewModel.setUserData(new us.zoom.proguard.ZmUserLoginData("jid@xmpp", "User", null, "user-id"));
        idle();
        assertTrue(tabs.containsTab(phoneTab));
        viewModel.navigateTo("phone", ZmNavigationViewModel.Companion.getEmptyExtras());
        idle();

        assertEquals("phone", viewModel.getCurrentUniqueId());
        Fragment phone = viewModel.getFragment("phone");
        assertNotNull(phone);
        assertTrue(phone.isResumed());
    }

    @Test
    public void backGoesThroughTheShownPagesOwnScreens() {
        NavigationPage meetings = (NavigationPage) viewModel.getItem("meetings").getItemPage();
        ZmNavigationParentFragment parent = meetings.getParentFragment();
        assertNotNull(parent);
        // A detail screen pushed on the page's own child stack must register a back callback on
        // the activity.
        parent.getChildFragmentManager().beginTransaction()
                .replace(R.id.navigation_fragment, new PageFragment(), "detail")
                .addToBackStack(null)
                .commit();
        idle();
        assertTrue(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());

        // One back press pops the detail screen and keeps Meetings current rather than leaving the
        // page.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();

        assertEquals(0, parent.getChildFragmentManager().getBackStackEntryCount());
        assertNotNull(viewModel.getFragment("meetings"));
        assertEquals("meetings", viewModel.getCurrentUniqueId());
        // With the child stack empty no callback stays enabled, so a further back would reach the
        // activity.
        assertFalse(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
    }

    @Test
    public void navigatingBackGoesThroughTheShownPagesOwnScreensAndKeepsTheUserSignedIn() {
        viewModel.setUserData(new us.zoom.proguard.ZmUserLoginData("jid@xmpp", "User", null, "user-id"));
        idle();
        NavigationPage meetings = (NavigationPage) viewModel.getItem("meetings").getItemPage();
        ZmNavigationParentFragment parent = meetings.getParentFragment();
        assertNotNull(parent);
        parent.getChildFragmentManager().beginTransaction()
                .replace(R.id.navigation_fragment, new PageFragment(), "detail")
                .addToBackStack(null)
                .commit();
        idle();

        // navigateBack goes through the same child stack and must not end the signed-in session.
        viewModel.navigateBack();
        idle();

        assertEquals(0, parent.getChildFragmentManager().getBackStackEntryCount());
        assertTrue(viewModel.isSessionReady());
    }

    @Test
    public void aBottomViewClearedBeforeItShowsIsNeverShown() {
        // Setting a view and clearing it before the looper runs must leave the container empty and
        // keep the tab bar visible.
        supervisor.setCustomBottomView(new View(activity), true);
        supervisor.setCustomBottomView(null, true);
        idle();

        assertEquals(0, binding.navigationCustomBottomContainer.getChildCount());
        assertEquals(View.VISIBLE, binding.navigationTabs.getVisibility());
    }
}
