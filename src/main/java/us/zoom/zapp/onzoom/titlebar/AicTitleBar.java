/*
 * An in-person title bar variant that inflates the entrance layout and looks up only its QR
 * button, AIC plus button and top bar. Each refresh hides the info button, shows the AIC plus
 * button only when AicPlusHelper reports it enabled, and registers a config callback that
 * re-applies that visibility; clearFragment unregisters it. Back from the top bar, like the
 * chevron click path, goes to RemoveEventsPageHandler. That handler asks the main service to
 * remove the events entry page without animation.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.PageAction;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AicConfigCallback;
import us.zoom.proguard.AicPlusHelper;
import us.zoom.proguard.FragmentPageRequest;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment;

public final class AicTitleBar extends InPersonTitleBar {

    @NonNull
    private final AicConfigCallback aicConfigCallback;

    public AicTitleBar() {
        aicConfigCallback = () -> updateAicButton();
    }

    /**
     * Unlike updateVisibility, this does not require a fragment, because it runs from the service
     * callback.
     */
    private void updateAicButton() {
        if (aicPlusButton != null) {
            aicPlusButton.setVisibility(AicPlusHelper.getInstance().isAicPlusEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    @Override
    public void refresh() {
        // Runs before super.refresh because InPersonTitleBar.setupBackButtonClick binds the info
        // button only while it is visible. Hiding it first keeps it unbound.
        updateVisibility();
        super.refresh();
        IChatAicService aic = ServiceLocator2.getInstance().getService(IChatAicService.class);
        if (aic != null) {
            // Registered again on every refresh; clearFragment holds the matching unregister.
            aic.registerAicConfigCallback(aicConfigCallback);
        }
        if (topBar != null) {
            // The listener is replaced on each refresh. Back is forwarded only while a fragment is
            // attached.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    if (fragment != null) {
                        getTitleBarListener(fragment).onBackClick(fragment);
                    }
                }
            });
        }
    }

    @Override
    public void clearFragment() {
        super.clearFragment();
        IChatAicService aic = ServiceLocator2.getInstance().getService(IChatAicService.class);
        if (aic != null) {
            // Drops the "events" UI context that InPersonTitleBar.handleClick registers on an AIC
            // plus click, along with the config callback.
            aic.unregisterAicUIContext();
            aic.unregisterAicConfigCallback(aicConfigCallback);
        }
    }

    @Nullable
    public View createView(@NonNull Fragment fragment) {
        setFragment(fragment);
        return createView();
    }

    private void updateVisibility() {
        if (infoButton != null) {
            infoButton.setVisibility(View.GONE);
        }
        if (aicPlusButton != null && fragment != null) {
            aicPlusButton.setVisibility(AicPlusHelper.getInstance().isAicPlusEnabled() ? View.VISIBLE : View.GONE);
        }
        if (refreshButton != null) {
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View createView() {
        if (fragment == null) {
            return null;
        }
        Context context = fragment.getContext();
        // A null context gives a null view and leaves the fields unchanged. The view is inflated
        // with no parent, so the caller must add it.
        View view = context == null ? null : LayoutInflater.from(context)
                .inflate(AppResources.layout.zm_zoom_event_entrance_title_layout, null);
        if (view != null) {
            // Only these three views are looked up. The inherited chevron, info, refresh and title
            // fields are not assigned here, so they stay null and the null checks elsewhere skip
            // them.
            qrCodeButton = view.findViewById(AppResources.ViewIds.ze_btn_qrcode);
            aicPlusButton = view.findViewById(AppResources.ViewIds.ze_btn_aic_plus);
            topBar = view.findViewById(AppResources.ViewIds.panelTitleBar);
        }
        return view;
    }

    @Override
    public void performAction(@NonNull Action action) {
        super.performAction(action);
    }

    /**
     * Inherits the info and refresh handling; only back is changed, to remove the events page.
     */
    public static class RemoveEventsPageHandler extends InPersonTitleBar.InPersonActions {
        @Override
        public void onBackClick(@NonNull Fragment fragment) {
            IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (iMainService == null) {
                return;
            }
            // Identifies the page to remove by the events entry fragment's class and class name.
            FragmentPageRequest fragmentPageRequest = new FragmentPageRequest(
                PageAction.REMOVE,
                ZMEventsEntryFragment.class,
                ZMEventsEntryFragment.class.getName()
            );
            fragmentPageRequest.setAnimated(false);
            iMainService.sinkNavigateFragmentPage(fragmentPageRequest);
        }
    }

    @NonNull
    @Override
    public RemoveEventsPageHandler getTitleBarListener(@NonNull Fragment fragment) {
        return getViewModel(fragment, RemoveEventsPageHandler.class);
    }
}
