/*
 * A fragment that shows the events list. It passes nearly every lifecycle, permission,
 * activity-result and back-press callback to a FragmentLogic built around an EventsListUniteUi,
 * whose refresh builder calls back into lazyLoadData. It also supplies the host menu: a single
 * QR-scan icon item and an empty more-menu list. Tapping the icon asks the main service to show
 * the QR code screen. It reloads whenever its own EventsViewModel posts a refresh event, which
 * InPersonActions.onRefreshClick does when the title bar is attached to this fragment.
 */
package us.zoom.zapp.onzoom.eventslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.BackPressHandler2;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.FragmentLogic;
import us.zoom.proguard.MenuItemIcon;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.onzoom.EventsViewModel;

public final class ZMEventsEntryFragment extends ZMILazyLoadFragment
    implements BackPressHandler2, FileViewerReopenListener, MoreMenuProvider, ActivityProvider {

    /**
     * Stamped on the icon menu item in onCreateIconMenu and matched in onMenuItemClick, so both
     * must use this same value.
     */
    private static final int NAVIGATION_MENU_ID_SCAN = 1;

    /**
     * The one delegate behind the callbacks below. The refresh builder gets lazyLoadData as a
     * method reference, so a reload started by the list UI runs through this fragment.
     */
    @NonNull
    private final FragmentLogic<ZMEventsEntryFragment> mLogic = new FragmentLogic<>(this,
            new EventsListUniteUi(this, new EventsListUniteUi.RefreshBuilder(this, this::lazyLoadData)));

    @NonNull
    public static ZMEventsEntryFragment newInstance(@NonNull Bundle bundle) {
        // The bundle is set as arguments before the fragment is attached, so it is kept when the
        // system re-creates the fragment.
        ZMEventsEntryFragment fragment = new ZMEventsEntryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyLoadData() {
        mLogic.lazyLoadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mLogic.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        mLogic.onCreate(bundle);
    }

    @NonNull
    @Override
    public PrismMenuItem onCreateIconMenu(@NonNull ZMPrismButton zMPrismButton) {
        // The item title and the button's content description use the same string, so a screen
        // reader announces the scan action.
        PrismMenuItem PrismMenuItem = new PrismMenuItem(
            getString(AppResources.string.zm_qr_scan_code_289199));
        PrismMenuItem.setId(NAVIGATION_MENU_ID_SCAN);
        PrismMenuItem.setIcon(new MenuItemIcon(AppResources.drawable.zm_settings_scan_qr_small_icon));
        zMPrismButton.setContentDescription(getString(AppResources.string.zm_qr_scan_code_289199));

        return PrismMenuItem;
    }

    @NonNull
    @Override
    public List<List<PrismMenuItem>> onCreateMenuItems(
            @NonNull Fragment fragment,
            @NonNull ActionMenu actionMenu) {
        // No groups are added, so the more menu gets an empty list even though shouldShowMoreMenu
        // returns true.
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return mLogic.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /** The title bar's refresh button (EventsViewModel of this page) reloads the page. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is scoped to this fragment, the same scope InPersonActions.onRefreshClick
        // posts to. Observing with the view lifecycle owner removes the observer in onDestroyView,
        // so a re-created view does not add a second reload.
        new ViewModelProvider(this).get(EventsViewModel.class).getRefreshEvent()
                .observe(getViewLifecycleOwner(), token -> mLogic.lazyLoadData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogic.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The delegate runs before super.onDestroyView, the reverse of the other callbacks, so its
        // cleanup happens while the fragment's view is still in place.
        mLogic.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        mLogic.onHiddenChanged(z);
    }

    @Override
    public void onMenuItemClick(@NonNull Fragment fragment, @NonNull PrismMenuItem PrismMenuItem) {
        // Only the scan item is handled; a click on any other id does nothing.
        if (PrismMenuItem.getId()== NAVIGATION_MENU_ID_SCAN){
            IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
            // If no main service is registered, the tap is dropped without feedback.
            if (iMainService == null) {
                return;
            }
            iMainService.sinkShowQRCode(fragment, 1000, true, 2006);
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogic.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int i,  @NonNull String[] strArr,  @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        mLogic.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogic.onResume();
    }

    @Override
    public boolean onbackpressed() {
        return mLogic.onbackpressed();
    }

    @Override
    public boolean shouldShowMoreMenu() {
        // Always true, so the host offers the more menu, whose content comes from
        // onCreateMenuItems.
        return true;
    }
}
