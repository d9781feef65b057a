/*
 * Builds and holds the navigation state of one main screen. The constructor creates the user
 * session, tab controller, page controller and top bar data from itself, registers itself as the
 * current context and then passes itself to configure. Several getters are aliases that return the
 * same object. The more sheet, layout state and announcer are created on first request and then
 * kept, while the data store, feature set, screen state and other small helpers are created anew
 * on each call. Nested classes handle page lookup, the avatar and presence shared by every page's
 * top bar, the more sheet banner, and back-stack checks.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import us.zoom.android.navigation.NavigationController;
import us.zoom.android.navigation.NavigationMoreSheet;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.android.navigation.TabletLandscapeNavigationHost;
import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationPageData;
import us.zoom.android.navigation.NavigationTopBarData;
import us.zoom.android.navigation.ZmNavigationInternalViewModel;
import us.zoom.android.navigation.ZmNavigationParentFragment;
import us.zoom.android.navigation.ZmNavigationSupervisor;
import us.zoom.android.navigation.ZmNavigationTabData;
import us.zoom.android.navigation.ZmNavigationTabsController;
import us.zoom.android.navigation.ZmNavigationUserSession;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.databinding.NavigationContainerBinding;

/**
 * Everything one main screen's navigation works with: the activity, the supervisor that holds the
 * entries, the container views (pager, tab bar, more-sheet container), the user session, the tab
 * bar controller and the page controller. The supervisor creates it; {@code configure} runs last,
 * once all parts exist.
 */
public class NavigationContext {
    @NonNull
    private final FragmentActivity activity;
    /**
     * The supervisor, kept under its controller interface; getSupervisor casts it back, so it must
     * be a ZmNavigationSupervisor.
     */
    @NonNull
    private final us.zoom.proguard.NavigationController controller;
    @NonNull
    private final NavigationContainerBinding binding;
    @NonNull
    private final ZmNavigationUserSession userSession;
    @NonNull
    private final ZmNavigationTabsController tabsController;
    /**
     * The navigation package's page controller, distinct from the controller field above; TopBar
     * and BackHandler read its pages and selected page.
     */
    @NonNull
    private final NavigationController pageController;
    @NonNull
    private final PageRegistry pageRegistry = new PageRegistry();
    @NonNull
    private final TopBar topBar = new TopBar();
    @NonNull
    private final ExtraViewController extraViewController = new ExtraViewController();
    /**
     * Built once from this context in the constructor and returned by every PageHolder.
     */
    @NonNull
    private final ResultState topBarState;
    /**
     * Null until getMoreSheet creates it; findMoreSheet returns it without creating it.
     */
    @Nullable
    private NavigationMoreSheet moreSheet;
    @Nullable
    private NavigationBarLayoutState layoutState;
    /**
     * Created lazily by UiServices.getAnnouncer and shared by every UiServices instance.
     */
    @Nullable
    private AccessibilityAnnouncer2 announcer;

    public NavigationContext(@NonNull FragmentActivity activity, @NonNull us.zoom.proguard.NavigationController controller,
                             @NonNull NavigationContainerBinding binding,
                             @NonNull Function1<? super NavigationContext, Unit> configure) {
        this.activity = activity;
        this.controller = controller;
        this.binding = binding;
        Context appContext = activity.getApplicationContext();
        // The session passes a preferences name to this lambda and gets the app's private shared
        // preferences of that name.
        this.userSession = new ZmNavigationUserSession(
                name -> appContext.getSharedPreferences(name, Context.MODE_PRIVATE), this);
        // Order matters: each part receives this while fields assigned after it, such as
        // pageController and topBarState, are still null, so its constructor must not read them.
        this.tabsController = new ZmNavigationTabsController(this);
        this.pageController = new NavigationController(this);
        this.topBarState = new NavigationTopBarData.TopBarDataBuilder().createTopBarData(this);
        // Registered before configure runs, so configure can already reach this context through
        // NavigationContextProvider.getCurrent.
        NavigationContextProvider.register(this);
        configure.invoke(this);
    }

    @NonNull
    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Both owner getters return the activity, so lifecycle-bound work ends with the activity.
     */
    @NonNull
    public LifecycleOwner getOwner() {
        return activity;
    }

    @NonNull
    public LifecycleOwner getLifecycleOwner() {
        return activity;
    }

