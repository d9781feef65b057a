/*
 * Inflates the event title bar layout and keeps its back, title and resize views so that later
 * calls can update them. Clicks on the back and resize buttons go to a TitleBarListener looked up
 * for the host fragment. createView has to run first, because updateResizeButton, updateBackButton
 * and setupBackButtonClick do nothing while their views are still null. Both refresh and the
 * UPDATE_RESIZE_UI action recompute whether the resize button is visible.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.TitleBarViewModel;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.ZappModule;
import us.zoom.proguard.ZappModuleImpl;
import us.zoom.videomeetings.AppResources;

/**
 * Title bar for the event zapp with a back button and a resize button.
 * The resize button is shown only when the lobby user id matches the login user id
 * and the fragment is not hosted in a {@link SimpleActivity}.
 */
public class EventTitleBar extends AbsOnZoomTitleBar {

    @Nullable
    protected ImageButton backButton;
    @Nullable
    protected TextView titleText;
    @Nullable
    protected View resizeButton;

    @Nullable
    @Override
    public View createView() {
        // With no host fragment there is no context to inflate with, so no view is built and every
        // view field stays null.
        if (fragment == null) {
            return null;
        }

        Context context = fragment.getContext();
        if (context == null) {
            return null;
        }

        // The layout is inflated with a null parent, so layout params declared on its root element
        // are not applied until a parent adds the view.
        View v = LayoutInflater.from(context).inflate(AppResources.layout.zm_zoom_event_title_layout, null);
        if (v != null) {
            backButton = v.findViewById(AppResources.ViewIds.ze_btn_back);
            titleText = v.findViewById(AppResources.ViewIds.ze_txt_title);
            resizeButton = v.findViewById(AppResources.ViewIds.ze_btn_resize);
        }
        return v;
    }

    @Override
    public void performAction(@NonNull AbsOnZoomTitleBar.Action action) {
        super.performAction(action);
        // This class handles only UPDATE_RESIZE_UI. The superclass call has already run for every
        // action.
        switch (action) {
            case UPDATE_RESIZE_UI:
                updateResizeButton();
                break;
        }
    }

    private boolean isInSimpleActivity() {
        return fragment != null && fragment.getActivity() instanceof SimpleActivity;
    }

    private boolean isLobbyUser() {
        ZappModule module = ZappFragmentMapper.getOnZoomModule();
        if (module instanceof ZappModuleImpl) {
            // If the module is any other type, this returns false and the resize button stays
            // hidden.
            return ((ZappModuleImpl) module).getApp().isLobbyUserIdSameAsLoginUserId();
        }
        return false;
    }

    private void updateResizeButton() {
        if (resizeButton != null) {
            // The button is visible only when both checks pass. For example, a lobby user inside a
            // SimpleActivity gets GONE.
            resizeButton.setVisibility(isLobbyUser() && !isInSimpleActivity() ? View.VISIBLE : View.GONE);
            // The click listener is attached even when the button is hidden. onClick tells the two
            // buttons apart by view id.
            resizeButton.setOnClickListener(this);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        updateResizeButton();
    }

    @NonNull
    @Override
    public TitleBarListener getTitleBarListener(@NonNull Fragment fragment) {
        // The listener is looked up through getViewModel with the fragment each time, not cached
        // in a field.
        return getViewModel(fragment, TitleBarListener.class);
    }

    @Override
    public void updateBackButton() {
        if (backButton != null && fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            // Accessibility focus is moved to the back button only while touch exploration is on.
            // Otherwise this does nothing.
            if (activity != null && AccessibilityUtils.isTouchExplorationEnabled(activity)) {
                AccessibilityUtils.requestAccessibilityFocus(backButton);
            }
        }
    }


    @Override
    public void setupBackButtonClick() {
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v == null || fragment == null) {
            return;
        }
        // The listener is fetched before the id check, so it is looked up even for clicks from
        // other views.
        TitleBarListener listener = getTitleBarListener(fragment);
        //click '<' back button
        if (v.getId() == AppResources.ViewIds.ze_btn_back) {
            listener.onBackClick(fragment);
            //click resize button
        } else if (v.getId() == AppResources.ViewIds.ze_btn_resize) {
            listener.onResizeClick(fragment);
        }
    }

    /**
     * Adds nothing to TitleBarViewModel. It exists as the class passed to getViewModel.
     */
    public static class TitleBarListener extends TitleBarViewModel {
    }

}
