/*
 * Hosts the Mitel phone tab: a chip-tab pager with two call-history pages and, when voicemail is
 * enabled, a voicemail page. It also manages a call-forward-to-voicemail banner and the
 * location-permission prompts. Three service listeners are registered in onViewReady and removed
 * in onViewDestroyedHook, and their callbacks refresh the banner, the voicemail chip and the tabs.
 * onResume refreshes the banner and, when registration is valid, runs the location checks and
 * syncs locationOn, which is saved across recreation. A nested service maps the exported Mitel
 * page path to this fragment's route.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Map;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.IMSessionParams;
import us.zoom.proguard.LocationPermissionRequester;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.proguard.TabHostUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelVoicemailServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.MitelServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.MitelVoicemailServiceHelper;
import us.zoom.zphone.zpsi.ui.PSICallHistoryFragment;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;

import kotlin.Unit;

@ZmRoute(path = "/videobox/fragment/MitelPhoneCall")
public class MitelPhoneCallFragment extends PSIPhoneCallBaseFragment {
    private static final String LOG_TAG = "MitelPhoneCallFragment";
    /**
     * The location checks below pass 11 directly rather than this constant, so the two must be
     * kept in step.
     */
    public static final int LOCATION_REQUEST_CODE = 11;
    /**
     * Chip id of the voicemail chip; onChipSelected and selectVoicemailChip compare against the
     * literal 3 for the same id.
     */
    private static final int VOICEMAIL_TAB_INDEX = 3;
    /**
     * Pager index of the voicemail page, matching its position as the third entry built by
     * createTabFragments; selectVoicemailPage uses the literal 2.
     */
    private static final int VOICEMAIL_PAGE_INDEX = 2;

    /**
     * Inflated lazily from a ViewStub the first time the banner is needed, and reset to null in
     * onViewDestroyedHook because it belongs to the destroyed view.
     */
    @Nullable
    private View callForwardBannerView;
    /**
     * True when the emergency-location prompt should be shown on the next notify check;
     * checkLocationServiceForNotify clears it once its visibility gate passes, so each config
     * triggers at most one prompt.
     */
    private boolean showLocationSettings;

    @NonNull
    private Handler handler = new Handler();
    /**
     * Whether location service is on and fine location is granted; saved and restored under the
     * key "mIsLocationOn".
     */
    private boolean locationOn = false;

    private IMitelConfigurationServiceListenerUI.IMitelConfigurationServiceListener configListener = new IMitelConfigurationServiceListenerUI.IMitelConfigurationServiceListener() {
        @Override
        public void onHomeConfig(@Nullable PhoneProtos.MitelHomeConfigProto config) {
            if (config == null) {
                return;
            }

            // The prompt is wanted only when emergency location is available and the first-request
            // flag has already been cleared. For example, available=true with the flag still at
            // its default true yields false, which leaves a first run to
            // checkLocationServiceForFirstTime.
            MitelPhoneCallFragment.this.showLocationSettings = config.getIsEmergencyLocationAvailable();
            if (MitelPhoneCallFragment.this.showLocationSettings) {
                boolean firstShow = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
                MitelPhoneCallFragment.this.showLocationSettings = !firstShow;
            }

            if (MitelPhoneCallFragment.this.showLocationSettings) {
                MitelPhoneCallFragment.notifyLocationSettings(MitelPhoneCallFragment.this);
            }

            // Both refreshes re-read service state, so every non-null config re-evaluates the
            // voicemail chip and rebuilds the pager through setupPager.
            MitelPhoneCallFragment.this.refreshVoicemailChip();

            // Trigger tab refresh
            MitelPhoneCallFragment.refreshTabs(MitelPhoneCallFragment.this);
        }
    };

    private IMitelCallForwardServiceListenerUI.IMitelCallForwardServiceListener callForwardListener = new IMitelCallForwardServiceListenerUI.IMitelCallForwardServiceListener() {
        @Override
        public void onQueryConfig(int requestId, @NonNull String numberStr, @Nullable PhoneProtos.MitelCFConfigProto config) {
            // refresh banner state
            MitelPhoneCallFragment.this.refreshCallForwardBanner();
        }

        @Override
        public void onUpdate(@NonNull PhoneProtos.MitelCFConfigProto config) {
            MitelPhoneCallFragment.this.refreshCallForwardBanner();
        }
    };

    private final IMitelVoicemailServiceListenerUI.FolderListener voicemailListener = new IMitelVoicemailServiceListenerUI.FolderListener() {
        @Override
        public void onFolderDataReady(int folder) {
            MitelPhoneCallFragment.this.refreshVoicemailChip();
        }

        @Override
        public void onFolderDataRefreshed(int folder) {
            MitelPhoneCallFragment.this.refreshVoicemailChip();
        }
    };

    // Static accessors for callers outside this class.
    public static void refreshTabs(MitelPhoneCallFragment fragment) {
        fragment.setupPager();
    }

    public static void onCallForwardBannerClick(MitelPhoneCallFragment fragment, View view) {
        fragment.showCallForwardDialog(view);
    }

    public static void switchToVoicemailChip(MitelPhoneCallFragment fragment) {
        fragment.selectVoicemailChip();
    }

    /**
     * Callback for TabHostUtils.runWithTabParams: it resets the tab bar held in the given params
     * and returns Unit so it fits a Kotlin function.
     */
    public static Unit handleChipSelect(DocsUniteParams docsUniteParams) {
        return resetDocsParams(docsUniteParams);
    }

    public static boolean isShowLocationSettings(MitelPhoneCallFragment fragment) {
        return fragment.showLocationSettings;
    }

    public static void setShowLocationSettings(MitelPhoneCallFragment fragment, boolean show) {
        fragment.showLocationSettings = show;
    }

    public static void updateCallForwardBanner(MitelPhoneCallFragment fragment) {
        fragment.refreshCallForwardBanner();
    }

    public static void notifyLocationSettings(MitelPhoneCallFragment fragment) {
        fragment.checkLocationServiceForNotify();
    }

    public static void updateVoicemailChip(MitelPhoneCallFragment fragment) {
        fragment.refreshVoicemailChip();
    }

    private static Unit resetDocsParams(DocsUniteParams docsUniteParams) {
        docsUniteParams.getTapBar().reset();
        return Unit.INSTANCE;
    }

    @Override
    public void onChipSelected(ZMPrismChipTabLayout.ChipTabItem chipItem, ZMPrismChipTabLayout tabLayout) {
        if (chipItem.getChipId() == 3) {
            handleNestedBackPress();
            selectVoicemailPage();
            refreshTabSelection();
        } else {
            super.onChipSelected(chipItem, tabLayout);
        }
        TabHostUtils.runWithTabParams(this, "MitelPhoneCallFragment.onSelect", MitelPhoneCallFragment::handleChipSelect);
    }

    /**
     * The anchor view is unused. Tablets show the forward settings as a dialog on the fragment
     * manager of type 1, and phones open them through MitelCallForwardFragment.show from this
     * fragment.
     */
    private void showCallForwardDialog(View anchor) {
        if (ZmDeviceUtils.isTabletNew()) {
            MitelCallForwardFragment.MitelCallForwardDialogFragment.show(getFragmentManagerByType(1));
        } else {
            MitelCallForwardFragment.show(this);
        }
    }

    private void checkLocationServiceForFirstTime() {
        Logger2.e(LOG_TAG, "[checkLocationServiceForFirstTime], userVisibleHint:%b, isVisible:%b,isResumed:%b,mIsLocationOn:%b", Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()), Boolean.valueOf(this.locationOn));
        // Runs only while the fragment is user-visible, visible and resumed, and location is off.
        // It also needs both preference flags still at their default true and the call service
        // running.
        if (getUserVisibleHint() && isVisible() && isResumed() && !this.locationOn) {
            boolean firstCheckLocation = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
            boolean firstRequestPermission = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
            if (firstCheckLocation && firstRequestPermission && CmmSIPCallManager.getInstance().isCallServiceRunning()) {
                this.handler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        // The flags are read again when the runnable runs, so a prompt already
                        // handled between posting and running is not repeated; false is passed as
                        // the third argument here, true in the notify path.
                        boolean firstCheckLocation2 = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
                        boolean firstRequestPermission2 = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
                        if (firstCheckLocation2 && firstRequestPermission2) {
                            LocationPermissionRequester.getInstance().checkLocationPermission(MitelPhoneCallFragment.this, 11, false);
                        }
                    }
                });
            }
        }
    }

    private void checkLocationServiceForNotify() {
        Logger2.e(LOG_TAG, "[checkLocationServiceForNotify], userVisibleHint:%b, isVisible:%b,isResumed:%b,mShowLocationSettings:%b", Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()), Boolean.valueOf(this.showLocationSettings));
        // Uses the same visibility and location-off gate as the first-time check, plus
        // showLocationSettings.
        if (getUserVisibleHint() && isVisible() && isResumed() && !this.locationOn && this.showLocationSettings) {
            // The flag is cleared before the call-service check, so if the service is not running
            // the prompt is dropped until a later config sets the flag again.
            this.showLocationSettings = false;
            if (CmmSIPCallManager.getInstance().isCallServiceRunning()) {
                this.handler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        LocationPermissionRequester.getInstance().checkLocationPermission(MitelPhoneCallFragment.this, 11, true);
                    }
                });
            }
        }
    }

    /**
     * Location counts as on when the service is opened and ACCESS_FINE_LOCATION is granted (0 is
     * PERMISSION_GRANTED). A change is stored only while SIP is ready; otherwise locationOn keeps
     * its old value.
     */
    private void updateLocationState() {
        boolean isOn;
        if (ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            isOn = true;
        } else {
            isOn = false;
        }
        if (this.locationOn != isOn && CmmSIPCallManager.getInstance().isSipReady()) {
            this.locationOn = isOn;
        }
    }

    private void selectVoicemailChip() {
        // isAdded guards the delayed call from scheduleVoicemailSwitch, which may run after the
        // fragment is detached.
        if (isAdded()) {
            ZMPrismChipLayout tabLayout = getTabLayout();
            if (tabLayout != null) {
                tabLayout.selectChipById(3, true);
            }
        }
    }

    private void selectVoicemailPage() {
        if (this.contentPager != null) {
            this.contentPager.setCurrentItem(2, false);
        }
    }

    private void scheduleVoicemailSwitch() {
        // Selection is deferred by 200 ms through the handler rather than done inline.
        this.handler.postDelayed(() -> switchToVoicemailChip(this), 200L);
    }

    /**
     * When forward-to-voicemail is enabled, shows the banner, inflating the stub the first time.
     * With no root view yet it returns, and a later refresh tries again. When disabled it only
     * hides a banner that was already inflated.
     */
    private void refreshCallForwardBanner() {
        if (MitelServiceHelper.getInstance().isCallForwardToVoicemailEnabled()) {
            if (this.callForwardBannerView == null) {
                View root = getView();
                if (root == null) {
                    return;
                }
                ViewStub stub = (ViewStub) root.findViewById(R.id.stubCallForwardBanner);
                // A ViewStub can be inflated only once, which is why the result is cached; the
                // field is checked for null first so inflate is not called twice for the same
                // view.
                this.callForwardBannerView = stub.inflate().findViewById(R.id.layoutCallForwardBanner);
            }

            if (this.callForwardBannerView != null) {
                this.callForwardBannerView.setVisibility(View.VISIBLE);
                // A view holds a single OnClickListener, so repeated refreshes replace the
                // listener rather than stacking new ones.
                this.callForwardBannerView.findViewById(R.id.btnBanner)
                        .setOnClickListener(v -> onCallForwardBannerClick(this, v));
            }
        } else {
            if (this.callForwardBannerView != null) {
                this.callForwardBannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates the tab bubble and badge first. Then, only when voicemail is enabled, it makes sure
     * a chip with id 3 exists, adding one with the voicemail label if missing, and sets its badge
     * to the current voicemail count. When voicemail is disabled, an existing chip is left
     * untouched.
     */
    private void refreshVoicemailChip() {
        updatePhoneTabBubble();
        updateVoiceMailBadge();
        if (MitelServiceHelper.getInstance().isVoicemailEnabled()) {
            ZMPrismChipLayout tabLayout = getTabLayout();
            if (tabLayout == null) {
                return;
            }
            ZMPrismChipTabLayout.ChipTabItem voicemailChip = (ZMPrismChipTabLayout.ChipTabItem) tabLayout.getChipById(VOICEMAIL_TAB_INDEX);
            if (voicemailChip == null) {
                voicemailChip = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_sip_voicemail_37980));
                voicemailChip.setChipId(VOICEMAIL_TAB_INDEX);
                tabLayout.addChip(voicemailChip);
            }
            voicemailChip.setBadgeCount(MitelVoicemailServiceHelper.getInstance().getVoicemailCount());
        }
    }

    @Override
    public boolean isSipPhoneMode() {
        return CmmSIPCallManager.getInstance().isMitelServiceEnabled();
    }

    @Override
    public void onViewReady() {
        IMitelConfigurationServiceListenerUI.getInstance().addListener(this.configListener);
        IMitelCallForwardServiceListenerUI.getInstance().addListener(this.callForwardListener);
        IMitelVoicemailServiceListenerUI.getInstance().addListener(this.voicemailListener);
        super.onViewReady();
    }

    @Override
    @NonNull
    public ArrayList<Fragment> createTabFragments() {
        // Two call-history pages take indexes 0 and 1, and the voicemail page is added at index 2
        // only when enabled, which is the index selectVoicemailPage targets.
        ArrayList<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(PSICallHistoryFragment.newInstance(false));
        tabFragments.add(PSICallHistoryFragment.newInstance(true));
        if (MitelServiceHelper.getInstance().isVoicemailEnabled()) {
            tabFragments.add(MitelVoicemailFragment.newInstance());
        }
        return tabFragments;
    }

    @Override
    public boolean isBadgeEnabled() {
        // Returns false when voicemail is enabled and true otherwise; the boxing does not affect
        // the result.
        return (MitelServiceHelper.getInstance().isVoicemailEnabled() ? Boolean.FALSE : Boolean.TRUE).booleanValue();
    }

    @Override
    public void onViewDestroyedHook() {
        // Listeners are removed and the banner reference dropped before the base hook runs, so
        // later callbacks no longer reach this view.
        IMitelConfigurationServiceListenerUI.getInstance().removeListener(this.configListener);
        IMitelCallForwardServiceListenerUI.getInstance().removeListener(this.callForwardListener);
        IMitelVoicemailServiceListenerUI.getInstance().removeListener(this.voicemailListener);
        this.callForwardBannerView = null;
        super.onViewDestroyedHook();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Restores locationOn after recreation. On a fresh start it uses the same rule as
        // updateLocationState, but without the SIP-ready condition.
        if (savedInstanceState != null) {
            this.locationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            this.locationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        }
        refreshVoicemailChip();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCallForwardBanner();

        // Location checks run only with valid registration. Both checks run before
        // updateLocationState, so both see the locationOn value from before this resume.
        if (MitelServiceHelper.getInstance().isRegistrationValid()) {
            checkLocationServiceForFirstTime();
            checkLocationServiceForNotify();
            updateLocationState();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsLocationOn", this.locationOn);
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable IMSessionParams params) {
        // Only TAB_ACTION_SWITCH_TO_VOICEMAIL with a live view schedules the switch; the method
        // returns false in every case.
        if (action != null && getView() != null && action == ZMTabAction.TAB_ACTION_SWITCH_TO_VOICEMAIL) {
            scheduleVoicemailSwitch();
        }
        return false;
    }

    @ZmRoute(path = "/videobox/service/pathReplaceForMitelPhoneCall")
    public static class MitelPhoneCallPathReplaceService implements PathReplaceInterceptorRegisterService {
        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> interceptors) {
            interceptors.put(ExportablePageEnum.MITEL_PHONE_CALL.getUiVal(), new PathReplaceInterceptor() {
                @Override
                @NonNull
                public String replace(@NonNull String path) {
                    return "/videobox/fragment/MitelPhoneCall";
                }

                @Override
                public boolean watch(@NonNull String path) {
                    return true;
                }
            });
        }
    }
}