    @NonNull
    public Resources getResources() {
        return activity.getResources();
    }

    @NonNull
    public ZmNavigationSupervisor getSupervisor() {
        // Casts the controller given to the constructor; a controller of another type throws
        // ClassCastException here.
        return (ZmNavigationSupervisor) controller;
    }

    /** Configuration changes go to the supervisor (fold state, navigation bar refresh). */
    @NonNull
    public ZmNavigationSupervisor getConfigurationHandler() {
        return getSupervisor();
    }

    @NonNull
    public NavigationContainerBinding getBinding() {
        return binding;
    }

    @NonNull
    public NavigationContainerBinding getContainerBinding() {
        return binding;
    }

    @NonNull
    public ZmNavigationUserSession getUserSession() {
        return userSession;
    }

    @NonNull
    public ZmNavigationUserSession getSessionController() {
        return userSession;
    }

    @NonNull
    public ZmNavigationUserSession getLoginHandler() {
        return userSession;
    }

    @NonNull
    public ZmNavigationTabsController getTabsController() {
        return tabsController;
    }

    @NonNull
    public ZmNavigationTabsController getTabController() {
        return tabsController;
    }

    @NonNull
    public ZmNavigationTabsController getTabSelection() {
        return tabsController;
    }

    @NonNull
    public NavigationController getPageController() {
        return pageController;
    }

    @NonNull
    public NavigationController getNavigationController() {
        return pageController;
    }

    @NonNull
    public PageRegistry getPageRegistry() {
        return pageRegistry;
    }

    @NonNull
    public PageRegistry getPages() {
        return pageRegistry;
    }

    @NonNull
    public DataStore getDataStore() {
        // Each call creates a new wrapper around the shared internal view model instance.
        return new DataStore(ZmNavigationInternalViewModel.Companion.getInstance());
    }

    @NonNull
    public TopBar getTopBar() {
        return topBar;
    }

    @NonNull
    public PageHolder getPageHolder() {
        // Each call returns a new lambda, but every one of them returns the same topBarState.
        return () -> topBarState;
    }

    @NonNull
    public ExtraViewController getExtraViewController() {
        return extraViewController;
    }

    /** The more sheet under the tab bar, created on first use in the container's sheet area. */
    @NonNull
    public NavigationMoreSheet getMoreSheet() {
        // Created on the first call inside binding.moreSheetContainer; a banner added earlier
        // through ExtraViewController is applied to it straight away.
        if (moreSheet == null) {
            moreSheet = new NavigationMoreSheet(activity, this, binding.moreSheetContainer);
            extraViewController.apply(moreSheet);
        }
        return moreSheet;
    }

    /** The more sheet if it was created. */
    @Nullable
    public NavigationMoreSheet findMoreSheet() {
        return moreSheet;
    }

    @NonNull
    public NavigationFeatureSet getFeatureSet() {
        return new NavigationFeatureSet(getSupervisor());
    }

    /** What the navigation bar's views lay themselves out with. */
    @NonNull
    public NavigationBarLayoutState getLayoutState() {
        // Built once around the activity-scoped NavigationViewModel, so it shares that view model
        // with anything else that uses ViewModelProvider(activity).
        if (layoutState == null) {
            layoutState = new TabletLandscapeNavigationHost(
                    new ViewModelProvider(activity).get(NavigationViewModel.class), this);
        }
        return layoutState;
    }

    @NonNull
    public UiServices getUiServices() {
        return new UiServices();
    }

    @NonNull
    public UiServices getAnnouncerHost() {
        return getUiServices();
    }

    @NonNull
    public ScreenState getScreenState() {
        return new ScreenState(activity);
    }

    @NonNull
    public ScreenState getDeviceInfo() {
        return getScreenState();
    }

    @NonNull
    public Environment getEnvironment() {
        return new Environment();
    }

    @NonNull
    public SessionContext getSessionContext() {
        return new SessionContext();
    }

