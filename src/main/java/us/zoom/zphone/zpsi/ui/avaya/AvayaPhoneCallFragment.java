/*
 * Builds the Avaya phone tab: three pages (all history, missed history and the button module) plus
 * an extra chip with id 3 that opens the module page at index 2. A banner inflated lazily from a
 * ViewStub shows either a group-pickup call or active call forwarding. It is refreshed on resume,
 * on every chip change, on refreshErrorMessage and whenever the feature-button or service
 * listeners fire. Those listeners are added in onViewReady and removed in onViewDestroyedHook,
 * which also drops the banner binding. A nested service maps the AVAYA_PHONE_CALL page value to
 * this fragment's route.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.proguard.TabHostUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmSipCallForwardBannerBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpsi.server.avaya.ButtonUniversalListenerUI;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.avaya.IAvayaFeatureButtonServiceListenerUI;
import us.zoom.zphone.zpsi.server.avaya.IFNUButton;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;

import kotlin.Unit;

/**
 * Phone call fragment for Avaya SIP mode.
 * <p>
 * Extends common Zoom Phone app functionality with Avaya-specific features.
 */
@ZmRoute(path = "/videobox/fragment/AvayaPhoneCall")
public class AvayaPhoneCallFragment extends PSIPhoneCallBaseFragment {

    /**
     * Chip id given to the added module chip. It is compared with the selected chip's id to detect
     * the module tab.
     */
    private static final int BUTTON_MODULE_TAB_INDEX = 3;
    /**
     * Pager position of the module page, which must match its place as the third fragment in
     * createTabFragments.
     */
    private static final int MODULE_PAGE_INDEX = 2;
    
    /**
     * Stays null until the banner stub is inflated. It is assigned in onBannerInflated and cleared
     * in onViewDestroyedHook.
     */
    @Nullable
    private ZmSipCallForwardBannerBinding binding;

    /**
     * Refreshes the call forward banner when feature buttons change
     */
    private final IAvayaFeatureButtonServiceListenerUI.FeatureButtonListener avayaFeatureButtonListener = new IAvayaFeatureButtonServiceListenerUI.FeatureButtonListener() {
        @Override
        public void onButtonsCreated(@NonNull List<IFNUButton> pendingList) {
            dispatchRefreshBanner(AvayaPhoneCallFragment.this);
        }

        @Override
        public void onButtonsDestroyed() {
            dispatchRefreshBanner(AvayaPhoneCallFragment.this);
        }
    };

    /**
     * Status and group-pickup updates change what the banner shows, so each one triggers a banner
     * refresh.
     */
    private final ButtonUniversalListenerUI.ButtonListenerUI avayaServiceListener = new ButtonUniversalListenerUI.ButtonListenerUI() {
        @Override
        public void onStatusUpdated(@NonNull String typeName, int buttonId, int status) {
            dispatchRefreshBanner(AvayaPhoneCallFragment.this);
        }

        @Override
        public void onGroupPickupItemUpdate(@Nullable String jsonMessage) {
            dispatchRefreshBanner(AvayaPhoneCallFragment.this);
        }
    };

    /**
     * Static bridges called from lambdas, method references and anonymous listeners; each simply
     * forwards to the matching private method.
     */
    public static void dispatchButtonModuleTabClick(AvayaPhoneCallFragment fragment, ZMPrismChipTabLayout tabLayout, View view) {
        fragment.onButtonModuleTabClick(tabLayout, view);
    }

    public static void dispatchResetAvayaService(View view) {
        resetAvayaService(view);
    }

    public static Unit dispatchRefreshHost(DocsUniteParams scope) {
        return refreshHost(scope);
    }

    public static void dispatchBannerInflated(AvayaPhoneCallFragment fragment, ViewStub viewStub, View view) {
        fragment.onBannerInflated(viewStub, view);
    }

    public static void dispatchRefreshBanner(AvayaPhoneCallFragment fragment) {
        fragment.updateCallForwardBanner();
    }

    /**
     * Refreshes the tab bar's more menu. Returns Unit so it can be used where a Kotlin function is
     * expected.
     */
    private static Unit refreshHost(DocsUniteParams scope) {
        scope.getTapBar().refreshMoreMenu();
        return Unit.INSTANCE;
    }

    @Override
    public boolean isSipPhoneMode() {
        // The phone mode follows the SIP manager's Avaya flag on every call rather than a stored
        // value.
        return CmmSIPCallManager.getInstance().isAvayaSipEnabled();
    }
    
