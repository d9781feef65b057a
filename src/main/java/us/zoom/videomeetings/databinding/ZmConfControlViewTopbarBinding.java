/*
 * Wraps the meeting top-bar layout, whose root is the toolbar itself, in a binding with typed
 * references. bind first hands the view with the titleBar id to ZmConfTitleBarBinding.bind, then
 * looks up the countdown and timer text views. It throws naming the first missing id, checking
 * titleBar, then txtCountdown, then txtTimer.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.topbar.ZmPhoneMeetingTopToolbarControlLayout;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmConfControlViewTopbarBinding implements ViewBinding {
    @NonNull
    private final ZmPhoneMeetingTopToolbarControlLayout rootView;
    /**
     * A nested binding for the included title-bar layout rather than a single view; its own fields
     * reach the views inside that layout.
     */
    @NonNull
    public final ZmConfTitleBarBinding titleBar;
    /**
     * The same object as rootView, because bind casts the root view into this field.
     */
    @NonNull
    public final ZmPhoneMeetingTopToolbarControlLayout topToolbar;
    @NonNull
    public final ZMCommonTextView txtCountdown;
    @NonNull
    public final ZMCommonTextView txtTimer;

    private ZmConfControlViewTopbarBinding(@NonNull ZmPhoneMeetingTopToolbarControlLayout rootView, @NonNull ZmConfTitleBarBinding titleBar, @NonNull ZmPhoneMeetingTopToolbarControlLayout topToolbar, @NonNull ZMCommonTextView txtCountdown, @NonNull ZMCommonTextView txtTimer) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.topToolbar = topToolbar;
        this.txtCountdown = txtCountdown;
        this.txtTimer = txtTimer;
    }

    @NonNull
    public static ZmConfControlViewTopbarBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.titleBar;
        View titleBarView = ViewBindings.findChildViewById(view, id);
        // id already names titleBar from the line above, so a missing title bar is reported under
        // that id.
        if (titleBarView == null) {
            id = AppResources.ViewIds.titleBar;
        } else {
            // The views inside the included layout are looked up by the title bar's own binding,
            // not by the lookups in this method.
            ZmConfTitleBarBinding titleBar = ZmConfTitleBarBinding.bind(titleBarView);
            // the root view is also the top toolbar
            ZmPhoneMeetingTopToolbarControlLayout topToolbar = (ZmPhoneMeetingTopToolbarControlLayout) view;
            ZMCommonTextView txtCountdown = (ZMCommonTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.txtCountdown);
            if (txtCountdown != null) {
                ZMCommonTextView txtTimer = (ZMCommonTextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.txtTimer);
                if (txtTimer != null) {
                    // The root view is passed twice, as rootView and as topToolbar.
                    return new ZmConfControlViewTopbarBinding(topToolbar, titleBar, topToolbar, txtCountdown, txtTimer);
                }
                id = AppResources.ViewIds.txtTimer;
            } else {
                id = AppResources.ViewIds.txtCountdown;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmConfControlViewTopbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmConfControlViewTopbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // As in the other binding, the parent is used only for LayoutParams; attachToParent true
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_conf_control_view_topbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZmPhoneMeetingTopToolbarControlLayout getRoot() {
        return this.rootView;
    }
}