    /**
     * Runs {@code action} now if {@code owner} is created and not destroyed, or once it is created;
     * a destroyed owner drops it.
     */
    public void runOnLifecycle(@NonNull LifecycleOwner owner, @NonNull Runnable action) {
        // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED and upward, so after these
        // two checks only INITIALIZED reaches the observer.
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        if (state == Lifecycle.State.DESTROYED) {
            return;
        }
        if (state.isAtLeast(Lifecycle.State.CREATED)) {
            action.run();
            return;
        }
        // One-shot observer: it removes itself before running, so the action runs at most once.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
                lifecycleOwner.getLifecycle().removeObserver(this);
                action.run();
            }
        });
    }

    /** Runs {@code action} after the container's next layout pass, unless {@code owner} is destroyed by then. */
    public void post(@NonNull LifecycleOwner owner, @NonNull Runnable action) {
        binding.getRoot().post(() -> {
            // The state is checked when the posted runnable runs, not when it is posted, so an
            // owner destroyed in between drops the action.
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        });
    }

    /** The pages created so far, by their owner's unique id. */
    public static class PageRegistry {
        /**
         * Keyed by the owner's unique id; registering a second page with the same id replaces the
         * first.
         */
        private final Map<String, NavigationPage> pages = new HashMap<>();

        public void registerPage(@NonNull NavigationPage page) {
            pages.put(page.getOwner().getUniqueId(), page);
        }

        @Nullable
        public NavigationPage findPage(@Nullable String uniqueId) {
            // A null id returns null without looking up the map.
            return uniqueId == null ? null : pages.get(uniqueId);
        }
    }

    /** Page and tab data kept across screens (held by the shared internal view model). */
    public static class DataStore {
        @NonNull
        private final ZmNavigationInternalViewModel viewModel;

        DataStore(@NonNull ZmNavigationInternalViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Nullable
        public NavigationPageData findPageData(int name) {
            return viewModel.findTab(name);
        }

        @Nullable
        public ZmNavigationTabData findTabData(int name) {
            return viewModel.findCheckedItem(name);
        }
    }

    /** The user state of every page's top bar: a change is shown on all pages at once. */
    public class TopBar {
        /**
         * Stays -1 until setAvatar(int) is called; applyTo uses this value only when no drawable
         * and no name are stored.
         */
        private int avatar = -1;
        @Nullable
        private Drawable avatarDrawable;
        @NonNull
        private UserStatus presence = UserStatus.getDefault();
        @Nullable
        private String avatarName;
        @Nullable
        private String avatarColorSeed;

        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int avatar) {
            this.avatar = avatar;
            // Clearing the drawable and name makes this resource id the avatar that applyTo shows.
            this.avatarDrawable = null;
            this.avatarName = null;
            for (ZmNavigationParentFragment parent : parentFragments()) {
                parent.setAvatar(avatar);
            }
        }

        public void setAvatarDrawable(@Nullable Drawable drawable) {
            // Keeps the stored name and colour seed, but applyTo shows the drawable instead while
            // it is non-null.
            this.avatarDrawable = drawable;
            for (ZmNavigationParentFragment parent : parentFragments()) {
                parent.setAvatarDrawable(drawable);
            }
        }

        public void setPresence(@NonNull UserStatus presence) {
            this.presence = presence;
            for (ZmNavigationParentFragment parent : parentFragments()) {
                parent.setPresence(presence);
            }
        }

        public void setAvatar(@Nullable String name, @Nullable String colorSeed) {
            this.avatarName = name;
            this.avatarColorSeed = colorSeed;
            // Drops the drawable so that applyTo shows the name data; the int avatar is kept as
            // the last fallback.
            this.avatarDrawable = null;
            for (ZmNavigationParentFragment parent : parentFragments()) {
                parent.setAvatarData(name, colorSeed);
            }
        }

        /** Shows the stored state again on every page (e.g. on a page created later). */
        public void refresh() {
            for (ZmNavigationParentFragment parent : parentFragments()) {
                applyTo(parent);
            }
        }

        /**
         * Priority is drawable, then name data, then the int avatar, and presence is always
         * applied. For example, setAvatarDrawable(d) followed by setAvatar(name, seed) clears the
         * drawable, so the name is shown.
         */
        public void applyTo(@NonNull ZmNavigationParentFragment parent) {
            if (avatarDrawable != null) {
                parent.setAvatarDrawable(avatarDrawable);
            } else if (avatarName != null) {
                parent.setAvatarData(avatarName, avatarColorSeed);
            } else {
                parent.setAvatar(avatar);
            }
            parent.setPresence(presence);
        }

        @NonNull
        private java.util.List<ZmNavigationParentFragment> parentFragments() {
            java.util.List<ZmNavigationParentFragment> result = new java.util.ArrayList<>();
            // A null page set gives an empty list, so the setters then only store the state.
            java.util.Set<NavigationPage> pages = pageController.getPages();
            if (pages != null) {
                for (NavigationPage page : pages) {
                    // Pages without a parent fragment are skipped; they get the stored state later
                    // through refresh or applyTo.
                    ZmNavigationParentFragment parent = page.getParentFragment();
                    if (parent != null) {
                        result.add(parent);
                    }
                }
            }
            return result;
        }
    }

    /** The view shown on top of the more sheet (e.g. a subscription banner) and when to show it. */
    public static class ExtraViewController {
        /**
         * -1 means no banner layout has been given; apply forwards the config only once shouldShow
         * and the listener are both set.
         */
        @LayoutRes
        private int layoutRes = -1;
        @Nullable
        private Function0<Boolean> shouldShow;
        @Nullable
        private View.OnClickListener clickListener;
        @Nullable
        private NavigationMoreSheet sheet;

        public void add(@LayoutRes int layoutRes, @NonNull Function0<Boolean> shouldShow,
                        @NonNull View.OnClickListener clickListener) {
            this.layoutRes = layoutRes;
            this.shouldShow = shouldShow;
            this.clickListener = clickListener;
            // If the sheet already exists, the new banner goes to it at once; otherwise apply
            // sends it when getMoreSheet creates the sheet.
            if (sheet != null) {
                sheet.setBannerConfig(layoutRes, shouldShow, clickListener);
            }
        }

        void apply(@NonNull NavigationMoreSheet sheet) {
            this.sheet = sheet;
            if (shouldShow != null && clickListener != null) {
                sheet.setBannerConfig(layoutRes, shouldShow, clickListener);
            }
        }
    }

    /** The screen reader services of the navigation's views. */
    public class UiServices {
        @NonNull
        public AccessibilityAnnouncer2 getAnnouncer() {
            // Stored on the outer context, so every UiServices returns the same announcer.
            if (announcer == null) {
                announcer = new AccessibilityAnnouncer2(activity);
            }
            return announcer;
        }

        @NonNull
        public AccessibilityAnnouncer2 getAccessibilityProvider() {
            return getAnnouncer();
        }
    }

    /** The screen the navigation is shown on. */
    public static class ScreenState {
        @NonNull
        private final FragmentActivity activity;

        ScreenState(@NonNull FragmentActivity activity) {
            this.activity = activity;
        }

        public boolean isTablet() {
            return ZmDeviceUtils.isTabletNew(activity);
        }

        public boolean isLandscape() {
            // Read from the current configuration on each call, so the result follows rotation.
            return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        /** A large screen (tablet): sheets show as dialogs rather than bottom sheets. */
        public boolean isLargeScreen() {
            return isTablet();
        }

        /** Wide enough for the side-by-side layout (600dp and more). */
        public boolean isWideLayout() {
            // For example, a width of 720dp counts as wide, while 599dp does not.
            return activity.getResources().getConfiguration().screenWidthDp >= 600;
        }
    }

    /** What the page on show can do with the back action. */
    public class Environment {
        @NonNull
        public BackHandler getBackHandler() {
            return new BackHandler();
        }
    }

    public class BackHandler {
        /** True when the page on show has screens of its own to go back through. */
        public boolean isBackAvailable() {
            // No selected page means there is nothing to go back through.
            NavigationPage page = pageController.getSelectedPage();
            if (page == null) {
                return false;
            }
            Fragment parent = page.getParentFragment();
            // Counts only the parent fragment's own child back stack; a parent that is not added
            // counts as having none.
            return parent != null && parent.isAdded()
                    && parent.getChildFragmentManager().getBackStackEntryCount() > 0;
        }
    }

    /** The signed-in user as the user session knows it. */
    public class SessionContext {
        @NonNull
        public ZmUserLoginData getCurrentUser() {
            // A null jid or name becomes an empty string, and the jid fills both the first and the
            // last argument.
            String jid = userSession.getLoggedInJid();
            String name = userSession.getUserNameFromPrefs();
            return new ZmUserLoginData(jid == null ? "" : jid, name == null ? "" : name,
                    userSession.getUserAvatar(), jid == null ? "" : jid);
        }
    }
}
