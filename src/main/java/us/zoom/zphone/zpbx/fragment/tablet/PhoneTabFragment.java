/*
 * Hosts the phone tab on tablets. When the activity is created it picks a root fragment, either a
 * SIP call screen for one of three providers or the cloud PBX tab screen, and keeps it as the
 * navigation menu and fake search handler. Child screens reach it through fragment results on two
 * request keys, registered in onCreate and cleared in onDestroy. Route requests open, close or add
 * fragments; keyboard requests show or hide a dial keyboard fragment in the right placeholder. The
 * keyboard is added and removed through FragmentTransactionRunner with PhoneTabCallback objects,
 * while the static apply methods below fill a transaction.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

import us.zoom.business.tab.ZMTabAction;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.FragmentRouteHandler;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.IMSessionParams;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.NavigationBarMenuProvider;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.NavigationFakeSearchProvider;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;
import us.zoom.zphone.zpsi.ui.PhoneCallFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;

public class PhoneTabFragment extends TabletBaseFragment implements FileViewerReopenListener, NavigationBarMenuProvider, NavigationFakeSearchProvider {
    private static final String TAG = "PhoneTabFragment";

    /**
     * Request key for route results; the route_action value in the bundle decides between open,
     * close and other handling.
     */
    public static final String TABLET_PHONE_FRAGMENT_ROUTE = "tablet_phone_fragment_route";
    /**
     * Request key for keyboard results, which carry their action under TABLET_PHONE_ACTION.
     */
    public static final String TABLET_PHONE_FRAGMENT_KEYBOARD = "tablet_phone_fragment_keyboard";
    public static final String TABLET_PHONE_ACTION = "tablet_phone_action";
    public static final String ACTION_SHOW_KEYBOARD = "action_show_keyboard";
    public static final String ACTION_HIDE_KEYBOARD = "action_hide_keyboard";
    public static final String ACTION_RESET_SMS_SELECTED_SESSION = "action_reset_sms_selected_session";

    /**
     * Both handlers are set in onActivityCreated to the chosen root fragment and are null before
     * that.
     */
    private MoreMenuProvider nagMenuHandler;
    private SearchBarOwner nagFakeSearchHandler;

    /**
     * The keyboard instance that show and hide act on; it is created in onViewCreated and replaced
     * on foldable configuration changes.
     */
    @Nullable
    private SipDialKeyboardFragment mKeyboardFragment;
    /**
     * The last keyboard action received, null until the first keyboard result; a configuration
     * change reads it to decide whether to rebuild the keyboard.
     */
    private String mKeyboardAction;

    // Looks the tag up directly, then inside an open container dialog.
    @Nullable
    private Fragment findFragment(String tag) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Container dialogs are registered under the base container class name, which
            // PhoneContainerDialogFragment also uses, so that subclass is found here too.
            Fragment containerFragment = fragmentManager.findFragmentByTag(ZmContainerDialogFragment.class.getName());
            if (containerFragment instanceof ZmContainerDialogFragment) {
                FragmentManager childFragmentManager = ((ZmContainerDialogFragment)containerFragment).getFragmentManagerByType(2);
                if (childFragmentManager != null) {
                    // Once a container with a child manager is found, its lookup result is
                    // returned even if it is null.
                    return childFragmentManager.findFragmentByTag(tag);
                }
            }
        }
        return fragment;
    }

    private void handleAddToLeftAction(@NonNull Bundle bundle) {
        // route_classname must name a Fragment subclass with a public no-argument constructor, and
        // the whole bundle becomes its arguments.
        String className = bundle.getString("route_classname");
        if (StringUtils.isEmpty(className)) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Fragment fragment = (Fragment)clazz.newInstance();
            fragment.setArguments(bundle);
            addTabletRootFragment(fragment);
        } catch (Exception e) {
            Logger2.logError(TAG, e, "onFragmentResult open fragment failed.");
        }
    }

    private void hideKeyboard() {
        // Hides only when the keyboard is currently added and this fragment is attached, so a
        // repeated hide does nothing.
        if (mKeyboardFragment == null || !mKeyboardFragment.isAdded() || !isAdded()) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm != null) {
            FragmentTransactionRunner fragmentTransactionRunner = new FragmentTransactionRunner(fm);
            fragmentTransactionRunner.execute(new PhoneTabCallback(this, 2));
        }
    }

    private void showKeyboard() {
        // The opposite check of hideKeyboard: skipped when the keyboard is already added, so the
        // same instance is never added twice.
        if (mKeyboardFragment == null || mKeyboardFragment.isAdded() || !isAdded()) {
            return;
        }

        FragmentManager fm = getFragmentManagerByType(2);
        if (fm != null) {
            FragmentTransactionRunner fragmentTransactionRunner = new FragmentTransactionRunner(fm);
            fragmentTransactionRunner.execute(new PhoneTabCallback(this, 0));
        }
    }

    private void onSMSFragmentClosed() {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        // Acts only when the primary navigation fragment is the PBX tab; with a SIP call root this
        // does nothing.
        Fragment fragment = fm.getPrimaryNavigationFragment();
        if (fragment instanceof PhonePBXTabFragment) {
            PhonePBXTabFragment phonePBXTabFragment = (PhonePBXTabFragment)fragment;
            PhonePBXSmsFragment smsFragment = phonePBXTabFragment.getSmsFragment();
            if (smsFragment != null) {
                smsFragment.setAdapterRefreshing();
            }
        }
    }

    private void setFragmentResultListener() {
        final FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        // This fragment is passed as the lifecycle owner, so results are delivered only while it
        // is at least started and the listener goes away when it is destroyed.
        fm.setFragmentResultListener(TABLET_PHONE_FRAGMENT_ROUTE, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                String action = bundle.getString("route_action");
                if ("fragment_route_open".equals(action)) {
                    Fragment fragment = fm.findFragmentById(AppResources.ViewIds.rightFragmentContainer);
                    String className = bundle.getString("route_classname");
                    // If the right pane already shows a FragmentRouteHandler of the requested
                    // class, the bundle goes to that fragment and no new one is shown.
                    if (fragment instanceof FragmentRouteHandler && fragment.getClass().getName().equals(className)) {
                        ((FragmentRouteHandler)fragment).onRouteBundle(bundle);
                    } else {
                        // When a different fragment already fills the right pane, the new one is
                        // shown with the no-animation value; into an empty pane, any
                        // route_animation in the bundle is removed before showing.
                        if (fragment != null) {
                            bundle.putString("route_animation", "fragment_route_animation_none");
                            showFragment(bundle);
                            return;
                        }
                        bundle.remove("route_animation");
                        showFragment(bundle);
                    }
                } else if ("fragment_route_close".equals(action)) {
                    // Close pops the back stack and then refreshes the UI.
                    backStack();
                    updateUI();
                } else {
                    // Any other action, a null one included, falls through to
                    // handleTabletFragmentResult.
                    handleTabletFragmentResult(requestKey, bundle);
                }
            }
        });

        fm.setFragmentResultListener(TABLET_PHONE_FRAGMENT_KEYBOARD, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                // The action is stored before it is checked, even when it is neither show nor
                // hide, so a later configuration change sees the latest value.
                mKeyboardAction = bundle.getString(TABLET_PHONE_ACTION);
                if (StringUtils.isSameString(mKeyboardAction, "action_show_keyboard")) {
                    PhoneTabFragment.requestShowKeyboard(PhoneTabFragment.this);
                } else if (StringUtils.isSameString(mKeyboardAction, ACTION_HIDE_KEYBOARD)) {
                    PhoneTabFragment.requestHideKeyboard(PhoneTabFragment.this);
                }
            }
        });
    }

    @Override
    public MoreMenuProvider getNavigationBarMenuHandler() {
        return nagMenuHandler;
    }

    @Override
    public SearchBarOwner getNavigationFakeSearchHandler() {
        return nagFakeSearchHandler;
    }

    @Override
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        // Only route results are handled here; both actions reach this method through the
        // fall-through branch of the route listener.
        if (requestKey.equals(TABLET_PHONE_FRAGMENT_ROUTE)) {
            String action = bundle.getString("route_action");
            if (ACTION_RESET_SMS_SELECTED_SESSION.equals(action)) {
                onSMSFragmentClosed();
            } else if ("fragment_route_add_to_left".equals(action)) {
                handleAddToLeftAction(bundle);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A SIP call screen is used only when cloud PBX is off and SIP calling is on; Avaya is
        // checked before Mitel, and the generic call fragment is the fallback. Every other
        // combination gets the PBX tab screen.
        if (!CmmSIPCallManager.getInstance().isCloudPbxEnabled() && CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            PSIPhoneCallBaseFragment callFragment;
            if (CmmSIPCallManager.getInstance().isAvayaSipEnabled()) {
                callFragment = new AvayaPhoneCallFragment();
            } else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
                callFragment = new MitelPhoneCallFragment();
            } else {
                callFragment = new PhoneCallFragment();
            }
            nagMenuHandler = callFragment;
            nagFakeSearchHandler = callFragment;
            addTabletRootFragment(callFragment);
            // Only the SIP root shows the keyboard at start; the keyboard instance exists by now
            // because onViewCreated runs before onActivityCreated.
            showKeyboard();
        } else {
            PhonePBXTabFragment pbxTabFragment = new PhonePBXTabFragment();
            nagMenuHandler = pbxTabFragment;
            nagFakeSearchHandler = pbxTabFragment;
            addTabletRootFragment(pbxTabFragment);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZmDeviceUtils.FoldingFeatureInfo deviceFeatureInfo = ZmDeviceUtils.readFoldingFeature(requireContext());
        Logger2.logInfo(TAG, "onConfigurationChanged isFoldable:%b", deviceFeatureInfo.isFoldable);
        // On a foldable whose last request was show, the keyboard shown is removed and a new
        // keyboard instance is built and added again.
        if (deviceFeatureInfo.isFoldable && StringUtils.isSameString(mKeyboardAction, "action_show_keyboard")) {
            // hideKeyboard runs while the field still holds the instance that was shown, so its
            // isAdded check looks at that one.
            hideKeyboard();
            mKeyboardFragment = new SipDialKeyboardFragment();
            mKeyboardFragment.setFoldableMode(true);
            FragmentManager fm = getFragmentManagerByType(2);
            if (fm != null) {
                FragmentTransactionRunner fragmentTransactionRunner = new FragmentTransactionRunner(fm);
                fragmentTransactionRunner.execute(new PhoneTabCallback(this, 1));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentResultListener();
    }

    @Override
    public void onDestroy() {
        // Both listeners registered in onCreate are cleared before the base teardown.
        clearFragmentResultListener(TABLET_PHONE_FRAGMENT_ROUTE);
        clearFragmentResultListener(TABLET_PHONE_FRAGMENT_KEYBOARD);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new keyboard is built for each new view, so a keyboard from an earlier view is not
        // reused.
        mKeyboardFragment = new SipDialKeyboardFragment();
        mKeyboardFragment.setFoldableMode(true);
    }

    @Override
    public boolean onZMTabBackPressed() {
        return onBackPressed();
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable IMSessionParams params) {
        // Tab actions go to the current child only when it implements FileViewerReopenListener;
        // without a view or an action the result is false.
        if (action != null && getView() != null) {
            Fragment fragment = getChildFragment();
            if (fragment instanceof FileViewerReopenListener) {
                FileViewerReopenListener listener = (FileViewerReopenListener)fragment;
                return listener.onZMTabHandleTabAction(action, params);
            }
            return false;
        }
        return false;
    }

    @Override
    public void onZMTabKeyboardClosed() {
        // Passed on to the child on the same terms as tab actions and ignored while there is no
        // view.
        if (getView() != null) {
            Fragment fragment = getChildFragment();
            if (fragment instanceof FileViewerReopenListener) {
                FileViewerReopenListener listener = (FileViewerReopenListener)fragment;
                listener.onZMTabKeyboardClosed();
            }
        }
    }

    @Override
    public void onZMTabKeyboardOpen() {
        if (getView() != null) {
            Fragment fragment = getChildFragment();
            if (fragment instanceof FileViewerReopenListener) {
                FileViewerReopenListener listener = (FileViewerReopenListener)fragment;
                listener.onZMTabKeyboardOpen();
            }
        }
    }

    public void showSMSTabAndSelectSession(@Nullable String sessionId) {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        // Selects the SMS tab first, then refreshes the session list for an empty id or filters it
        // to the given session.
        Fragment fragment = fm.getPrimaryNavigationFragment();
        if (fragment instanceof PhonePBXTabFragment) {
            PhonePBXTabFragment phonePBXTabFragment = (PhonePBXTabFragment)fragment;
            phonePBXTabFragment.selectSmsTab();
            PhonePBXSmsFragment smsFragment = phonePBXTabFragment.getSmsFragment();
            if (smsFragment != null) {
                if (StringUtils.isEmpty(sessionId)) {
                    smsFragment.setAdapterRefreshing();
                } else {
                    smsFragment.filterSessions(sessionId);
                }
            }
        }
    }

    /**
     * Static entry points for code outside this class; each allows reordering and changes nothing
     * else when no keyboard instance exists.
     */
    public static void applyHideKeyboard(final PhoneTabFragment phoneTabFragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        if (phoneTabFragment.mKeyboardFragment != null) {
            transaction.remove(phoneTabFragment.mKeyboardFragment);
        }
    }

    public static void applyShowKeyboard(final PhoneTabFragment phoneTabFragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        if (phoneTabFragment.mKeyboardFragment != null) {
            // The keyboard goes into the right placeholder, tagged with its class name.
            transaction.add(AppResources.ViewIds.rightFragmentPlaceHolder, (Fragment)phoneTabFragment.mKeyboardFragment, SipDialKeyboardFragment.class.getName());
        }
    }

    public static void applyShowKeyboardOnConfigChange(final PhoneTabFragment phoneTabFragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        if (phoneTabFragment.mKeyboardFragment != null) {
            transaction.add(AppResources.ViewIds.rightFragmentPlaceHolder, (Fragment)phoneTabFragment.mKeyboardFragment, SipDialKeyboardFragment.class.getName());
        }
    }

    public static String getKeyboardAction(PhoneTabFragment phoneTabFragment) {
        return phoneTabFragment.mKeyboardAction;
    }

    public static void requestHideKeyboard(PhoneTabFragment phoneTabFragment) {
        phoneTabFragment.hideKeyboard();
    }

    public static void requestShowKeyboard(PhoneTabFragment phoneTabFragment) {
        phoneTabFragment.showKeyboard();
    }

    /**
     * Changes the stored action without showing or hiding anything; the next foldable
     * configuration change reads it.
     */
    public static void setKeyboardAction(PhoneTabFragment phoneTabFragment, String string) {
        phoneTabFragment.mKeyboardAction = string;
    }
}
