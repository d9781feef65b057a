/*
 * Hosts the SMS tab on tablets. It places a SmsTabFragment as the root of the left pane and hands
 * all five navigation handler getters to that same instance. It also relays tab actions and
 * keyboard events to the current child fragment when that child implements
 * FileViewerReopenListener. Two fragment-result listeners are registered in onCreate and cleared
 * in onDestroy: the route key opens, reuses or closes right-pane fragments and can add a fragment
 * on the left, and the keyboard key adds or removes a dial keyboard fragment. The keyboard
 * fragment is created in onViewCreated.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

import us.zoom.business.tab.ZMTabAction;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.FloatingActionProvider;
import us.zoom.proguard.NavigationFloatingActionButtonProvider;
import us.zoom.proguard.NavigationFakeSearchProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.NavigationFragmentHandler;
import us.zoom.proguard.NavigationLoginStatusProvider;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.NavigationBarMenuProvider;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.FragmentRouteHandler;
import us.zoom.proguard.NavigationTopBarHandlerProvider;
import us.zoom.proguard.IMSessionParams;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;

public class SMSTabTabletFragment extends TabletBaseFragment implements FileViewerReopenListener, NavigationBarMenuProvider, NavigationTopBarHandlerProvider,
        NavigationLoginStatusProvider, NavigationFloatingActionButtonProvider, NavigationFakeSearchProvider {

    public static final String TABLET_SMS_FRAGMENT_ROUTE = "tablet_sms_fragment_route";
    public static final String ACTION_RESET_SMS_SELECTED_SESSION = "action_reset_sms_selected_session";
    public static final String TABLET_SMS_FRAGMENT_KEYBOARD = "tablet_sms_fragment_keyboard";
    public static final String TABLET_SMS_ACTION = "tablet_sms_action";
    public static final String ACTION_SHOW_KEYBOARD = "action_show_keyboard";
    public static final String ACTION_HIDE_KEYBOARD = "action_hide_keyboard";
    private static final String TAG = "SMSTabTabletFragment";

    /**
     * Created with the host and never replaced, so every navigation getter and the initial root
     * all refer to this one instance.
     */
    @NonNull
    private final SmsTabFragment mainFragment = new SmsTabFragment();
    /**
     * Null until onViewCreated; a new instance is made on each view creation, and the show and
     * hide paths check it before use.
     */
    @Nullable
    private SipDialKeyboardFragment mKeyboardFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CmmSIPCallManager.getInstance().refreshCallStatus(null, TAG);
        // Registering here, before any view exists, lets results sent by children during view
        // setup reach this host; with this fragment as lifecycle owner they are delivered only
        // while it is started.
        setFragmentResultListener();
    }

    @Override
    public void onDestroy() {
        // Both keys must be cleared here, since they were registered on another fragment manager
        // and would otherwise keep pointing at this instance.
        clearFragmentResultListener(TABLET_SMS_FRAGMENT_ROUTE);
        clearFragmentResultListener(TABLET_SMS_FRAGMENT_KEYBOARD);
        super.onDestroy();
    }

    private void setFragmentResultListener() {
        // When no manager is available, neither listener is registered, so route and keyboard
        // results sent to these keys are never received.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }

        fragmentManager.setFragmentResultListener(
                TABLET_SMS_FRAGMENT_ROUTE, this, new FragmentResultListener() {

                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                            String action = bundle.getString("route_action");
                        // Open: if the right container already holds a route handler of exactly
                        // the requested class, that fragment gets the bundle instead of being
                        // replaced. For example, opening a chat of the class already shown just
                        // updates it, while opening a different class shows a new fragment.
                        if ("fragment_route_open".equals(action)) {
                            Fragment fragment = fragmentManager.findFragmentById(AppResources.ViewIds.rightFragmentContainer);
                            String className = (String) bundle.getString("route_classname");
                            if (fragment instanceof FragmentRouteHandler && fragment.getClass().getName().equals(className)) {
                                ((FragmentRouteHandler) fragment).onRouteBundle(bundle);
                            } else {
                                if (fragment != null) {
                                    // a fragment is already on the right side, so open the new one without animation
                                    bundle.putString("route_animation", "fragment_route_animation_none");
                                    showFragment(bundle);
                                } else {
                                    // With an empty right pane, any animation key sent by the
                                    // caller is dropped, so the default animation is used.
                                    bundle.remove("route_animation");
                                    showFragment(bundle);
                                }
                            }
                        } else if ("fragment_route_close".equals(action)) {
                            // The back stack is popped before updateUI so the UI refresh sees the
                            // pane as it is after the close.
                            backStack();
                            updateUI();
                        } else {
                            // Any other route action, including reset-session and add-to-left,
                            // falls through here with this listener's key.
                            handleTabletFragmentResult(requestKey, bundle);
                        }
                    }
                });

        fragmentManager.setFragmentResultListener(TABLET_SMS_FRAGMENT_KEYBOARD, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull final String requestKey, @NonNull final Bundle result) {
                String action = result.getString(TABLET_SMS_ACTION);
                if (ACTION_SHOW_KEYBOARD.equals(action)) {
                    showKeyboard();
                } else if (ACTION_HIDE_KEYBOARD.equals(action)) {
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        // Only the route key is handled; other keys and unknown actions are ignored.
        if (requestKey.equals(TABLET_SMS_FRAGMENT_ROUTE)) {
            String action = bundle.getString("route_action");
            if (ACTION_RESET_SMS_SELECTED_SESSION.equals(action)) {
                onSMSFragmentClosed();
            } else if ("fragment_route_add_to_left".equals(action)) {
                handleAddToLeftAction(bundle);
            }
        }
    }

    private void onSMSFragmentClosed() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.getPrimaryNavigationFragment();
        // Only acts when the primary navigation fragment is the SMS list; otherwise the reset is
        // dropped.
        if (fragment instanceof SmsTabFragment iSmsTabFragment) {
            iSmsTabFragment.setAdapterRefreshing();
        }
    }

    public void showSMSTabAndSelectSession(@Nullable String sessionId) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.getPrimaryNavigationFragment();
        if (fragment instanceof SmsTabFragment iSmsTabFragment) {
            // A null or empty id refreshes the list, and any other id filters the sessions down to
            // that id.
            if (StringUtils.isEmpty(sessionId)) {
                iSmsTabFragment.setAdapterRefreshing();
            } else {
                iSmsTabFragment.filterSessions(sessionId);
            }
        }
    }

    private void handleAddToLeftAction(@NonNull Bundle bundle) {
        String className = bundle.getString("route_classname");
        // The fragment is built by reflection from the bundle's class name and gets the whole
        // bundle as its arguments. A missing class, a class that is not a Fragment, or no usable
        // no-arg constructor throws; the exception is logged and nothing is added.
        if (!StringUtils.isEmpty(className)) {
            try {
                Class<? extends Fragment> clazz = (Class<? extends Fragment>) Class.forName(className);
                Fragment fragment = clazz.newInstance();
                fragment.setArguments(bundle);
                addTabletRootFragment(fragment);
            } catch (Exception e) {
                Logger2.error(TAG, e, "onFragmentResult open fragment failed.");
            }
        }
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction tabAction, @Nullable IMSessionParams sessionParams) {
        // Returns false without a tab action, before the view exists, or when the current child
        // does not handle tab actions.
        if (tabAction == null || getView() == null) {
            return false;
        }

        Fragment fragment = getChildFragment();
        if (fragment instanceof FileViewerReopenListener) {
            return ((FileViewerReopenListener) fragment).onZMTabHandleTabAction(tabAction, sessionParams);
        }
        return false;
    }

    @Override
    public void onZMTabKeyboardClosed() {
        // Keyboard events are dropped while there is no view or when the child does not implement
        // the listener.
        if (getView() != null) {
            Fragment fragment = getChildFragment();
            if (fragment instanceof FileViewerReopenListener) {
                ((FileViewerReopenListener) fragment).onZMTabKeyboardClosed();
            }
        }
    }

    @Override
    public void onZMTabKeyboardOpen() {
        if (getView() != null) {
            Fragment fragment = getChildFragment();
            if (fragment instanceof FileViewerReopenListener) {
                ((FileViewerReopenListener) fragment).onZMTabKeyboardOpen();
            }
        }
    }


    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    @Override
    public boolean onZMTabBackPressed() {
        return onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The SMS list is added as the root each time the activity is created.
        addTabletRootFragment(mainFragment);
    }

    @Override
    @NonNull
    public NavigationFragmentHandler getNavigationLoginStatusHandler() {
        return mainFragment;
    }

    @Override
    @NonNull
    public FloatingActionProvider getNavigationFloatingActionButtonHandler() {
        return mainFragment;
    }

    @Override
    @NonNull
    public ActivityProvider getNavigationTopBarHandler() {
        return mainFragment;
    }

    @Override
    @NonNull
    public MoreMenuProvider getNavigationBarMenuHandler() {
        return mainFragment;
    }

    @Override
    public SearchBarOwner getNavigationFakeSearchHandler() {
        return mainFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mKeyboardFragment = new SipDialKeyboardFragment();
        // Foldable mode is set before the fragment is ever added, since it is only shown through
        // showKeyboard.
        mKeyboardFragment.setFoldableMode(true);
    }

    @Nullable
    private Fragment findFragment(String tag) {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            Fragment containerFragment = fm.findFragmentByTag(ZmContainerDialogFragment.class.getName());
            if (containerFragment instanceof ZmContainerDialogFragment) {
                fm = ((ZmContainerDialogFragment)containerFragment).getFragmentManagerByType(2);
                if (fm != null) {
                    return fm.findFragmentByTag(tag);
                }
            }
        }
        return fragment;
    }

    private void showKeyboard() {
        // Skips when the keyboard is missing or already added, or when this host is detached, so
        // repeated show results do not add it twice.
        if (mKeyboardFragment == null || mKeyboardFragment.isAdded() || !isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        new FragmentTransactionRunner(fragmentManager).execute(new SmsTabletCallback(this, 1));
    }

    /**
     * Static and given the host explicitly, so a transaction callback can reach the private
     * keyboard field; reordering is allowed, and the keyboard is added to the right placeholder
     * under its class name as tag.
     */
    static void applyShowKeyboard(@NonNull SMSTabTabletFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        if (fragment.mKeyboardFragment != null) {
            fragmentTransactionHelper.add(AppResources.ViewIds.rightFragmentPlaceHolder, fragment.mKeyboardFragment,
                    SipDialKeyboardFragment.class.getName());
        }
    }

    private void hideKeyboard() {
        // The mirror of showKeyboard: it runs only when the keyboard is currently added and the
        // host is attached.
        if (mKeyboardFragment == null || !mKeyboardFragment.isAdded() || !isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        new FragmentTransactionRunner(fragmentManager).execute(new SmsTabletCallback(this, 0));
    }

    static void applyHideKeyboard(@NonNull SMSTabTabletFragment fragment, @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        if (fragment.mKeyboardFragment != null) {
            // Hiding before removing in the same transaction takes the keyboard off screen and out
            // of the manager in one step, and leaves the instance ready to be added again later.
            fragmentTransactionHelper.hide(fragment.mKeyboardFragment);
            fragmentTransactionHelper.remove(fragment.mKeyboardFragment);
        }
    }

}