    @Override
    public void onViewReady() {
        super.onViewReady();
        // Paired with the removals in onViewDestroyedHook; without them the listeners would keep
        // refreshing the banner after the view is gone.
        IAvayaFeatureButtonServiceListenerUI.getInstance().addListener(avayaFeatureButtonListener);
        ButtonUniversalListenerUI.getInstance().addListener(avayaServiceListener);
    }

    @NonNull
    @Override
    public ArrayList<Fragment> createTabFragments() {
        // Page order is fixed: index 0 is all history, 1 is missed history (true) and 2 is the
        // button module, which is what MODULE_PAGE_INDEX points at.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(AvayaCallHistoryFragment.newInstance(false));
        fragments.add(AvayaCallHistoryFragment.newInstance(true));
        fragments.add(AvayaButtonModuleFragment.newInstance());
        return fragments;
    }

    @Override
    public void refreshErrorMessage() {
        // Error refreshes go to the banner, which is where this fragment shows forwarding and
        // pickup state.
        updateCallForwardBanner();
    }

    @Override
    public void onViewDestroyedHook() {
        super.onViewDestroyedHook();
        IAvayaFeatureButtonServiceListenerUI.getInstance().removeListener(avayaFeatureButtonListener);
        ButtonUniversalListenerUI.getInstance().removeListener(avayaServiceListener);
        // Clearing the binding lets the next banner refresh inflate the stub again in the new
        // view.
        binding = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, 
                           ViewGroup container, 
                           @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        
        // Add the button module tab
        ZMPrismChipLayout chipLayout = getTabLayout();
        if (chipLayout != null) {
            ZMPrismChipTabLayout.ChipTabItem moduleItem = new ZMPrismChipTabLayout.ChipTabItem(
                    getString(AppResources.string.zm_psi_avaya_button_module_917955));
            moduleItem.setChipId(BUTTON_MODULE_TAB_INDEX);
            chipLayout.addChip(moduleItem);
        }
        
        if (view != null) {
            ViewStub callForwardBannerStub = view.findViewById(AppResources.ViewIds.stubCallForwardBanner);
            if (callForwardBannerStub != null) {
                // The inflate listener is set before any inflate can happen, so the binding is
                // assigned as soon as updateCallForwardBanner inflates the stub.
                callForwardBannerStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                    @Override
                    public void onInflate(ViewStub viewStub, View inflated) {
                        dispatchBannerInflated(AvayaPhoneCallFragment.this, viewStub, inflated);
                    }
                });
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        // Banner conditions may have changed while paused, so the banner is rebuilt on resume.
        super.onResume();
        // Refresh banner on resume
        updateCallForwardBanner();
    }

    @Override
    public boolean shouldShowFloatingActionButton() {
        // Hide the dialer FAB on the button module page
        return contentPager == null ||  contentPager.getCurrentItem() != MODULE_PAGE_INDEX;
    }

    @Override
    public void onChipSelected(ZMPrismChipTabLayout.ChipTabItem tabItem, ZMPrismChipTabLayout tabLayout) {
        // The module chip switches the pager without animation, between popping nested pages and
        // re-syncing the chip selection. The banner is updated on every tab change.
        if (tabItem.getChipId() == BUTTON_MODULE_TAB_INDEX) {
            // For the module chip, nested pages are popped first, then the pager jumps to page 2
            // without animation, then the chip selection is re-synced.
            handleNestedBackPress();
            selectButtonModuleTab();
            refreshTabSelection();
        } else {
            super.onChipSelected(tabItem, tabLayout);
        }
        // Update CallForward banner visibility based on selected tab
        updateCallForwardBanner();
        // Runs refreshHost with the tab parameters so the more menu matches the newly selected
        // tab.
        TabHostUtils.runWithTabParams(this, "AvayaPhoneCallFragment.onSelect", AvayaPhoneCallFragment::dispatchRefreshHost);
    }

    private void selectButtonModuleTab() {
        if (contentPager != null) {
            contentPager.setCurrentItem(MODULE_PAGE_INDEX, false);
        }
    }

