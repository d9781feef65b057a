/*
 * A title bar for in-person events. It inflates a layout with chevron, QR, title, subtitle, info,
 * AIC plus and refresh views. refresh shows the QR button only for a logged-in user and the
 * chevron only when launched from settings, then binds click listeners. A click is routed by view
 * id to the InPersonActions model scoped to the fragment. Its refresh action posts to the same
 * fragment's EventsViewModel, and performAction also sets the title and subtitle text.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AicPlusHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TitleBarViewModel;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.ZappModule;
import us.zoom.proguard.ZappModuleImpl;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZappTabBase;
import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.onzoom.EventsViewModel;

public class InPersonTitleBar extends AbsOnZoomTitleBar {

    /**
     * Adds info and refresh handling to the back and scan handling inherited from
     * TitleBarViewModel.
     */
    public static class InPersonActions extends TitleBarViewModel {
        public void onInfoClick() {
            ZappModule zappModule = ZappFragmentMapper.getZappModule();
            // Only a ZappModuleImpl gets the info event; any other module type is ignored.
            if (zappModule instanceof ZappModuleImpl) {
                ((ZappModuleImpl)zappModule).getHybridEventListener().onHybridInfoEvent("");
            }
        }

        public void onRefreshClick(@NonNull Fragment fragment) {
            // Posts to the EventsViewModel scoped to the given fragment, which
            // ZMEventsEntryFragment observes to reload. A new Object on each post keeps every
            // refresh a distinct value.
            new ViewModelProvider(fragment).get(EventsViewModel.class).postRefreshEvent(new Object());
        }
    }

    @Nullable
    private TextView titleView;

    @Nullable
    private TextView subtitleView;
    /**
     * Protected so that subclasses can change its visibility, as AicTitleBar does.
     */
    @Nullable
    protected ImageView refreshButton;

    @Nullable
    private View chevronButton;
    @Nullable
    protected View qrCodeButton;
    @Nullable
    protected View infoButton;

    @Nullable
    protected View aicPlusButton;

    @Override
    public void refresh() {
        // Visibility is set before super.refresh binds the listeners, because the QR listener is
        // bound only while visible. For example, a logged-out user gets a hidden QR button that
        // never gets a listener.
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (qrCodeButton != null) {
            qrCodeButton.setVisibility(iMainService != null && iMainService.isUserLogin() ? View.VISIBLE : View.GONE);
        }
        if (chevronButton != null) {
            // Shown only when the main service reports a launch from settings for this key.
            chevronButton.setVisibility(iMainService != null && iMainService.queryIsLaunchFromSettingsByKey("Evetns") ?
                    View.VISIBLE : View.GONE);
        }
        super.refresh();
    }

    @Nullable
    @Override
    public View createView() {
        if (fragment == null) {
            return null;
        }
        Context context = fragment.getContext();
        // A null context returns null and leaves the view fields as they were.
        View view = context == null ? null : LayoutInflater.from(context)
                .inflate(AppResources.layout.zm_zoom_event_inperson_title_layout, null);
        if (view != null) {
            chevronButton = view.findViewById(AppResources.ViewIds.ze_btn_chevron);
            qrCodeButton = view.findViewById(AppResources.ViewIds.ze_btn_qrcode);
            titleView = view.findViewById(AppResources.ViewIds.ze_txt_title);
            subtitleView = view.findViewById(AppResources.ViewIds.ze_txt_subtitle);
            infoButton = view.findViewById(AppResources.ViewIds.ze_btn_info);
            aicPlusButton = view.findViewById(AppResources.ViewIds.ze_btn_aic_plus);
            refreshButton = view.findViewById(AppResources.ViewIds.ze_btn_refresh);
        }
        return view;
    }

    private void setTitle(@Nullable String str) {
        if (titleView != null) {
            // String.valueOf turns a null title into the text "null".
            titleView.setText(String.valueOf(str));
        }
    }

    private void setSubtitle(@Nullable String str) {
        if (subtitleView != null) {
            // Null or empty text hides the subtitle. Visibility is only written when it actually
            // changes.
            if (!StringUtils.isEmpty(str)) {
                if (subtitleView.getVisibility() != View.VISIBLE) {
                    subtitleView.setVisibility(View.VISIBLE);
                }
                subtitleView.setText(str);
                return;
            }
            if (subtitleView.getVisibility() == View.VISIBLE) {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public <T> void performAction(@NonNull Action action, @Nullable T obj) {
        // The base class handles chevron, resize and scan first, and only when a fragment is
        // attached. The text actions below run even without one.
        super.performAction(action, obj);
        switch (action) {
            case MODIFY_TITLE:
                if (obj instanceof String) {
                    setTitle((String)obj);
                    return;
                }
                return;

            case MODIFY_SUBTITLE:
                if (obj instanceof String) {
                    setSubtitle((String)obj);
                    return;
                }
                // Any non-String value, including null, hides the subtitle.
                setSubtitle((String)null);
        }
    }

    /**
     * Checks the view ids in order and stops at the first match; unknown ids are ignored.
     */
    private void handleClick(@NonNull Fragment fragment,  @NonNull InPersonActions actions, int id) {
        if (id == AppResources.ViewIds.ze_btn_chevron) {
            actions.onBackClick(fragment);
            return;
        }
        if (id == AppResources.ViewIds.ze_btn_qrcode) {
            actions.onScanQrClick(fragment);
            return;
        }
        if (id == AppResources.ViewIds.ze_btn_info) {
            actions.onInfoClick();
            return;
        }

        if (id == AppResources.ViewIds.ze_btn_refresh) {
            actions.onRefreshClick(fragment);
            return;
        }

        if (id == AppResources.ViewIds.ze_btn_aic_plus) {
            // Uses the stored fragment rather than the parameter. The "events" context is
            // registered before the AIC plus page opens, and the page opens even when the chat
            // service is missing.
            if (this.fragment != null) {
                IChatAicService chatAicService = ServiceLocator2.getInstance().getService(IChatAicService.class);
                if (chatAicService != null) {
                    chatAicService.registerAicUIContext(new ZappTabBase() {
                        @NonNull
                        @Override
                        public String getContextName() {
                            return "events";
                        }
                    });
                }
                AicPlusHelper.getInstance().showAicPlusPage(this.fragment.getActivity());
            }
        }
    }

    @NonNull
    @Override
    public InPersonActions getTitleBarListener(@NonNull Fragment fragment) {
        return getViewModel(fragment, InPersonActions.class);
    }

    @Override
    public void updateBackButton() {
        // Moves focus to the chevron only when touch exploration is on, so screen-reader users
        // land on back first.
        if (chevronButton != null && fragment != null) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (fragmentActivity != null && AccessibilityUtils.isTouchExplorationEnabled(fragmentActivity)) {
                AccessibilityUtils.requestAccessibilityFocus(chevronButton);
            }
        }
    }

    @Override
    public void setupBackButtonClick() {
        // The chevron, AIC plus and refresh buttons are always bound, but QR and info are bound
        // only if visible now. A button made visible later needs another refresh.
        if (chevronButton != null) {
            chevronButton.setOnClickListener(this);
        }
        if (qrCodeButton != null && (qrCodeButton.getVisibility() == View.VISIBLE)) {
            qrCodeButton.setOnClickListener(this);
        }
        if (infoButton != null && (infoButton.getVisibility() == View.VISIBLE)) {
            infoButton.setOnClickListener(this);
        }
        if (aicPlusButton != null) {
            aicPlusButton.setOnClickListener(this);
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        // Null views are ignored, and clicks after clearFragment do nothing.
        if (view == null) {
            return;
        }
        if (fragment != null) {
            handleClick(fragment, getTitleBarListener(fragment), view.getId());
        }
    }
}