    private void onButtonModuleTabClick(@Nullable ZMPrismChipTabLayout tabLayout, 
                                       @NonNull View contentPanel) {
        
        // Without a tab layout, the module opens in its own simple activity, but only when the
        // host is a ZMActivity; otherwise nothing happens.
        if (tabLayout == null) {
            // No tab layout: open the button module on its own
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                AvayaButtonModuleFragment.Companion.showInSimpleActivity((ZMActivity) activity);
            }
            return;
        }
        // With a tab layout, the module chip is selected by id instead.
        tabLayout.selectChipById(BUTTON_MODULE_TAB_INDEX, true);
    }

    private void updateCallForwardBanner() {
        // A fragment that is not attached has no view or resources to update, so the refresh is
        // skipped.
        if (!isAdded()) {
            return;
        }
        
        ZMPrismChipTabLayout tabLayout = getTabLayout();
        ZMPrismChipTabLayout.ChipTabItem selectedItem = tabLayout != null 
                ? (ZMPrismChipTabLayout.ChipTabItem) tabLayout.getSelectedChip() 
                : null;
        boolean isModuleTabSelected = selectedItem != null
                && selectedItem.getChipId() == BUTTON_MODULE_TAB_INDEX;
        // On the module tab an existing banner is hidden and an uninflated one stays uninflated.
        if (isModuleTabSelected) {
            if (binding != null) {
                // Hide banner on Button Module tab
                binding.getRoot().setVisibility(View.GONE);
            }
            return;
        }

        // Lazy inflate if not initialized yet
        if (binding == null) {
            View root = getView();
            if (root != null) {
                // After the first inflate the ViewStub is replaced in the hierarchy, so this
                // lookup returns null and the stub is never inflated twice.
                ViewStub stub = root.findViewById(AppResources.ViewIds.stubCallForwardBanner);
                if (stub != null) {
                    stub.inflate(); // This triggers onBannerInflated
                }
            }
        }

        if (binding != null) {
            View bannerRoot = binding.getRoot();
            
            // Pickup takes precedence over forwarding and counts only while SIP is registered. For
            // example, a pickup call with SIP unregistered and forwarding enabled shows the
            // forwarding banner.
            boolean hasPickupGroupCall = CmmAvayaServiceHelper.getInstance().hasPickupGroupCall()
                    && CmmSIPCallManager.getInstance().isSipRegistered();

            boolean isCallForwardEnabled = CmmAvayaServiceHelper.getInstance().isCallForwardEnabled();
            if (hasPickupGroupCall) {
                bannerRoot.setVisibility(View.VISIBLE);
                binding.txtBannerInfo.setText(getString(AppResources.string.zm_psi_avaya_call_pickup_917955));
                binding.txtBannerInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        AppResources.drawable.zm_ic_incoming_group_pickup_call, 0, 0, 0
                );
                binding.btnBanner.setImageResource(AppResources.drawable.zm_sip_start_call1);
                // The banner button picks up the group call through the service helper.
                binding.btnBanner.setOnClickListener(AvayaPhoneCallFragment::dispatchResetAvayaService);
            } else {
                if (isCallForwardEnabled) {
                    bannerRoot.setVisibility(View.VISIBLE);
                    binding.txtBannerInfo.setText(getString(AppResources.string.zm_psi_mitel_cf_enabled_925320));
                    binding.txtBannerInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            AppResources.drawable.zm_ic_call_forward, 0, 0, 0
                    );
                    binding.btnBanner.setImageResource(AppResources.drawable.zm_ic_settings);
                    // The lambda keeps the tab layout read during this refresh; if it was null,
                    // the click opens the module in a separate activity.
                    binding.btnBanner.setOnClickListener(v -> dispatchButtonModuleTabClick(this, tabLayout, v));
                } else {
                    // Neither pickup nor forwarding applies, so the banner is hidden but stays
                    // inflated.
                    bannerRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    private static void resetAvayaService(View view) {
        CmmAvayaServiceHelper.getInstance().pickupGroupCall();
    }

    private void onBannerInflated(ViewStub viewStub, View view) {
        // Invoked from the stub's inflate listener, which is the only place the binding is set.
        binding = ZmSipCallForwardBannerBinding.bind(view);
    }

    @ZmRoute(path = "/videobox/service/pathReplaceForAvayaPhoneCall")
    public static class AvayaPhoneCallPathReplaceService implements PathReplaceInterceptorRegisterService {
        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> pathReplacerMap) {
            // watch accepts every path, so any path under this key is replaced with this
            // fragment's route.
            pathReplacerMap.put(ExportablePageEnum.AVAYA_PHONE_CALL.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public boolean watch(@NonNull String s) {
                    return true;
                }

                @Override
                @NonNull
                public String replace(@NonNull String s) {
                    return "/videobox/fragment/AvayaPhoneCall";
                }
            });
        }
    }
}
